// Stand-in for the Android support library Fragment: a plain framework fragment.
package android.support.v4.app;

/**
 * Unlike the library's Fragment, this extends the framework Fragment.
 */
public class Fragment extends android.app.Fragment {
}
