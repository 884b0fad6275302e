/*
 * Draws text at its own size over a rounded rectangle that is filled, outlined or filled with a
 * gradient. The Builder sets sizes and colors and picks the background mode; of setSolidColor,
 * setStroke and setGradient, the last call wins. getSize reports the measured text plus padding
 * and extra width. draw paints the rectangle and then the text centered in it, using the shared
 * Paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

public class RoundBgSpan extends ReplacementSpan {
    private final int solidMode = 1;
    private final int strokeMode = 2;
    private final int gradientMode = 3;
    /**
     * 1 fills with solidColor, 2 outlines with solidColor and 3 uses the gradient; draw treats any
     * other value as a fill.
     */
    private int mode = 1;
    /**
     * -1 as an ARGB int is opaque white, the default for both text and fill.
     */
    private int textColor = -1;
    private int solidColor = -1;
    private int gradientStart = -1;
    private int gradientEnd = -1;
    private float strokeWidth;
    private RectF bounds = new RectF();
    private int extraWidth;
    private int paddingHorizontal;
    private int verticalOffset;
    private int cornerRadius;
    private int height;
    private int textSize;

    private RoundBgSpan() {
    }

    private void setSolidColor(int color) {
        this.solidColor = color;
        this.mode = 1;
    }

    private void setStroke(int color, float strokeWidth) {
        this.solidColor = color;
        this.strokeWidth = strokeWidth;
        this.mode = 2;
    }

    private void setGradient(int gradientStart, int gradientEnd) {
        this.gradientStart = gradientStart;
        this.gradientEnd = gradientEnd;
        this.mode = 3;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The text size is swapped in and then restored, so measuring at the span's size leaves
        // the caller's Paint as it was.
        float preTextSize = paint.getTextSize();
        paint.setTextSize((float)this.textSize);
        int result = (int)paint.measureText(text, start, end) + this.paddingHorizontal * 2 + this.extraWidth;
        paint.setTextSize(preTextSize);
        return result;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int preColor = paint.getColor();
        switch(this.mode) {
            case 2:
                paint.setColor(this.solidColor);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(this.strokeWidth);
                break;
            case 3:
                // The gradient runs diagonally from the span's top-left to its bottom-right across
                // the full getSize width, which includes extraWidth.
                paint.setShader(new LinearGradient(x, (float)top, x + (float)getSize(paint, text, start, end, null), (float)bottom, this.gradientStart, this.gradientEnd, Shader.TileMode.CLAMP));
                paint.setStyle(Paint.Style.FILL);
                break;
            default:
                paint.setColor(this.solidColor);
                paint.setStyle(Paint.Style.FILL);
        }

        paint.setTextSize((float)this.textSize);
        int width = (int)paint.measureText(text, start, end);
        // The rectangle covers only the text plus both paddings, leaving extraWidth as empty space
        // after it. Its height is the builder's fixed value, not the line height.
        this.bounds.set(x, (float)(top + this.verticalOffset), x + (float)width + (float)(this.paddingHorizontal * 2), (float)(top + this.verticalOffset + this.height));
        canvas.drawRoundRect(this.bounds, (float)this.cornerRadius, (float)this.cornerRadius, paint);
        // Clears the gradient so the text is drawn in textColor.
        paint.setShader((Shader)null);
        paint.setColor(this.textColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.1F);
        // Centers the text in the rectangle: with top 0, offset 2 and height 40 the center is 22,
        // and ascent -30 with descent 8 puts the baseline at 22 + 11 = 33.
        float ty = (float)(top + this.verticalOffset + this.height / 2) - (paint.descent() + paint.ascent()) / 2.0F;
        canvas.drawText(text, start, end, x + (float)this.paddingHorizontal, ty, paint);
        // Only the color is restored; the text size, style and stroke width stay changed on the
        // shared paint.
        paint.setColor(preColor);
    }

    public static class Builder {
        private RoundBgSpan span;

        private Builder(RoundBgSpan span) {
            this.span = span;
        }

        public Builder(int height) {
            this(new RoundBgSpan());
            this.span.height = height;
        }

        public Builder setTextColor(int textColor) {
            this.span.textColor = textColor;
            return this;
        }

        public Builder setStroke(int strokeColor, float strokeWidth) {
            // The outline color is stored in the same field as the solid color.
            this.span.setStroke(strokeColor, strokeWidth);
            return this;
        }

        public Builder setGradient(int startColor, int endColor) {
            this.span.setGradient(startColor, endColor);
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.span.textSize = textSize;
            return this;
        }

        public Builder setPaddingHorizontal(int paddingHorizontal) {
            this.span.paddingHorizontal = paddingHorizontal;
            return this;
        }

        public Builder setVerticalOffset(int verticalOffset) {
            this.span.verticalOffset = verticalOffset;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            this.span.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setExtraWidth(int extraWidth) {
            this.span.extraWidth = extraWidth;
            return this;
        }

        public Builder setSolidColor(int color) {
            this.span.setSolidColor(color);
            return this;
        }

        public RoundBgSpan build() {
            // Returns the span the builder still holds, so setters called after build still change
            // it.
            return this.span;
        }
    }
}
