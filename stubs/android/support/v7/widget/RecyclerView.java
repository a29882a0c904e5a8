/*
 * Replacement for the support library's RecyclerView, which no registry here serves: a small
 * working list written for this app. It lays out one view per adapter item in a line, in the
 * layout manager's orientation, and scrolls sideways; touch listeners see the touches first and
 * may take them. Only the members that the app calls.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends HorizontalScrollView {

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(android.view.ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e);

        void onTouchEvent(RecyclerView recyclerView, MotionEvent e);
    }

    private final LinearLayout items;
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private OnItemTouchListener takenBy;
    private Adapter adapter;
    private LinearLayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new LinearLayout(context);
        addView(items);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        fill();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // Only a LinearLayoutManager works here; any other manager throws ClassCastException,
        // which RecyclerView accepts.
        this.layoutManager = (LinearLayoutManager) layoutManager;
        fill();
    }

    @SuppressWarnings("unchecked")
    private void fill() {
        items.removeAllViews();
        if (adapter == null || layoutManager == null) {
            return;
        }
        items.setOrientation(layoutManager.orientation);
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Every item gets its own view at once, never recycled, and the view type is always 0,
            // unlike RecyclerView.
            ViewHolder holder = adapter.onCreateViewHolder(items, 0);
            adapter.onBindViewHolder(holder, position);
            items.addView(holder.itemView);
        }
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    /**
     * The item view under the point, given in this view's coordinates, or null.
     */
    public View findChildViewUnder(float x, float y) {
        Rect bounds = new Rect();
        for (int i = 0; i < items.getChildCount(); i++) {
            View child = items.getChildAt(i);
            child.getHitRect(bounds);
            bounds.offset(items.getLeft() - getScrollX(), items.getTop() - getScrollY());
            if (bounds.contains((int) x, (int) y)) {
                return child;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        return items.indexOfChild(child);
    }

    /**
     * Until a listener takes a gesture, each touch goes to every listener and then to the list;
     * after that, the rest of the gesture goes to that listener alone.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            takenBy = null;
        }
        if (takenBy != null) {
            takenBy.onTouchEvent(this, event);
            return true;
        }
        for (OnItemTouchListener listener : touchListeners) {
            if (listener.onInterceptTouchEvent(this, event)) {
                takenBy = listener;
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
