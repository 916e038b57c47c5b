// Stand-in for the Android support library AppCompatActivity, over the framework Activity.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {
    /** The theme must have no window action bar. */
    public void setSupportActionBar(Toolbar toolbar) { setActionBar(toolbar); }

    /** The action bar set above. */
    public ActionBar j() { return new ActionBar(getActionBar()); }

    /** The fragment manager. */
    public FragmentManager e() { return new FragmentManager(getFragmentManager()); }
}
