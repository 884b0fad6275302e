// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served here): pulling the
// content down past the header's height starts a refresh, calls the OnRefreshListener and holds the header open
// until finishRefresh().
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private RefreshHeader refreshHeader;
    private OnRefreshListener onRefreshListener;
    private float lastY;
    private boolean dragging;
    private boolean refreshing;
    private int offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Closes the header at once; the real layout first lets the header show its finished
        // state.
        refreshing = false;
        animateTo(0);
        return this;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveTo(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return startsDragging(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return startsDragging(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Follows the finger at half its distance, linearly and with no upper bound, so
                // 40px of finger travel moves the content 20px; the real layout damps the pull and
                // caps it at a multiple of the header height.
                moveTo(Math.max(0, offset + (int) ((event.getY() - lastY) / 2)));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= headerHeight()) {
                    refreshing = true;
                    animateTo(headerHeight());
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    }
                } else {
                    animateTo(0);
                }
                break;
        }
        return true;
    }

    private boolean startsDragging(MotionEvent event) {
        if (refreshing) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging
                && event.getY() - lastY > touchSlop && !canScrollUp(this, event.getX(), event.getY())) {
            dragging = true;
            lastY = event.getY();
        }
        return dragging;
    }

    /** Whether the view under (x, y), or one of its parents up to this layout, can still scroll up. */
    private static boolean canScrollUp(View view, float x, float y) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float childX = x + group.getScrollX() - child.getLeft();
                float childY = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && childX >= 0 && childY >= 0
                        && childX < child.getWidth() && childY < child.getHeight() && canScrollUp(child, childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int headerHeight() {
        return refreshHeader == null ? 0 : refreshHeader.getView().getHeight();
    }

    private void animateTo(int target) {
        ValueAnimator animator = ValueAnimator.ofInt(offset, target).setDuration(250);
        animator.addUpdateListener(animation -> moveTo((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    /** Shows the header above the content, both moved down by {@code offset} pixels. */
    private void moveTo(int offset) {
        this.offset = offset;
        View header = refreshHeader == null ? null : refreshHeader.getView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(child == header ? offset - child.getHeight() : offset);
        }
    }
}
