// Stand-in for the Android support library RecyclerView: a non-scrolling GridLayout holding every item.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import java.util.ArrayList;

public class RecyclerView extends GridLayout {
    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(VH holder, int position);
        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;
        public ViewHolder(View itemView) { this.itemView = itemView; }
    }

    public interface OnItemTouchListener {
        void onTouchEvent(RecyclerView rv, MotionEvent e);
        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
        /** Sees every touch before the items; true consumes it. */
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);
    }

    private GridLayoutManager layoutManager;
    private Adapter<?> adapter;
    private final ArrayList<OnItemTouchListener> listeners = new ArrayList<>();

    public RecyclerView(Context c, AttributeSet attrs) { super(c, attrs); }

    public GridLayoutManager getLayoutManager() { return layoutManager; }

    /**
     * A null manager throws here, while the library accepts null.
     */
    public void setLayoutManager(GridLayoutManager lm) { layoutManager = lm; setColumnCount(lm.spanCount); }

    public Adapter<?> getAdapter() { return adapter; }

    /** Creates and binds a view for every item at once. */
    public void setAdapter(Adapter<?> a) { adapter = a; removeAllViews(); fill(a); }

    private <VH extends ViewHolder> void fill(Adapter<VH> a) {
        for (int i = 0; i < a.getItemCount(); i++) {
            VH h = a.onCreateViewHolder(this, 0);
            a.onBindViewHolder(h, i);
            // Weighted column: columns share the width, the item fills its cell.
            LayoutParams lp = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
            if (h.itemView.getLayoutParams() != null) lp.height = h.itemView.getLayoutParams().height;
            addView(h.itemView, lp);
        }
    }

    public void addOnItemTouchListener(OnItemTouchListener l) { listeners.add(l); }

    @Override public boolean dispatchTouchEvent(MotionEvent e) {
        // A listener's onTouchEvent is never called here, while the library sends the rest of an
        // intercepted gesture to it.
        for (OnItemTouchListener l : listeners) if (l.onInterceptTouchEvent(this, e)) return true;
        return super.dispatchTouchEvent(e);
    }

    /** Claims the gesture so the rest of it keeps coming. */
    @Override public boolean onTouchEvent(MotionEvent e) { super.onTouchEvent(e); return true; }

    /** The item view under (x, y), relative to this view, or null. */
    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View c = getChildAt(i);
            if (x >= c.getLeft() && x < c.getRight() && y >= c.getTop() && y < c.getBottom()) return c;
        }
        return null;
    }

    /** -1 if not an item. */
    public int getChildAdapterPosition(View child) { return indexOfChild(child); }
}
