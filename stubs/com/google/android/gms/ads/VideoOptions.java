// Stand-in for Google Mobile Ads VideoOptions: accepted, unused.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        public Builder a(boolean startMuted) { return this; }
        public VideoOptions a() { return new VideoOptions(); } // build
    }
}
