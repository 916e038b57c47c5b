/*
 * Shows a list of notifications fetched from a server, surrounded by banner ads and a native ad,
 * and asks for confirmation before exiting. onCreate wires the views and hands the native
 * MainString value to AppHelper. When the network is up, it always loads both banners, and it
 * starts loadNotifications and loadAds only if the ads flag is unset and the user is not premium.
 * loadNotifications gets its service from createApiService and either fills the notifications list
 * or logs the user out. loadAds passes a loaded ad through populateAdView, and the nativeAd field
 * it sets is released again in onDestroy.
 */
package com.quanovex.glcear.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import com.quanovex.glcear.R
import com.quanovex.glcear.adapter.NotificationAdapter
import com.quanovex.glcear.api.ApiInterface
import com.quanovex.glcear.dialog.DialogBox.ConfirmDialog
import com.quanovex.glcear.dialog.DialogClickListener
import com.quanovex.glcear.dialog.DialogSide
import com.quanovex.glcear.dialog.DialogVisibility
import com.quanovex.glcear.helper.AdPreferences
import com.quanovex.glcear.helper.AppHelper
import com.quanovex.glcear.helper.LoginHelper
import com.quanovex.glcear.http.HttpClientFactory
import com.quanovex.glcear.model.NotiResponce
import com.quanovex.glcear.network.RetrofitBuilder
import com.quanovex.glcear.network.RetrofitCall
import com.quanovex.glcear.network.RetrofitCallback
import com.quanovex.glcear.network.RetrofitResponse
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.kaopiz.kprogresshud.KProgressHUD

class NotificationAct : AppCompatActivity() {
    /**
     * The ad currently on screen. populateAdView replaces it and onDestroy destroys it; it stays
     * null until an ad loads.
     */
    private var nativeAd: UnifiedNativeAd? = null
    private lateinit var topAdLayout: LinearLayout
    private lateinit var bottomAdLayout: LinearLayout
    private lateinit var startButton: Button

    /**
     * Backing list for the adapter. It is cleared at the start of each successful 200 response
     * before being refilled.
     */
    private val notifications = ArrayList<NotiResponce>()
    private lateinit var notificationList: ListView
    private lateinit var loginHelper: LoginHelper
    private lateinit var adPreferences: AdPreferences

