// Stand-in for Google Mobile Ads UnifiedNativeAdView: a frame holding the asset views.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    // Asset views; Kotlin reads and writes them as properties (view.headlineView = ...).
    public MediaView mediaView;
    /**
     * Plain fields; SDK setters also register views.
     */
    public View headlineView, bodyView, callToActionView, iconView, priceView, starRatingView,
            storeView, advertiserView;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setNativeAd(UnifiedNativeAd ad) {} // nothing to track without a network
}
