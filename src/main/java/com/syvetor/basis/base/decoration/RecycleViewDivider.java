/*
 * Draws a solid divider after every visible item of a RecyclerView. getItemOffsets reserves
 * dividerHeight pixels after each item, and onDraw paints the gap using the colour set on the
 * paint. Vertical lists get a line below each item; any other orientation gets a line to the
 * right.
 */
package com.syvetor.basis.base.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of one colour after each item of a list, inset by a margin at either end.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Only RecyclerView.VERTICAL is tested for; every other value is drawn as horizontal.
     */
    private final int orientation;
    private final int dividerHeight;
    private final int marginLeft;
    private final int marginRight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int color) {
        // With no margins, the line spans the list's full width or height inside its padding.
        this(context, orientation, dividerHeight, 0, 0, color);
    }

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int marginLeft, int marginRight, int color) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == RecyclerView.VERTICAL) {
            // Space is added only after each item, so the last item also has a gap after it.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only children currently attached are walked, and each line follows its child's laid-out
        // edge.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == RecyclerView.VERTICAL) {
                // Example: a child whose bottom edge is at 120 with a dividerHeight of 2 gets a
                // line from 120 to 122. It runs across the parent's width, minus padding and both
                // margins.
                int top = child.getBottom();
                canvas.drawRect(parent.getPaddingLeft() + marginLeft, top,
                        parent.getWidth() - parent.getPaddingRight() - marginRight, top + dividerHeight, paint);
            } else {
                int left = child.getRight();
                // In horizontal mode, marginLeft insets the top of the line and marginRight insets
                // the bottom.
                canvas.drawRect(left, parent.getPaddingTop() + marginLeft,
                        left + dividerHeight, parent.getHeight() - parent.getPaddingBottom() - marginRight, paint);
            }
        }
    }
}
