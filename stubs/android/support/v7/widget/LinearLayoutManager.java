/*
 * Replacement for the support library's LinearLayoutManager (see RecyclerView here): it holds the
 * orientation that RecyclerView lays its items out in, vertical unless set.
 */
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;

    int orientation = LinearLayout.VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    public void setOrientation(int orientation) {
        // Any value is stored here, while the support library throws on anything but horizontal or
        // vertical.
        this.orientation = orientation;
    }
}
