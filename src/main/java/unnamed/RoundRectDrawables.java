/*
 * Builds a rounded-rectangle GradientDrawable that is either filled or outlined in a single
 * colour.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import com.syvetor.vipgift.StringDecoder;

public class RoundRectDrawables {

    /**
     * 创建 绘制 背景的创建
     */
    public static GradientDrawable createRoundRectDrawable(int radius, int colorResId, boolean isFill, int strokeWidth) {
        long startTime = System.currentTimeMillis();
        // Eight values give an x and a y radius for each of the four corners, so every corner
        // rounds equally by radius.
        float[] corners = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(corners);
        // fill 和 stroke 的 颜色相同
        drawable.setColor(isFill ? colorResId : 0);
        drawable.setStroke(isFill ? 0 : strokeWidth, colorResId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363090014L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }

}
