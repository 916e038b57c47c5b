/*
 * Robolectric tests of DrawerActivity, set up with a stored session. Helpers open the drawer
 * through the toolbar's navigation button, tap grid items with raw touch events and press buttons
 * of the newest AlertDialog. After each, they run the main looper so posted work lands before the
 * checks. The tests cover the start screen, screen switching, links that depend on connectivity,
 * the store and share intents, logout and Back.
 */
package com.quanovex.glcear

import android.content.*
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.Toolbar
import com.quanovex.glcear.activity.*
import com.quanovex.glcear.helper.AppHelper
import com.quanovex.glcear.helper.LoginHelper
import java.time.Duration
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DrawerActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val store = "https://play.google.com/store/apps/details?id=com.quanovex.glcear"
    private lateinit var activity: DrawerActivity

    @Before
    fun start() {
        // Stored before the activity is built, so its header reads this session, as the first test
        // checks.
        LoginHelper(app).login("5551234", "REF7")
        activity = Robolectric.buildActivity(DrawerActivity::class.java).setup().get()
    }

    /**
     * The DrawerLayout shown keeps a closed drawer INVISIBLE, so its header view is not shown
     * then.
     */
    private fun drawerOpen() = activity.findViewById<View>(R.id.tv_name).isShown

    /**
     * The framework manager holds the fragment, since the support FragmentManager shown wraps it;
     * each screen's root is its NamedFragment TextView.
     */
    private fun shown() = (activity.fragmentManager.findFragmentById(R.id.flContent).view as TextView).text

    /**
     * Pops the next started intent, so each call gives a later one, or null when none is left.
     */
    private fun started() = shadowOf(activity).nextStartedActivity

    private fun openDrawer() {
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it.contentDescription == "Open navigation drawer" }.performClick()
    }

    /** Opens the drawer with the toolbar's button, then taps the item at position by a down and an up. */
    private fun tap(position: Int) {
        if (!drawerOpen()) openDrawer()
        // Past the double-tap timeout, so each tap is a single one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val grid = activity.findViewById<RecyclerView>(R.id.drawerRecyclerView)
        // The child index equals the item position only while the grid shows all its items from
        // the top.
        val item = grid.getChildAt(position)
        val x = item.left + item.width / 2f
        val y = item.top + item.height / 2f
        // Down and up share one timestamp, making a press of no duration at the item's centre, in
        // the grid's coordinates.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            grid.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun press(button: Int) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startsOnTaskWithTheSession() {
        assertEquals("Task", shown())
        assertEquals("mo: 5551234\nref: REF7", activity.findViewById<TextView>(R.id.tv_name).text)
        assertFalse(drawerOpen())
    }

    @Test
    fun itemsShowTheirFragmentAndCloseTheDrawer() {
        for ((position, name) in listOf(1 to "Wallet", 2 to "History", 3 to "Group")) {
            tap(position)
            assertEquals(name, shown())
            assertEquals(name, activity.actionBar!!.title)
            assertFalse(drawerOpen())
        }
    }

    @Test
    fun linksOpenOnlyWhenOnline() {
        tap(4)
        val view = started()
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(AppHelper.subscribeUrl(), view.dataString)

        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Without an active network isNetworkAvailable is false, so the same tap shows a toast and
        // starts nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        tap(4)
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        assertEquals(null, started())
    }

    @Test
    fun rateAndShareLeadToTheStore() {
        // Position 6 opens the store page. Position 7 opens a chooser around an intent whose text
        // carries the referral code and ends with the store link.
        tap(6)
        assertEquals(store, started().dataString)
        tap(7)
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.contains("REF7") && text.endsWith(store))
    }

    @Test
    fun logoutAsksFirst() {
        // Cancel keeps the session; confirming clears it, opens the login screen and finishes.
        tap(9)
        press(DialogInterface.BUTTON_NEGATIVE)
        assertEquals("5551234", LoginHelper(app).getMobile())
        tap(9)
        press(DialogInterface.BUTTON_POSITIVE)
        assertEquals("", LoginHelper(app).getMobile())
        assertEquals(LoginActivity::class.java.name, started().component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backClosesTheDrawerThenGoesHome() {
        openDrawer()
        assertTrue(drawerOpen())
        activity.onBackPressed()
        assertFalse(drawerOpen())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertEquals(NotificationAct::class.java.name, started().component!!.className)
        assertTrue(activity.isFinishing)
    }
}
