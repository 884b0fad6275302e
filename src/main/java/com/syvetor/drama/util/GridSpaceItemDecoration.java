/*
 * Gives each item of an equal-column grid its offsets so that every column loses the same total
 * width to margins and gaps. Nothing is kept between calls: each item's offsets come only from the
 * constructor values and its adapter position.
 */
package com.syvetor.drama.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a grid of {@code spanCount} columns of equal width: a gap between columns and between rows, and a
 * margin at the start and end of each row.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int columnSpacing;
    private final int rowSpacing;
    private final int startEdge;
    private final int endEdge;

    public GridSpaceItemDecoration(int spanCount, int columnSpacing, int rowSpacing, int startEdge, int endEdge) {
        this.spanCount = spanCount;
        this.columnSpacing = columnSpacing;
        this.rowSpacing = rowSpacing;
        this.startEdge = startEdge;
        this.endEdge = endEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column is the position modulo the span count. For example, with 3 columns, position
        // 7 is in column 1.
        int column = position % spanCount;
        // each item gives up the same width, so the columns stay equal
        int perItem = (startEdge + endEdge + (spanCount - 1) * columnSpacing) / spanCount;
        // Continuing that example, the left offsets are 20, 10 and 0 and the right offsets are 0,
        // 10 and 20. Each gap is therefore one item's right offset plus the next item's left
        // offset: 0 + 10 = 10 and 10 + 0 = 10.
        int left = startEdge + column * (columnSpacing - perItem);
        // Only items past the first row get the row gap, and it is added above them. No item gets
        // a bottom offset.
        outRect.set(left, position >= spanCount ? rowSpacing : 0, perItem - left, 0);
    }
}
