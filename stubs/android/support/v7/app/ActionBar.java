// Stand-in for the Android support library ActionBar, over the framework one.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) { this.bar = bar; }

    public void setTitle(CharSequence title) { bar.setTitle(title); }
}
