// Stand-in for the Android support library FragmentTransaction, over the framework one.
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction t;

    FragmentTransaction(android.app.FragmentTransaction t) { this.t = t; }

    /** Replaces what the container holds. */
    public void a(int containerId, Fragment f) { t.replace(containerId, f); }

    /** Commits, running it at once. */
    public void a() { t.commitNow(); }
}
