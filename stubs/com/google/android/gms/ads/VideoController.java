// Stand-in for Google Mobile Ads VideoController: an ad without video.
package com.google.android.gms.ads;

public class VideoController {
    public boolean a() { return false; } // has video
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {}

    public abstract static class VideoLifecycleCallbacks {
        public void a() {}
    }
}
