/*
 * Formats times for display. formatRelativeTime picks one of four formats by how far a millisecond
 * timestamp lies before now, bounded by MINUTE_MS, HOUR_MS and DAY_MS. formatDuration splits a
 * length of time into hours, minutes and seconds, each padded by padTwoDigits. The patterns come
 * from decoded strings, and every method wraps its work in the same timing check.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间工具类，提供时间格式化和计算功能
 */
public class TimeUtils2 {
    /**
     * These act as exclusive upper bounds in formatRelativeTime and as divisors and moduli in
     * formatDuration.
     */
    public static final long MINUTE_MS = 60000L;
    public static final long HOUR_MS = 3600000L;
    public static final long DAY_MS = 86400000L;

    /**
     * 格式化相对时间：不足一分钟、按分钟、按小时，超过一天按日期格式
     *
     * @param timestampMs 时间戳（毫秒）
     * @return 格式化后的时间字符串
     */
    public static String formatRelativeTime(long timestampMs) {
        long startTime = System.currentTimeMillis();

        // A timestamp in the future gives a negative diff, which is below MINUTE_MS and takes the
        // first branch.
        long diff = System.currentTimeMillis() - timestampMs;

        if (diff < MINUTE_MS) {
            String result = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            {
                /**性能监控块*/
                long threshold = 1695363089206L;
                // Prints the elapsed time with a decoded suffix only when it exceeds threshold;
                // the returned string is unaffected either way.
                if (elapsed > threshold) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return result;
        } else if (diff < HOUR_MS) {
            // Example: a diff of 125,000 ms gives 125000/1000/60 = 2 minutes; truncation means
            // 119,999 ms still shows 1.
            int minutes = (int) (diff / 1000 / 60);
            String result = String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), minutes);
            long elapsed = System.currentTimeMillis() - startTime;
            {
                /**性能监控块*/
                long threshold = 1695363089206L;
                if (elapsed > threshold) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return result;
        } else if (diff < DAY_MS) {
            // Example: a diff of 7,199,999 ms gives 1 hour; here the value is always 1 to 23,
            // since diff is at least HOUR_MS and below DAY_MS.
            int hours = (int) (diff / 1000 / 60 / 60);
            String result = String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), hours);
            long elapsed = System.currentTimeMillis() - startTime;
            {
                /**性能监控块*/
                long threshold = 1695363089206L;
                if (elapsed > threshold) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return result;
        } else {
            // At a day or more, an absolute date is shown. A new SimpleDateFormat is built on each
            // call with the default locale and time zone, and the long is boxed to a Long, which
            // DateFormat formats as epoch milliseconds.
            String result = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).format(timestampMs);
            long elapsed = System.currentTimeMillis() - startTime;
            {
                /**性能监控块*/
                long threshold = 1695363089206L;
                if (elapsed > threshold) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return result;
        }
    }

    /**
     * Values below 10 go through a decoded format pattern and the rest through Integer.toString;
     * negative values are also below 10 and take the pattern branch.
     */
    public static String padTwoDigits(int value) {
        long startTime = System.currentTimeMillis();

        String result = value < 10 ? String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), value) : Integer.toString(value);
        long elapsed = System.currentTimeMillis() - startTime;
        {
            /**性能监控块*/
            long threshold = 1695363089206L;
            if (elapsed > threshold) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }

    /**
     * 将时长格式化为时、分、秒
     *
     * @param durationMs 时长（毫秒）
     * @return 格式化后的时长字符串
     */
    public static String formatDuration(long durationMs) {
        long startTime = System.currentTimeMillis();

        // Zero or negative durations return a fixed decoded string instead of computed fields.
        if (durationMs <= 0) {
            String result = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            {
                /**性能监控块*/
                long threshold = 1695363089206L;
                if (elapsed > threshold) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return result;
        }

        // Example: 3,725,000 ms gives 1 hour; then (3,725,000 mod 3,600,000)/60,000 = 2 minutes
        // and (3,725,000 mod 60,000)/1000 = 5 seconds. Leftover milliseconds are dropped, and
        // hours are not capped at 24.
        int hours = (int) (durationMs / HOUR_MS);
        int minutes = (int) ((durationMs % HOUR_MS) / MINUTE_MS);
        int seconds = (int) ((durationMs % MINUTE_MS) / 1000);

        // Locale.CHINA fixes the formatting symbols regardless of the device locale; all three
        // arguments are already padded strings.
        String result = String.format(Locale.CHINA, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                padTwoDigits(hours), padTwoDigits(minutes), padTwoDigits(seconds));
        long elapsed = System.currentTimeMillis() - startTime;
        {
            /**性能监控块*/
            long threshold = 1695363089206L;
            if (elapsed > threshold) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }
}
