// Stand-in for Google Mobile Ads AdLoader: no fill unless a test sets AdLoader.fill.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    /** Ad that loadAd hands over; null (default, the app never sets it) means no fill. */
    public static UnifiedNativeAd fill;
    private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loaded;
    private AdListener listener;

    private AdLoader() {}

    /** Synchronously delivers fill, else reports no fill (3). */
    public void loadAd(AdRequest request) {
        // Unlike the SDK, which calls back asynchronously after a network request.
        if (fill != null) { if (loaded != null) loaded.onUnifiedNativeAdLoaded(fill); }
        else if (listener != null) listener.onAdFailedToLoad(3);
    }

    public static class Builder {
        private final AdLoader l = new AdLoader();
        public Builder(Context context, String adUnitId) {}
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener x) { l.loaded = x; return this; }
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }
        public Builder withAdListener(AdListener x) { l.listener = x; return this; }
        public AdLoader build() { return l; }
    }
}