    /**
     * Binds every asset view in the ad_unified layout by id, so that layout must contain all of
     * these ids. The headline is set with no null check, unlike the optional assets below.
     */
    private fun populateAdView(unifiedNativeAd: UnifiedNativeAd, view: UnifiedNativeAdView) {
        // Any previously held ad is destroyed before the new one replaces it, so only one ad
        // is kept at a time.
        if (nativeAd != null) {
            nativeAd!!.destroy()
        }
        nativeAd = unifiedNativeAd


        // Set the media view.
        view.mediaView = view.findViewById<MediaView>(R.id.ad_media)

        // Set other ad assets.
        view.headlineView = view.findViewById(R.id.ad_headline)
        view.bodyView = view.findViewById(R.id.ad_body)
        view.callToActionView = view.findViewById(R.id.ad_call_to_action)
        view.iconView = view.findViewById(R.id.ad_app_icon)
        view.priceView = view.findViewById(R.id.ad_price)
        view.starRatingView = view.findViewById(R.id.ad_stars)
        view.storeView = view.findViewById(R.id.ad_store)
        view.advertiserView = view.findViewById(R.id.ad_advertiser)

        (view.headlineView as TextView).text = unifiedNativeAd.headline
        // Optional assets are hidden when the ad does not provide them.
        if (unifiedNativeAd.body == null) {
            view.bodyView.visibility = View.INVISIBLE
        } else {
            view.bodyView.visibility = View.VISIBLE
            (view.bodyView as TextView).text = unifiedNativeAd.body
        }

        if (unifiedNativeAd.callToAction == null) {
            view.callToActionView.visibility = View.INVISIBLE
        } else {
            view.callToActionView.visibility = View.VISIBLE
            (view.callToActionView as Button).text = unifiedNativeAd.callToAction
        }

        // Unlike the other optional assets, a missing icon uses GONE rather than INVISIBLE, so it
        // gives up its layout space instead of leaving a blank gap.
        if (unifiedNativeAd.icon == null) {
            view.iconView.visibility = View.GONE
        } else {
            (view.iconView as ImageView).setImageDrawable(
                    unifiedNativeAd.icon.drawable)
            view.iconView.visibility = View.VISIBLE
        }

        if (unifiedNativeAd.price == null) {
            view.priceView.visibility = View.INVISIBLE
        } else {
            view.priceView.visibility = View.VISIBLE
            (view.priceView as TextView).text = unifiedNativeAd.price
        }

        if (unifiedNativeAd.store == null) {
            view.storeView.visibility = View.INVISIBLE
        } else {
            view.storeView.visibility = View.VISIBLE
            (view.storeView as TextView).text = unifiedNativeAd.store
        }

        // The SDK reports the rating as a Double, and RatingBar needs a Float, hence the
        // conversion.
        if (unifiedNativeAd.starRating == null) {
            view.starRatingView.visibility = View.INVISIBLE
        } else {
            (view.starRatingView as RatingBar)
                    .rating = unifiedNativeAd.starRating!!.toFloat()
            view.starRatingView.visibility = View.VISIBLE
        }

        if (unifiedNativeAd.advertiser == null) {
            view.advertiserView.visibility = View.INVISIBLE
        } else {
            (view.advertiserView as TextView).text = unifiedNativeAd.advertiser
            view.advertiserView.visibility = View.VISIBLE
        }

        // Register the native ad with the populated view.
        view.setNativeAd(unifiedNativeAd)

        // Video controller for the ad.
        val vc = unifiedNativeAd.videoController

        // Lifecycle callbacks are registered only for ads with video. onVideoEnd just defers to
        // super, so video ads behave the same as static ones.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
                override fun onVideoEnd() {
                    super.onVideoEnd()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // MainString is a JNI call into native-lib. The companion's loadLibrary runs when the
        // class initializes, so the library is already loaded by the time this line calls it.
        AppHelper.setKey(MainString())

        adPreferences = AdPreferences(this)
        loginHelper = LoginHelper(this)
        MobileAds.initialize(this)
        MobileAds.initialize(this)

        this.topAdLayout = findViewById<LinearLayout>(R.id.adtp)
        this.bottomAdLayout = findViewById<LinearLayout>(R.id.adbm)
        this.startButton = findViewById<Button>(R.id.btn_start)
        AppHelper.styleButton(startButton, this)
        // Opens DrawerActivity without finishing this activity, so Back from the drawer returns
        // here.
        startButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(this@NotificationAct,
                        DrawerActivity::class.java)
                startActivity(intent)
            }
        })

        notificationList = findViewById<ListView>(R.id.list_news)

        // Example: a premium user with the flag unset has it set to true and loads nothing, so
        // later launches skip this inner block entirely. A non-premium user with the flag unset
        // gets notifications and the native ad. Banners load for everyone who is online. Offline,
        // only the toast appears and the list stays empty.
        if (AppHelper.isNetworkAvailable(this)) {
            if (!adPreferences.hasSeenAds()) {
                if (AppHelper.isPremium) {
                    adPreferences.setSeenAds(true)
                } else {
                    loadNotifications()
                    loadAds()
                }
            }

            AppHelper.loadBanner(this, topAdLayout,
                    AppHelper.getAdRequest())
            AppHelper.loadBanner(this, bottomAdLayout,
                    AppHelper.getAdRequest())
        } else {
            Toast.makeText(this, "no internet conncetion",
                    Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The HUD cannot be cancelled, so it covers the screen until one of the two callbacks
     * dismisses it.
     */
    private fun loadNotifications() {

        val hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setWindowColor(resources.getColor(R.color.background))
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
        hud.show()

        val serviceClient = createApiService()
        serviceClient.fetchNotifications().enqueue(object : RetrofitCallback<NotiResponce> {
            override fun onFailure(call: RetrofitCall<NotiResponce>, t: Throwable) {
                hud.dismiss()
                call.cancel()
                // The toast appears only when the Throwable's text equals this exact message (case
                // ignored). Any other failure just dismisses the HUD silently.
                if (t.toString().equals("java.net.SocketException: Network is unreachable", true)) {
                    Toast.makeText(this@NotificationAct, "Network is Unrechable", Toast.LENGTH_LONG).show()
                }
            }

            override fun onResponse(call: RetrofitCall<NotiResponce>, response: RetrofitResponse<NotiResponce>) {
                hud.dismiss()
                val resource = response.body()
                // Because of the safe call, a null body yields a null code, which takes the first
                // branch.
                val responseCode = resource?.getEx()

                // A null code, or no body on an error status, goes on to the status check. "01"
                // (case-insensitive) forces logout, and any other code is ignored without feedback.
                if (responseCode == null) {
                    // If the body or its list is null on a 200 response, a !! throws here and the
                    // exception is discarded, so no adapter is set in this call.
                    try {
                        if (response.code() == 200) {
                            notifications.clear()
                            val results = resource!!.getNotificationlists()
                            // With an empty result list the loop body never runs, so no adapter is
                            // set even though the list was cleared.
                            val counts = results!!.size
                            // One entry per notification, each carrying the full list.
                            for (i in 0 until counts) {
                                val values = NotiResponce()
                                values.setNotificationlists(results)
                                notifications.add(values)

                                val adapter = NotificationAdapter(this@NotificationAct, R.layout.row_notification, notifications)
                                notificationList.setAdapter(adapter)
                            }

                        }
                    } catch (e: Exception) {
                    }

                } else if (responseCode.equals("01", true)) {
                    Toast.makeText(this@NotificationAct, "Something went wrong", Toast.LENGTH_SHORT).show()
                    loginHelper.logout()
                    val mainActivity = Intent(this@NotificationAct,
                            LoginActivity::class.java)
                    // CLEAR_TOP removes any activities above an existing LoginActivity in the
                    // task. finish then drops this screen, so Back cannot return to it after
                    // logout.
                    mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(mainActivity)
                    finish()
                }
            }
        })
    }

    /**
     * Requests one native ad using the id from AppHelper. Its videos start muted, and a failed
     * load reveals the bottom banner layout. The other listener overrides only call super.
     */
    private fun loadAds() {
        val builder = AdLoader.Builder(this, AppHelper.getNativeAdId())
        builder.forUnifiedNativeAd(object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
            override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {
                val view: UnifiedNativeAdView
                view = getLayoutInflater().inflate(R.layout.ad_unified, null) as UnifiedNativeAdView
                populateAdView(unifiedNativeAd, view)
                // Clearing the frame first means a newly loaded ad replaces the previous one
                // instead of stacking beside it.
                findViewById<FrameLayout>(R.id.ad_frame).removeAllViews()
                findViewById<FrameLayout>(R.id.ad_frame).addView(view)
            }
        })
        val videoOptions = VideoOptions.Builder()
                .setStartMuted(true)
                .build()
        val adOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()
        builder.withNativeAdOptions(adOptions)
        builder.withAdListener(object : AdListener() {

            override fun onAdClicked() {
                super.onAdClicked()
            }


            override fun onAdClosed() {
                super.onAdClosed()
            }

            override fun onAdFailedToLoad(i: Int) {
                // Show the bottom banner area when the native ad fails.
                bottomAdLayout.setVisibility(View.VISIBLE)

            }

            override fun onAdImpression() {
                super.onAdImpression()
            }


            override fun onAdLeftApplication() {
                super.onAdLeftApplication()
            }


            override fun onAdLoaded() {
                super.onAdLoaded()
            }

            override fun onAdOpened() {
                super.onAdOpened()
            }
        })
        val adLoader = builder.build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Implemented in native-lib. Calling it before that library is loaded would throw
     * UnsatisfiedLinkError.
     */
    external fun MainString(): String

    /**
     * The null-checked destroy covers the case where no native ad ever loaded.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        super.onDestroy()
    }

    companion object {
        // Loads the 'native-lib' library when the class is initialized.
        init {
            System.loadLibrary("native-lib")
        }
    }


    /**
     * Replaces the default Back behaviour with a confirmation dialog. The dialog is cancelable, so
     * the user can also dismiss it without choosing.
     */
    override fun onBackPressed() {
        val dialog = ConfirmDialog(this)
        dialog.setTitle("Exit App")
        dialog.setTitleColor(resources.getColor(R.color.colorPrimary))
        dialog.setMessage("Are you Sure want to Exit App?")
        dialog.setNegativeText("Cancel")
        dialog.setNegativeColor(resources.getColor(R.color.colorPrimary))
        dialog.setPositiveText("Ok")
        dialog.setPositiveColor(Color.parseColor("#FFA9A7A8"))
        dialog.setSide(DialogSide.SIDE)
        dialog.setCancelable(true)
        dialog.setIcon(R.drawable.ic_exit_to_app_black_24dp, DialogVisibility.Visible)

        // Ok finishes this activity and every activity below it with the same affinity, then ends
        // the process with System.exit(0).
        dialog.setPositiveListener(object : DialogClickListener {
            override fun onClick() {

                finish()
                finishAffinity()
                System.exit(0)
            }


        })

        // Cancel does nothing in the listener itself, so the user stays on this screen.
        dialog.setNegativeListener(object : DialogClickListener {
            override fun onClick() {

            }

        })

        dialog.show()
    }

    /**
     * Builds a new builder, HTTP client and service proxy on every call; nothing is cached between
     * calls. The base URL comes from AppHelper and the client from HttpClientFactory.
     */
    fun createApiService(): ApiInterface {

        val builder = RetrofitBuilder.Builder()
        builder.baseUrl(AppHelper.getBaseUrl())
        builder.client(HttpClientFactory.create())
        val retrofit = builder.build()
        return retrofit.create(ApiInterface::class.java)
    }
}
