/*
 * Gives each item a leading gap and the last item a trailing one. The gaps run on the vertical
 * axis for a vertical LinearLayoutManager, which includes GridLayoutManager, and on the horizontal
 * axis otherwise.
 */
package com.syvetor.basis.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between the items of a list, with its own space before the first item and after the last.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int firstSpace;
    private final int lastSpace;

    public SpaceItemDecoration(int space, int firstSpace, int lastSpace) {
        this.space = space;
        this.firstSpace = firstSpace;
        this.lastSpace = lastSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 3 items, space 8, firstSpace 16 and lastSpace 24: item 0 gets 16 before, item 1
        // gets 8 before, and item 2 gets 8 before and 24 after. A single item gets both firstSpace
        // and lastSpace.
        int before = position == 0 ? firstSpace : space;
        int after = position == state.getItemCount() - 1 ? lastSpace : 0;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }
}
