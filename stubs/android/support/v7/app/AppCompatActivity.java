// Stand-in for the Android support library AppCompatActivity, over the framework Activity.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {
    /** The theme must have no window action bar. */
    public void setSupportActionBar(Toolbar toolbar) { setActionBar(toolbar); }

    /**
     * Never null here, unlike the library.
     */
    public ActionBar getSupportActionBar() { return new ActionBar(getActionBar()); }

    public FragmentManager getSupportFragmentManager() { return new FragmentManager(getFragmentManager()); }
}
