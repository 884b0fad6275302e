/*
 * Redraws itself every animation frame while visible. Each frame reads the uptime clock, picks a
 * colour set, turns a sweep gradient round the view centre and strokes a rectangle. The setters
 * only change state that the next frame reads.
 */
package com.telmeno.core.adcore.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import unnamed.UnitConverter;

/**
 * A running border drawn over an ad: a colour sweep turning round the frame, switching between two colour
 * sets each turn. Style 2 draws it as marching dashes.
 */
public class AdMarqueeView extends View {

    private static final long TURN_MILLIS = 2000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix rotation = new Matrix();
    private final RectF frame = new RectF();
    private int marqueeStyle;
    /**
     * Starts with a single set, so the colours never alternate until the two-set setColors is
     * used; SweepGradient needs at least two colours in each set.
     */
    private int[][] colorSets = {{0xFFFF5959, 0xFFF3FF32, 0xFF4BFFFC}};

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        setStrokeWidth(2);
    }

    public void setMarqueeStyle(int marqueeStyle) {
        this.marqueeStyle = marqueeStyle;
    }

    public void setColors(int[] colors) {
        colorSets = new int[][]{colors};
    }

    public void setColors(int[] firstColors, int[] secondColors) {
        colorSets = new int[][]{firstColors, secondColors};
    }

    public void setGradientColors(int[] firstColors, int[] secondColors) {
        setColors(firstColors, secondColors);
    }

    /** @param strokeWidth in dp */
    public void setStrokeWidth(int strokeWidth) {
        paint.setStrokeWidth(UnitConverter.dpToPx(strokeWidth));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Example with two sets: at 5000 ms, 5000 / 2000 = 2 and 2 % 2 = 0, so the first set is
        // used; from 6000 ms, 3 % 2 picks the second.
        int[] colors = colorSets[(int) (now / TURN_MILLIS % colorSets.length)];
        SweepGradient sweep = new SweepGradient(cx, cy, colors, null);
        // At 5000 ms, 5000 % 2000 = 1000, so the gradient is turned 180 degrees; one full turn
        // takes 2000 ms.
        rotation.setRotate(360f * (now % TURN_MILLIS) / TURN_MILLIS, cx, cy);
        sweep.setLocalMatrix(rotation);
        paint.setShader(sweep);
        float dash = paint.getStrokeWidth() * 3;
        // Each turn the phase runs from 0 to two dash lengths, one dash plus one gap, so the
        // dashes march once through their pattern per turn.
        paint.setPathEffect(marqueeStyle == 2 ? new DashPathEffect(new float[]{dash, dash}, dash * 2 * (now % TURN_MILLIS) / TURN_MILLIS) : null);
        // Half the stroke lies outside the path, so the frame is pulled in by that half to keep
        // the line inside the view.
        float inset = paint.getStrokeWidth() / 2f;
        frame.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawRect(frame, paint);
        // Once the view is not visible, no further frame is requested, so the animation stops
        // until something invalidates the view again.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
