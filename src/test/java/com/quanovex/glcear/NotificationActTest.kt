/*
 * Robolectric tests of NotificationAct against a local HttpServer on the port of the api.base.url
 * property, which serves answer as it stands at each request. The reply comes from other threads
 * and its callback is posted to the main looper, so waitFor polls in real time. The tests treat a
 * shown dialog as a request in flight. reset waits for it and restores the ad fill, the premium
 * flag and answer.
 */
package com.quanovex.glcear

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.*
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.quanovex.glcear.activity.*
import com.quanovex.glcear.helper.*
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class NotificationActTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun start() = Robolectric.buildActivity(NotificationAct::class.java).setup().get()

    /** Runs the main looper until the condition holds, for at most five seconds. */
    private fun waitFor(condition: () -> Boolean) {
        // Wall-clock time, since the answer comes from other threads whatever the looper does.
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // Each pass sleeps so the HTTP threads can work, then runs whatever they posted to the
            // main looper.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Checked once more after the loop, so a timeout fails the test.
        assertTrue(condition())
    }

    @After
    fun reset() {
        // An answer still on its way would reach the next test's set-up, where laying out its list crashes.
        waitFor { ShadowDialog.getShownDialogs().none { it.isShowing } }
        AdLoader.fill = null
        // AppHelper is a singleton object, so this flag would otherwise outlive the test.
        AppHelper.isPremium = false
        answer = NOTICES
    }

    @Test
    fun listShowsTheNoticesTheServerSent() {
        val activity = start()
        val list = activity.findViewById<ListView>(R.id.list_news)
        waitFor { list.adapter != null && list.adapter.count == 3 }
        for (i in 0 until 3) {
            // Rows are built straight from the adapter with no recycled view, independent of the
            // list's layout.
            val row = list.adapter.getView(i, null, list)
            assertEquals("Title $i", row.findViewById<TextView>(R.id.tv_title).text)
            assertEquals("Message $i", row.findViewById<TextView>(R.id.tv_message).text)
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun code01LogsOut() {
        // An ex of "01" should show a toast, clear the session, open the login screen and finish.
        answer = """{"ex": "01"}"""
        LoginHelper(app).login("5551234", "REF7")
        val activity = start()
        waitFor { activity.isFinishing }
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
        assertEquals("", LoginHelper(app).getMobile())
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun serverErrorLeavesListEmpty() {
        // An empty answer makes the server reply 500; the list keeps no adapter and the activity
        // stays open.
        answer = ""
        val activity = start()
        waitFor { !ShadowDialog.getLatestDialog().isShowing }
        assertNull(activity.findViewById<ListView>(R.id.list_news).adapter)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun premiumAndOfflineRequestNothing() {
        AppHelper.isPremium = true
        start()
        // A premium start marks ads as seen and shows no dialog.
        assertTrue(AdPreferences(app).hasSeenAds())
        assertNull(ShadowDialog.getLatestDialog())

        AppHelper.isPremium = false
        AdPreferences(app).setSeenAds(false)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Offline with ads unseen: the toast must match the app's text exactly, and again no
        // dialog is shown.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        start()
        assertEquals("no internet conncetion", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun startOpensDrawerAndBackAsksBeforeExit() {
        val activity = start()
        activity.findViewById<Button>(R.id.btn_start).performClick()
        assertEquals(DrawerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        activity.onBackPressed()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The title is the ConfirmDialog's custom TextView, read through the shadow; the negative
        // button only closes the dialog.
        assertEquals("Exit App", (shadowOf(dialog).customTitleView as TextView).text)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun bannersLoadAndBottomSlotShowsWithoutNativeAd() {
        val activity = start()
        val bottom = activity.findViewById<LinearLayout>(R.id.adbm)
        // With no native ad filled, both slots hold an AdView as their first child and the bottom
        // one stays visible.
        assertTrue(activity.findViewById<LinearLayout>(R.id.adtp).getChildAt(0) is AdView)
        assertTrue(bottom.getChildAt(0) is AdView)
        assertEquals(View.VISIBLE, bottom.visibility)
    }

    @Test
    fun nativeAdShowsItsAssets() {
        // Only headline, body and call to action are given, so the icon is GONE, the price
        // INVISIBLE and the bottom banner slot hidden.
        AdLoader.fill = object : UnifiedNativeAd() {
            override fun getHeadline() = "Headline"
            override fun getBody() = "Body"
            override fun getCallToAction() = "Install"
        }
        val activity = start()
        val frame = activity.findViewById<FrameLayout>(R.id.ad_frame)
        assertEquals(1, frame.childCount)
        assertEquals("Headline", frame.findViewById<TextView>(R.id.ad_headline).text)
        assertEquals("Body", frame.findViewById<TextView>(R.id.ad_body).text)
        assertEquals("Install", frame.findViewById<Button>(R.id.ad_call_to_action).text)
        assertEquals(View.GONE, frame.findViewById<View>(R.id.ad_app_icon).visibility)
        assertEquals(View.INVISIBLE, frame.findViewById<View>(R.id.ad_price).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.adbm).visibility)
    }

    companion object {
        private const val NOTICES = """{"ex": null, "notificationlists": [{"title": "Title 0", "message": "Message 0"},
            {"title": "Title 1", "message": "Message 1"}, {"title": "Title 2", "message": "Message 2"}]}"""

        /**
         * Volatile because the server thread reads it while the tests write it.
         */
        @Volatile
        var answer = NOTICES
        private lateinit var server: HttpServer

        /** The API at the base URL native-lib returns, answering notifications with [answer] (500 if empty). */
        @BeforeClass
        @JvmStatic
        fun serve() {
            // A backlog of 0 takes the system default.
            server = HttpServer.create(InetSocketAddress("localhost", URI(System.getProperty("api.base.url")).port), 0)
            server.createContext("/notifications") { exchange ->
                val body = answer.toByteArray()
                exchange.sendResponseHeaders(if (body.isEmpty()) 500 else 200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            server.start()
        }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop(0)
    }
}
