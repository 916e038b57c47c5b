// Stand-in for the Android support library GravityCompat.
package android.support.v4.view;

public final class GravityCompat {
    public static final int START = android.view.Gravity.START;
}
