// Stand-in for the Android support library GridLayoutManager: only the span count is used (vertical grid).
package android.support.v7.widget;

public class GridLayoutManager {
    public static final int VERTICAL = 1;
    final int spanCount;

    /**
     * Orientation and reverse are ignored here.
     */
    public GridLayoutManager(android.content.Context c, int spanCount, int orientation, boolean reverse) {
        this.spanCount = spanCount;
    }
}
