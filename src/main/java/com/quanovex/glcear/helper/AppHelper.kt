/*
 * Process-wide helpers: a key set at run time prefixes the subscribe, telegram and privacy links.
 * Alongside these are ad requests and banners, a connectivity check and button styling.
 */
package com.quanovex.glcear.helper

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.widget.Button
import android.widget.LinearLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.quanovex.glcear.R

object AppHelper {
    /**
     * The link getters append their path with no separator, so the key must end in a slash; before
     * setKey they give the bare path.
     */
    private var key = ""

    /** A purchase flag: nothing in the app sets it. */
    var isPremium = false

    fun setKey(key: String) {
        this.key = key
    }

    /** The key from native-lib is the API's base URL. */
    fun getBaseUrl() = key

    fun subscribeUrl() = key + "subscribe"

    fun telegramUrl() = key + "telegram"

    fun privacyPolicyUrl() = key + "privacy"

    fun getNativeAdId() = "native-home"

    fun getAdRequest(): AdRequest = AdRequest.Builder().build()

    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network this is null, so offline reads as false.
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun styleButton(button: Button, context: Context) {
        button.setBackgroundColor(context.getColor(R.color.colorPrimary))
        button.setTextColor(Color.WHITE)
    }

    fun loadBanner(context: Context, layout: LinearLayout, request: AdRequest) {
        // Each call adds a new AdView to the layout.
        val banner = AdView(context)
        layout.addView(banner)
        banner.loadAd(request)
    }
}
