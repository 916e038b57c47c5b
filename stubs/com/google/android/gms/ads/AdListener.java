// Stand-in for Google Mobile Ads AdListener: every callback does nothing.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void J() {}
    public void a() {}
    public void b() {}
    public void c() {}
    public void d() {}
    public void e() {}
    public void onAdFailedToLoad(int errorCode) {}
}
