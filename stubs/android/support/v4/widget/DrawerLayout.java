// Stand-in for the Android support library DrawerLayout: the drawer is shown or hidden in place.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;

/** The child with layout_gravity start is the drawer; it starts closed (INVISIBLE, still laid out). */
public class DrawerLayout extends FrameLayout {
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);
        void onDrawerClosed(View drawerView);
    }

    private final ArrayList<DrawerListener> listeners = new ArrayList<>();
    private View drawer;

    public DrawerLayout(Context c, AttributeSet attrs) { super(c, attrs); }

    @Override public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (((LayoutParams) child.getLayoutParams()).gravity == Gravity.START) {
            drawer = child;
            child.setVisibility(INVISIBLE);
        }
    }

    /**
     * Gravity is ignored. With no start child this throws, where the library returns false.
     */
    public boolean isDrawerOpen(int gravity) { return drawer.getVisibility() == VISIBLE; }

    public void openDrawer(int gravity) { show(true); }

    public void closeDrawer(int gravity) { show(false); }

    public void closeDrawers() { show(false); }

    public void addDrawerListener(DrawerListener l) { listeners.add(l); }

    private void show(boolean open) {
        if (isDrawerOpen(Gravity.START) == open) return;
        drawer.setVisibility(open ? VISIBLE : INVISIBLE);
        for (DrawerListener l : listeners) if (open) l.onDrawerOpened(drawer); else l.onDrawerClosed(drawer);
    }
}
