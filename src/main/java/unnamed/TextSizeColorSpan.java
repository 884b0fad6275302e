/*
 * Replacement span that draws its text range at its own size and color, centered vertically in the
 * line. getSize and draw both build their paint through createTextPaint, so measured width and
 * drawn text always use the same size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class TextSizeColorSpan extends ReplacementSpan {


    private int color;
    private float textSize;

    public TextSizeColorSpan(int color, float textSize) {
        this.color = color;
        this.textSize = textSize;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence textLine = text.subSequence(start, end);
        Paint p = createTextPaint(paint);
        return  (int) p.measureText(textLine.toString());

    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence textLine = text.subSequence(start, end);
        Paint p = createTextPaint(paint);
        Paint.FontMetricsInt fontMetricsInt = p.getFontMetricsInt();
        // Shifts the baseline so the glyph middle, y + (ascent + descent) / 2, meets the line
        // middle (top + bottom) / 2, with integer division. Example: top 0, bottom 60, y 45,
        // ascent -28, descent 8 gives 35 - 30 = 5, so the text is drawn at baseline 40.
        canvas.drawText(textLine.toString(), x, y - (((y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2) - ((bottom + top) / 2)), p);

    }

    private TextPaint createTextPaint(Paint paint) {
        // Copies the given paint so the host paint's size and color are not changed for the rest
        // of the line.
        TextPaint p = new TextPaint(paint);
        p.setTextSize(textSize);
        p.setColor(color);
        return p;
    }
}
