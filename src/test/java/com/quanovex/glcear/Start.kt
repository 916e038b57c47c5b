/*
 * A runner rather than a check: it opens the launcher under Robolectric, idles the main looper and
 * prints the text of each shown view. With the mobile property set, it also types that number,
 * taps login and prints the screen that login opens.
 */
package com.quanovex.glcear

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the app: the launcher, then (with -Dmobile=...) a login and the screen it opens. Prints what each shows. */
@RunWith(RobolectricTestRunner::class)
class Start {
    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // Two seconds for the API to answer.
        repeat(40) {
            Thread.sleep(50)
            // Idling after each sleep delivers any answers that arrived meanwhile.
            shadowOf(Looper.getMainLooper()).idle()
        }
        println("== " + type.simpleName)
        print(activity.window.decorView)
        return activity
    }

    private fun print(view: View) {
        // Hidden views are skipped together with their children, such as a closed drawer.
        if (!view.isShown) return
        // List rows come from the adapter as fresh views.
        if (view is ListView) for (i in 0 until (view.adapter?.count ?: 0)) print(view.adapter.getView(i, null, view))
        // An empty field prints its hint in brackets; empty text with no hint prints nothing.
        if (view is TextView && (view.text.isNotEmpty() || view.hint != null)) println(view.text.ifEmpty { "[" + view.hint + "]" })
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i))
    }

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val activity = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // Without -Dmobile the run ends after the launcher.
        val mobile = System.getProperty("mobile") ?: return
        activity.findViewById<EditText>(R.id.et_mobile).setText(mobile)
        activity.findViewById<Button>(R.id.btn_login).performClick()
        open(shadowOf(activity).nextStartedActivity)
    }
}
