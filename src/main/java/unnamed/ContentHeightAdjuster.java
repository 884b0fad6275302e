/*
 * Resizes an activity's root content child so it fits above the soft keyboard. The constructor
 * takes the first child of the window's content frame, registers a global-layout listener on it
 * and keeps its FrameLayout params. On each layout pass the visible window height is compared with
 * the last one seen, and a change rewrites the child's height and requests a new layout. release
 * unregisters the listener; until then it stays attached to the view tree.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class ContentHeightAdjuster {
    private View childView;
    private int lastVisibleHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private FrameLayout.LayoutParams contentParams;
    private final FrameLayout contentView;

    /**
     * Needs the content frame to already have a first child with FrameLayout.LayoutParams, so it
     * must run after the content view is set, or the lookup or cast fails.
     */
    public ContentHeightAdjuster(Activity activity) {
        contentView = activity.findViewById(android.R.id.content);
        childView = contentView.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long startTime = System.currentTimeMillis();
                adjustContentHeight();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363089456L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        childView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // adjustContentHeight edits this same params object in place, so only requestLayout is
        // needed afterwards.
        contentParams = (FrameLayout.LayoutParams) childView.getLayoutParams();
    }

    private void adjustContentHeight() {
        long startTime = System.currentTimeMillis();
        int visibleHeight = getVisibleHeight();
        // Skips work when the visible height is unchanged, which also stops the requested layout
        // from resizing again on the next pass; lastVisibleHeight starts at 0, so the first pass
        // always adjusts.
        if (visibleHeight != lastVisibleHeight) {
            int measuredHeight = contentView.getMeasuredHeight();
            int heightDifference = measuredHeight - visibleHeight;
            // A gap larger than a quarter of the frame's height is treated as the keyboard.
            // Example: measured 2000, visible 1200, gap 800 > 500, so the height becomes 1200,
            // plus the status bar height on API 19+; a gap of 100 keeps 2000.
            if (heightDifference > (measuredHeight / 4)) {
                // Keyboard is showing, adjust content height
                if (Build.VERSION.SDK_INT >= 19) {
                    // From API 19 the status bar height from StatusBarUtil is added on top of the
                    // visible height.
                    contentParams.height = measuredHeight - heightDifference + StatusBarUtil.getStatusBarHeight(contentView.getResources());
                } else {
                    contentParams.height = measuredHeight - heightDifference;
                }
            } else {
                // Keyboard is hidden, fill the content view
                contentParams.height = measuredHeight;
            }
            childView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089456L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Height of the window area left visible, which shrinks while the keyboard covers part of it.
     */
    private int getVisibleHeight() {
        long startTime = System.currentTimeMillis();
        Rect r = new Rect();
        childView.getWindowVisibleDisplayFrame(r);
        int height = r.bottom - r.top;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089456L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    /**
     * Later calls do nothing, because the listener reference is cleared after removal.
     */
    public void release() {
        long startTime = System.currentTimeMillis();
        if (layoutListener != null && childView != null) {
            childView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089456L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
