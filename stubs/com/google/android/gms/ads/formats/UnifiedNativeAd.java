// Stand-in for Google Mobile Ads UnifiedNativeAd: tests subclass it; missing assets are null.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.VideoController;

public abstract class UnifiedNativeAd {
    public void destroy() {}
    /**
     * Every asset getter here returns null; a real SDK ad returns its loaded assets instead.
     */
    public String getAdvertiser() { return null; }
    public String getBody() { return null; }
    public String getCallToAction() { return null; }
    public String getHeadline() { return null; }
    public Image getIcon() { return null; }
    public String getPrice() { return null; }
    public Double getStarRating() { return null; }
    public String getStore() { return null; }
    public VideoController getVideoController() { return new VideoController(); }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
