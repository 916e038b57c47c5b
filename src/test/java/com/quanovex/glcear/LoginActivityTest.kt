/*
 * Robolectric tests that start the app as a launcher tap would, through the manifest's launch
 * intent. They cover a blank number, a good entry and a stored session.
 */
package com.quanovex.glcear

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import com.quanovex.glcear.activity.NotificationAct
import com.quanovex.glcear.helper.LoginHelper
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Starts the manifest's launcher activity. */
    private fun launch(): Activity {
        // Null, so the !! throws, if the manifest declares no launcher activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() runs create, start and resume, so the form is ready or the hand-over has already
        // happened.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun login(activity: Activity, mobile: String) {
        activity.findViewById<EditText>(R.id.et_mobile).setText(mobile)
        activity.findViewById<EditText>(R.id.et_referral).setText("REF7")
        activity.findViewById<Button>(R.id.btn_login).performClick()
    }

    @Test
    fun emptyMobileIsRefused() {
        val activity = launch()
        // Two spaces trim to empty: the field gets an error, getMobile keeps its "" default and
        // nothing starts.
        login(activity, "  ")
        assertNotNull(activity.findViewById<EditText>(R.id.et_mobile).error)
        assertEquals("", LoginHelper(app).getMobile())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun goodEntryStoresSessionAndOpensHome() {
        val activity = launch()
        login(activity, "5551234")
        assertEquals("5551234", LoginHelper(app).getMobile())
        assertEquals("REF7", LoginHelper(app).getReferralCode())
        assertEquals(NotificationAct::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun storedSessionGoesStraightOn() {
        LoginHelper(app).login("5551234", "REF7")
        val activity = launch()
        // No button, since the layout is never inflated when a session is stored.
        assertNull(activity.findViewById(R.id.btn_login))
        assertEquals(NotificationAct::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
