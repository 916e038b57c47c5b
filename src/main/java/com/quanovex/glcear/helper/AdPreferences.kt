/*
 * Keeps one flag, whether ads were seen, under "seen" in the private "ads" preferences; it reads
 * false until set.
 */
package com.quanovex.glcear.helper

import android.content.Context

class AdPreferences(context: Context) {
    private val prefs = context.getSharedPreferences("ads", Context.MODE_PRIVATE)

    fun hasSeenAds() = prefs.getBoolean("seen", false)

    fun setSeenAds(seen: Boolean) {
        prefs.edit().putBoolean("seen", seen).apply()
    }
}
