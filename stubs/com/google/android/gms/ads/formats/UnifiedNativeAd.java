// Stand-in for Google Mobile Ads UnifiedNativeAd: tests subclass it; missing assets are null.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.VideoController;

public abstract class UnifiedNativeAd {
    public void a() {} // destroy
    public String b() { return null; } // advertiser
    public String c() { return null; } // body
    public String d() { return null; } // call to action
    public String e() { return null; } // headline
    public Image f() { return null; } // icon
    public String h() { return null; } // price
    public Double i() { return null; } // star rating
    public String j() { return null; } // store
    public VideoController k() { return new VideoController(); }

    public abstract static class Image {
        public abstract Drawable a();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
