// Stand-in for the Android support library FragmentTransaction, over the framework one.
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction t;

    FragmentTransaction(android.app.FragmentTransaction t) { this.t = t; }

    /**
     * Returns void, where the library's replace returns the transaction for chaining.
     */
    public void replace(int containerId, Fragment f) { t.replace(containerId, f); }

    /** Runs at once. */
    public void commit() { t.commitNow(); }
}
