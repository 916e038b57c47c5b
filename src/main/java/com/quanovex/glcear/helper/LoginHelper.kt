/*
 * Saves mobile and referral code in the private "login" preferences, and the getters give "" when
 * unset. Logout clears the whole file, so getMobile reads "" again and LoginActivity shows its
 * form.
 */
package com.quanovex.glcear.helper

import android.content.Context

/** The login session, kept in SharedPreferences. */
class LoginHelper(context: Context) {
    private val prefs = context.getSharedPreferences("login", Context.MODE_PRIVATE)

    fun login(mobile: String, referralCode: String) {
        prefs.edit().putString("mobile", mobile).putString("referral", referralCode).apply()
    }

    fun getMobile() = prefs.getString("mobile", "")

    fun getReferralCode() = prefs.getString("referral", "")

    fun logout() {
        prefs.edit().clear().apply()
    }
}
