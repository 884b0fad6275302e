/*
 * Draws a dim full-screen overlay with a rounded cutout over one target view, animating the cutout
 * down from the whole screen to the target, and reports where the user taps. bindHolder records
 * the target's screen bounds, and show then posts a 350 ms animation whose updates move the
 * highlight rectangle and redraw. dispatchDraw paints the mask over the children on each frame.
 * Touches on the target pass through and are reported at once; touches elsewhere are consumed and
 * reported on release. bindHolder must run before show, which does nothing without a holder.
 */
package com.syvetor.drama.guide;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ScreenUtils;

import unnamed.ViewPosition;

public class GuideView extends FrameLayout {


    /**
     * Target bounds in screen coordinates, so they compare directly with raw touch coordinates;
     * they stay 0 when the target had no size at bind time.
     */
    private float targetLeft;
    private float targetRight;
    private float targetTop;
    private float targetBottom;

    private int[] location;

    private final Paint paint = new Paint();
    private ViewPosition holder;

    private ValueAnimator animator;
    /**
     * Current cutout rectangle; it starts as the whole screen and is moved toward the target
     * bounds by updateHighlight.
     */
    private float highlightLeft;
    private float highlightTop;
    private float highlightRight;
    private float highlightBottom;
    private final int screenHeight = ScreenUtils.getAppScreenHeight();
    private final int screenWidth = ScreenUtils.getAppScreenWidth();

    private boolean pressedOutside = false;
    private ClickCallback clickCallback;

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(0xd9000000);
        highlightLeft = 0;
        highlightTop = 0;
        highlightRight = screenWidth;
        highlightBottom = screenHeight;
    }

    /**
     * The target must already be laid out: a zero-size view gives a null location, which makes
     * drawMask draw nothing and makes every press count as outside.
     */
    public void bindHolder(ViewPosition holder) {
        this.holder = holder;
        this.location = getViewLocation(holder.view);
        if (location != null) {
            targetLeft = location[0];
            targetTop = location[1];
            targetRight = location[0] + holder.view.getWidth();
            targetBottom = location[1] + holder.view.getHeight();
        }

    }

    public void show() {
        if (holder != null) {
            // Posting to the target view defers the animation to a later pass on the UI thread.
            holder.view.post(GuideView.this::startAnimation);
        }
    }


    private void startAnimation() {
        // The animator is built once and reused, so a second show restarts the same 350 ms shrink
        // from the full screen.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(350);
            animator.addUpdateListener(this::updateHighlight);
        }
        animator.start();
    }

    // Shrinks the highlight from the full screen down to the target's bounds.
    private void updateHighlight(ValueAnimator animator) {
        float animatedValue = (float) animator.getAnimatedValue();
        highlightLeft = targetLeft * animatedValue;
        highlightTop = targetTop * animatedValue;
        // Left and top grow from 0 to the target, while right and bottom move from the screen edge
        // to the target; e.g. at 0.5 with targetRight 300 and screenWidth 1080, right is 300 + 780
        // × 0.5 = 690.
        highlightRight = targetRight + (screenWidth - targetRight) * (1 - animatedValue);
        highlightBottom = targetBottom + (screenHeight - targetBottom) * (1 - animatedValue);

        invalidate();
    }

    // Presses on the target pass through; presses elsewhere are consumed and reported on release.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, like the target bounds; the bounds are
                // exclusive, so a press exactly on an edge counts as outside.
                float x = event.getRawX();
                float y = event.getRawY();
                if (targetLeft < x && x < targetRight
                        && targetTop < y && y < targetBottom) {
                    pressedOutside = false;
                    if (clickCallback != null) {
                        // A press on the target is reported on down, not on release, and the event
                        // then goes to the default handling.
                        clickCallback.onClick(false);
                    }
                    return super.onTouchEvent(event);
                } else {
                    pressedOutside = true;
                    // Returning true claims the gesture so the matching ACTION_UP reaches this
                    // view.
                    return true;
                }
            case MotionEvent.ACTION_UP:
                // pressedOutside is reset on every down, so only a release that ends an outside
                // press is reported.
                if (pressedOutside) {
                    if (clickCallback != null) {
                        clickCallback.onClick(true);
                    }
                }
        }

        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing the mask after the children places it on top of them.
        super.dispatchDraw(canvas);
        drawMask(canvas);
    }

    // Draws a dimmed layer and cuts the rounded highlight rectangle out of it.
    private void drawMask(Canvas canvas) {
        RectF viewRectF;
        if (location == null) {
            return;
        }
        // Before the canvas has a size, the screen size is used for the dimmed area.
        if (canvas.getWidth() == 0 || canvas.getHeight() == 0) {
            viewRectF = new RectF(0, 0, screenWidth, screenHeight);
        } else {
            viewRectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        }
        // The color is set again each time because the previous draw left the paint transparent.
        paint.setColor(0xd9000000);
        // An offscreen layer lets the cutout clear only the dim fill, not the content already
        // drawn beneath; restore then composites the layer.
        canvas.saveLayer(viewRectF, paint);

        canvas.drawRect(viewRectF, paint);
        paint.setColor(Color.TRANSPARENT);
        // DST_IN keeps the layer only where the drawn source has alpha; the transparent rounded
        // rectangle has none, so the dim fill is cleared inside it and the target shows through.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        if (location != null) {
            // holder.position serves as the corner radius in pixels.
            int radius = holder.position;
            RectF rectF = new RectF(highlightLeft, highlightTop, highlightRight, highlightBottom);
            canvas.drawRoundRect(rectF, radius, radius, paint);
        }
        // Cleared so the next fill draws normally.
        paint.setXfermode(null);
        canvas.restore();
    }


    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    private int[] getViewLocation(View view) {
        int[] position = new int[2];
        // A view with no width or height, such as one not yet laid out, gives null instead of a
        // location.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        view.getLocationOnScreen(position);
        return position;
    }

    interface ClickCallback {
        /**
         * outSide is true for a release after a press outside the target, and false for a press on
         * the target.
         */
        void onClick(boolean outSide);
    }
}
