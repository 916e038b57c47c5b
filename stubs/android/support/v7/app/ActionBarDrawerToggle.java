// Stand-in for the Android support library ActionBarDrawerToggle: the toolbar's navigation button toggles the drawer.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawer;
    private final Toolbar toolbar;
    private final int openRes, closeRes;

    public ActionBarDrawerToggle(Activity a, DrawerLayout drawer, Toolbar toolbar, int openRes, int closeRes) {
        this.drawer = drawer; this.toolbar = toolbar; this.openRes = openRes; this.closeRes = closeRes;
    }

    /** Syncs the navigation button; its description says what a click does. */
    public void syncState() {
        boolean open = drawer.isDrawerOpen(Gravity.START);
        // This stub uses a fixed framework icon, while the support library draws a
        // DrawerArrowDrawable that follows the drawer's slide.
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationContentDescription(open ? closeRes : openRes);
        toolbar.setNavigationOnClickListener(v -> {
            if (drawer.isDrawerOpen(Gravity.START)) drawer.closeDrawer(Gravity.START); else drawer.openDrawer(Gravity.START);
        });
    }

    @Override public void onDrawerOpened(View drawerView) { syncState(); }
    @Override public void onDrawerClosed(View drawerView) { syncState(); }
}
