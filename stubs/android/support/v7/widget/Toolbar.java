// Stand-in for the Android support library Toolbar: the framework Toolbar.
package android.support.v7.widget;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(android.content.Context c, android.util.AttributeSet attrs) { super(c, attrs); }
}
