/*
 * Builds the grid spacing with both edge margins at zero, so only the gaps between columns and
 * rows remain.
 */
package com.syvetor.drama.util;

/**
 * Spacing between the columns and rows of a grid, with no margin at the row ends.
 */
public class GridSpaceItemDecoration2 extends GridSpaceItemDecoration {

    public GridSpaceItemDecoration2(int spanCount, int columnSpacing, int rowSpacing) {
        super(spanCount, columnSpacing, rowSpacing, 0, 0);
    }
}
