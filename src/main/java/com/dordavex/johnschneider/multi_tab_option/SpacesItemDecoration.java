package com.dordavex.johnschneider.multi_tab_option;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of space pixels below every item of a vertical form list.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is set. RecyclerView clears the other sides to 0 first, so the last item
        // also gets the gap.
        outRect.bottom = space;
    }
}
