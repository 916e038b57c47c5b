// Stand-in for the Android support library FragmentManager, over the framework one.
package android.support.v4.app;

public class FragmentManager {
    private final android.app.FragmentManager m;

    public FragmentManager(android.app.FragmentManager m) { this.m = m; }

    public FragmentTransaction beginTransaction() { return new FragmentTransaction(m.beginTransaction()); }
}
