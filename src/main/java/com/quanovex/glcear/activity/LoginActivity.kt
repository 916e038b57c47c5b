/*
 * Launcher screen: when LoginHelper already holds a mobile it hands over to NotificationAct at
 * once. Otherwise it shows the login form, saves a non-blank mobile with the referral code, and
 * then makes the same hand-over.
 */
package com.quanovex.glcear.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.quanovex.glcear.R
import com.quanovex.glcear.helper.AppHelper
import com.quanovex.glcear.helper.LoginHelper

/** The launcher: fills the session, or goes straight on when one is stored. */
class LoginActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val session = LoginHelper(this)
        // isNullOrEmpty also covers the empty-string default that getMobile returns when nothing
        // is stored.
        if (!session.getMobile().isNullOrEmpty()) {
            openHome()
            // Returning before setContentView means the form is never inflated.
            return
        }
        setContentView(R.layout.activity_login)
        val mobile = findViewById<EditText>(R.id.et_mobile)
        val referral = findViewById<EditText>(R.id.et_referral)
        val login = findViewById<Button>(R.id.btn_login)
        AppHelper.styleButton(login, this)
        login.setOnClickListener {
            val number = mobile.text.toString().trim()
            // The input is trimmed first, so "  " counts as empty: the field shows an error and
            // nothing is stored.
            if (number.isEmpty()) {
                mobile.error = "Enter your mobile number"
            } else {
                session.login(number, referral.text.toString().trim())
                openHome()
            }
        }
    }

    private fun openHome() {
        startActivity(Intent(this, NotificationAct::class.java))
        finish()
    }
}
