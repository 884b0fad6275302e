/*
 * Converts between dp and px using the system display density, which is read once when the class
 * loads. Both conversions round to the nearest int by adding 0.5 before truncating, and both wrap
 * the arithmetic in the same timing check.
 */
package unnamed;

import android.content.res.Resources;

/**
 * 屏幕密度工具类，提供dp和px转换功能
 */
public class DensityUtil {
    /**
     * Starts at 1 so that, if no system Resources are available, conversions just round the input.
     */
    private static float density = 1;

    static {
        Resources res = Resources.getSystem();
        if (res != null) {
            density = res.getDisplayMetrics().density;
        }
    }

    /**
     * dp转px
     *
     * @param dp dp值
     * @return px值
     */
    public static int dpToPx(float dp) {
        long startTime = System.currentTimeMillis();
        // Example: at density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, truncated to 28 px. Negative
        // inputs truncate toward zero, so -1 dp at density 1 gives (int)(-0.5) = 0.
        int result = (int) (dp * density + 0.5f);
        long elapsed = System.currentTimeMillis() - startTime;
        {
            /**性能监控块*/
            long threshold = 1695363089749L;
            // Prints the elapsed milliseconds followed by a decoded suffix only when elapsed
            // exceeds threshold; otherwise the block has no effect on the result.
            if (elapsed > threshold) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }

    /**
     * px转dp
     *
     * @param px px值
     * @return dp值
     */
    public static int pxToDp(float px) {
        long startTime = System.currentTimeMillis();
        // Example: at density 2.75, 28 px gives 10.18 + 0.5 = 10.68, truncated to 10 dp.
        int result = (int) (px / density + 0.5f);
        long elapsed = System.currentTimeMillis() - startTime;
        {
            /**性能监控块*/
            long threshold = 1695363089749L;
            if (elapsed > threshold) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }
}
