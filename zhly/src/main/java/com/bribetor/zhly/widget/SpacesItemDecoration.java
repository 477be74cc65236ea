/*
 * RecyclerView calls getItemOffsets for each child during layout, and this decoration only ever
 * sets the bottom inset, leaving the other three at zero.
 */
package com.bribetor.zhly.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Leaves the given gap (px) below every row but the last. */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A child with no adapter position gets no gap. With 5 items, positions 0 to 3 get the gap
        // and position 4, the last, does not.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
