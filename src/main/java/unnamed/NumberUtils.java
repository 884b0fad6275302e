/*
 * Static helpers for checking and formatting numbers: a digits-only test, a size formatter that
 * divides by 1024 until the value drops below 1024, a maximum finder for int arrays, three
 * formatters driven by patterns from StringDecoder, and rounding to one decimal place. The methods
 * share no state and do not call each other, so each can be changed on its own.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.syvetor.vipgift.StringDecoder;

public class NumberUtils {
    /**
     * 判断字符串是否是数字
     */
    public static boolean isNumeric(String str) {
        long st = System.currentTimeMillis();
        if (str == null) {
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1695363089456L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Each character must pass Character.isDigit, which also accepts non-ASCII digits; a sign,
        // a decimal point or a space fails, so "12" is true while "-1" and "1.5" are false. An
        // empty string skips the loop and returns true.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                long elapsed = System.currentTimeMillis() - st;
                if (elapsed > 1695363089456L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1695363089456L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 转换单位
     */
    public static String formatSize(double size, int digit) {
        long st = System.currentTimeMillis();
        // Each level divides by 1024 and stops at the first one below 1. For example, 1536 gives
        // 1.5 at this step, which is then scaled to digit places with half-up rounding, so digit 2
        // yields "1.50" followed by the decoded suffix.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1024 the raw double is concatenated as it is, so digit is ignored here and 512
            // prints as "512.0".
            String result = size + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1695363089456L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building the BigDecimal through Double.toString rounds the short printed decimal
            // form of the double rather than its exact binary value.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            String result = result1.setScale(digit, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1695363089456L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            String result = result2.setScale(digit, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1695363089456L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            String result = result3.setScale(digit, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1695363089456L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // At the last level the BigDecimal is built from the double itself, so rounding acts on
        // its exact binary value. A value of 1024 or more at this level is not divided any
        // further.
        BigDecimal result4 = new BigDecimal(teraBytes);
        String result = result4.setScale(digit, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1695363089456L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int maxValue(int[] array) {
        long st = System.currentTimeMillis();
        // The first element is read before the loop, so an empty array throws
        // ArrayIndexOutOfBoundsException and null throws NullPointerException. For {3, 9, 2} the
        // result is 9.
        int i = array[0];
        for (int j = 0; j < array.length; j++) {
            if (array[j] > i) {
                i = array[j];
            }
        }
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1695363089456L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public static String formatValue(double value) {
        long st = System.currentTimeMillis();
        // String.format without a locale uses the device default, so the decimal separator in the
        // output can differ between devices; the same holds for the two formatters below.
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1695363089456L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String formatAmount(double value) {
        long st = System.currentTimeMillis();
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1695363089456L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String formatRate(double value) {
        long st = System.currentTimeMillis();
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1695363089456L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static double roundToOneDecimal(double value) {
        long st = System.currentTimeMillis();
        // new BigDecimal(double) keeps the exact binary value before rounding half up, which moves
        // ties away from zero: 0.25 gives 0.3 and -0.25 gives -0.3.
        double result = new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).doubleValue();
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1695363089456L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
