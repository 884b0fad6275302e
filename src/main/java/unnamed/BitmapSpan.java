/*
 * Draws a bitmap inline in text, scaled to a fixed height with its width kept in proportion. The
 * Builder decodes or takes the bitmap, derives the width and sets spacing. getSize reports the
 * width plus padding to the layout, and draw scales the whole bitmap into a box anchored at the
 * line top.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class BitmapSpan extends ReplacementSpan {
    private RectF bounds = new RectF();
    private Rect srcRect = new Rect();
    private Bitmap bitmap;
    private int width;
    private int height;
    private int topMargin;
    private int horizontalPadding;

    private BitmapSpan() {
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The padding is added to the advance only, and draw starts at x, so all of it shows as
        // space after the bitmap. fm is left untouched, so the span does not change line height.
        return this.width + this.horizontalPadding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Vertical placement comes from top plus topMargin alone; the baseline y and bottom are
        // ignored.
        this.bounds.set(x, (float)(top + this.topMargin), x + (float)this.width, (float)(top + this.topMargin + this.height));
        this.srcRect.set(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawBitmap(this.bitmap, this.srcRect, this.bounds, paint);
    }

    public static class Builder {
        private BitmapSpan span;

        private Builder(BitmapSpan span) {
            this.span = span;
        }

        public Builder(Context context, int resID, int height) {
            this(new BitmapSpan());
            this.span.bitmap = BitmapFactory.decodeResource(context.getResources(), resID);
            this.span.height = height;
            int w = this.span.bitmap.getWidth();
            int h = this.span.bitmap.getHeight();
            // Multiplying before dividing keeps integer precision: a 120x60 bitmap at height 40
            // gives 40*120/60 = 80. A bitmap of zero height throws ArithmeticException here.
            this.span.width = height * w / h;
        }

        public Builder(Bitmap bitmap, int height) {
            this(new BitmapSpan());
            this.span.bitmap = bitmap;
            this.span.height = height;
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            this.span.width = height * w / h;
        }

        public Builder setTopMargin(int topMargin) {
            this.span.topMargin = topMargin;
            return this;
        }

        public Builder setHorizontalPadding(int padding) {
            this.span.horizontalPadding = padding;
            return this;
        }

        public BitmapSpan build() {
            return this.span;
        }
    }
}
