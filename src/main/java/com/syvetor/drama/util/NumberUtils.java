/*
 * Wraps BigDecimal arithmetic for values given as doubles or as decimal strings, and adds number
 * formatting, a popularity-count formatter and random integers. Double inputs pass through
 * Double.toString before becoming BigDecimal, so 0.1 becomes exactly 0.1 and not its binary
 * expansion. String inputs are parsed directly and throw NumberFormatException when malformed.
 * Methods that take a scale check it for a negative value first and otherwise round HALF_UP.
 * divide2 and divideString delegate to the scaled versions with DEFAULT_SCALE.
 */
package com.syvetor.drama.util;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberUtils {
    //除法默认精度
    private static final int DEFAULT_SCALE = 10;

    //普通加法，结果格式化为文本
    public static String addFormatted(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // The exact sum is converted to double before formatting, so digits beyond double
        // precision do not reach the output. The pattern comes from StringDecoder.
        return new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(b1.add(b2).doubleValue());
    }

    /**
     * 提供精确的加法运算
     */
    public static double add2(double v1, double v2) {
        // Double.toString gives the shortest decimal form, so add2(0.1, 0.2) returns 0.3, while
        // plain double addition gives 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    //普通加法数值类型
    public static BigDecimal addDecimal(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // The result keeps the larger of the two input scales: "1.5" plus "2.25" gives 3.75.
        return b1.add(b2);
    }

    //精确加法
    public static String addScaled(String v1, String v2, int scale) throws IllegalAccessException {
        // A negative scale is rejected before any parsing with the checked IllegalAccessException,
        // so callers must declare it or catch it.
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Rounding is HALF_UP: "1.234" plus "1.001" at scale 2 sums to 2.235 and returns "2.24".
        return b1.add(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供精确的减法运算
     */
    public static double subtract2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    public static String formatNumber(double value) {
        // Delegates unchanged to formatDoubleText.
        return formatDoubleText(value);
    }

    /**
     * 格式化数字
     *
     * @param value 需要格式化的数字
     * @return 格式化后的文本
     */
    public static String formatDoubleText(double value) {
        // A new DecimalFormat is built on each call, so threads share no formatter state.
        java.text.DecimalFormat decimalFormat = new java.text.DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return decimalFormat.format(value);
    }

    /**
     * 格式化数字文本，无法解析时原样返回
     *
     * @return 格式化后的文本
     */
    public static String formatNumberSafe(String input) {
        try {
            // A null input makes parseDouble throw NullPointerException, which is not caught here.
            // Only NumberFormatException falls back to returning the input.
            double val = Double.parseDouble(input);
            java.text.DecimalFormat decimalFormat = new java.text.DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return decimalFormat.format(val);
        } catch (NumberFormatException e) {
            return input;
        }
    }

    //普通减法
    public static BigDecimal subtractDecimal(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2);
    }

    //精确减法
    public static String subtractScaled(String v1, String v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Uses the same scale check and HALF_UP rounding as addScaled: "5" minus "1.255" at scale
        // 2 gives 3.745, which returns "3.75".
        return b1.subtract(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供精确的乘法运算
     */
    public static double multiply2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Here 1.1 times 3 gives 3.3, while plain double multiplication yields 3.3000000000000003.
        return b1.multiply(b2).doubleValue();
    }

    //普通乘法
    public static BigDecimal multiplyDecimal(String s1, String s2) {
        BigDecimal bigDecimal1 = new BigDecimal(s1);
        BigDecimal bigDecimal2 = new BigDecimal(s2);
        // Returns the product without rounding, with a scale equal to the sum of the input scales:
        // "1.5" times "2.25" gives 3.375.
        return bigDecimal1.multiply(bigDecimal2);
    }

    /**
     * 提供精确的乘法运算
     *
     * @param v1    被乘数
     * @param v2    乘数
     * @param scale 精确范围
     * @return 两个参数的乘积
     */
    public static double multiplyScaled(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // The product becomes a double first. roundDouble then rounds it and runs the
        // negative-scale check, so a bad scale throws only after the multiplication.
        double result = b1.multiply(b2).doubleValue();
        return roundDouble(result, scale);

    }

    //精确乘法
    public static String multiplyScaledString(String s1, String s2, int scale) {
        // 校验精度参数
        if (scale < 0) {
            // Unlike addScaled and subtractScaled, a negative scale here throws the unchecked
            // IllegalArgumentException.
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bigDecimal1 = new BigDecimal(s1);
        BigDecimal bigDecimal2 = new BigDecimal(s2);
        return bigDecimal1.multiply(bigDecimal2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }


    /**
     * 提供精确的除法运算.(默認精度10位)
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商
     */
    public static double divide2(double v1, double v2) {
        // divide2(1, 3) returns 0.3333333333.
        return divideScaled(v1, v2, DEFAULT_SCALE);
    }

    //普通除法
    public static String divideString(String v1, String v2) {
        return divideScaledString(v1, v2, DEFAULT_SCALE);
    }

    /**
     * 提供精确的除法运算。当发生除不尽的情况时，由scale参数指定
     * 精度，以后的数字四舍五入
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double divideScaled(double v1, double v2, int scale) {
        // 校验精度参数
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // A zero divisor makes divide throw ArithmeticException, and NaN or infinite inputs fail
        // in the BigDecimal constructor. Quotients that do not end are rounded HALF_UP at the
        // given scale: 2 / 3 at scale 2 gives 0.67.
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 提供精确的除法运算。当发生除不尽的情况时，由scale参数指定
     * 精度，以后的数字四舍五入
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static String divideScaledString(String v1, String v2, int scale) {
        // 校验精度参数
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // The text always has exactly scale digits after the point: "1" / "4" at scale 3 gives
        // "0.250".
        return b1.divide(b2, scale, RoundingMode.HALF_UP).toString();
    }

    /**
     * 提供（相对）精确的小数位四舍五入处理。
     *
     * @param v     需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static double roundDouble(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b = new BigDecimal(Double.toString(v));
        // roundDouble(2.675, 2) gives 2.68 because Double.toString yields "2.675". new
        // BigDecimal(2.675) would hold 2.67499… and round to 2.67.
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    //四舍五入
    public static String roundString(String s, int accuracy) {
        // 校验精度参数
        if (accuracy < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bigDecimal = new BigDecimal(s);
        // Unlike roundDouble, the scale stays visible in the text: "2" with accuracy 2 becomes
        // "2.00".
        return bigDecimal.setScale(accuracy, BigDecimal.ROUND_HALF_UP).toString();
    }

    //取余
    public static String remainderString(String v1, String v2, int accuracy) {
        // 校验精度参数
        if (accuracy < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bigDecimalLeft = new BigDecimal(v1);
        BigDecimal bigDecimalRight = new BigDecimal(v2);
        // The remainder takes the sign of the dividend: "-7" and "3" give -1, printed as "-1.0" at
        // accuracy 1. A zero divisor throws ArithmeticException.
        return bigDecimalLeft.remainder(bigDecimalRight).setScale(accuracy, BigDecimal.ROUND_HALF_UP).toString();
    }

    //取余BigDecimal
    public static BigDecimal remainderDecimal(BigDecimal v1, BigDecimal v2, int accuracy) {
        // 校验精度参数
        if (accuracy < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Does the same work as remainderString on BigDecimal operands and returns the value
        // instead of its text.
        return v1.remainder(v2).setScale(accuracy, BigDecimal.ROUND_HALF_UP);
    }

    public static boolean isGreaterThan(String target, String baseline) {
        BigDecimal targetFloat = new BigDecimal(target);
        BigDecimal baselineFloat = new BigDecimal(baseline);
        // compareTo ignores scale, so "2.0" is not greater than "2", and equal values return
        // false.
        return targetFloat.compareTo(baselineFloat) > 0;
    }

    /**
     * 将人气值转换为字符串格式，不小于10000时除以10000保留一位小数并加后缀
     *
     * @param count 人气值整数值
     * @return 转换后的文本
     */
    public static String formatCount(long count) {
        // Zero and negative counts both map to the same decoded text.
        if (count <= 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (count < 10000) {
            return String.valueOf(count);
        } else {
            // 12345 gives 1.2345, which rounds to 1.2 and gets the suffix. 99999 gives 9.9999,
            // which rounds to 10.0.
            double result = count / 10000.00;
            return new java.math.BigDecimal(result).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + StringDecoder.decode(new byte[]{}, new byte[]{});

        }
    }

    /**
     * 随机生成 min 到 max 之间的整数
     *
     * @param min 最小值
     * @param max 最大值
     * @return 随机整数
     */
    public static int randomInt(int min, int max) {
        // For 0 <= min < max, Math.random() in [0,1) is scaled by the span max-min+1, shifted by
        // min and truncated by the cast. With min 1 and max 3 the value falls in [1,4), giving 1,
        // 2 or 3.
        if (max == min) return max;
        return (int) (Math.random() * (max - min + 1) + min);
    }

    /**
     * 随机生成 0 到 max 之间的整数
     *
     * @param max 最大值
     * @return 随机整数
     */
    public static int randomIntUpTo(int max) {
        // Includes max, so randomIntUpTo(2) returns 0, 1 or 2.
        return randomInt(0, max);
    }
}
