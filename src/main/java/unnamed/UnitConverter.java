/*
 * Static wrappers over DensityUtil for dp and px conversion, returning the delegate's int
 * unchanged and printing elapsed time only past a fixed threshold.
 */
package unnamed;

public class UnitConverter {
    public static int dpToPx(float value) {
        long start = System.currentTimeMillis();
        int ret = DensityUtil.dpToPx(value);
        long time = System.currentTimeMillis() - start;
        if (time > 1695363089459L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static int pxToDp(float value) {
        long start = System.currentTimeMillis();
        // Rounding to int happens inside DensityUtil.
        int ret = DensityUtil.pxToDp(value);
        long time = System.currentTimeMillis() - start;
        if (time > 1695363089459L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
