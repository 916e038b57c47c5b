// Stand-in for the Google Mobile Ads banner: no fill, shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) { super(context); }
    /**
     * Never loads, unlike the SDK.
     */
    public void loadAd(AdRequest request) {}
}
