/*
 * Formats dates and millisecond timestamps with SimpleDateFormat, and compares times against a
 * fixed reference date parsed from a decoded string. Every public method gets its formatter from
 * getFormatter, which keeps one ThreadLocal per pattern and locale in a static map, so each thread
 * reuses its own SimpleDateFormat, a class that is not safe to share across threads. The format
 * overloads funnel into the three-argument version, filling in DEFAULT_PATTERN and the default
 * locale.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateUtils2 {

    public static final String PATTERN_ALT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DEFAULT_PATTERN = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Keyed by pattern concatenated with locale; a null locale gives a key ending in "null",
     * separate from the default-locale entry even though both build formatters in the default
     * locale.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> FORMAT_CACHE = new HashMap<String, ThreadLocal<SimpleDateFormat>>();

    /**
     * Synchronized so that two threads asking for a new key at once cannot both build and store a
     * ThreadLocal for it; the SimpleDateFormat returned is the calling thread's own instance.
     */
    private static synchronized SimpleDateFormat getFormatter(final String pattern, final Locale locale) {
        long startTime = System.currentTimeMillis();
        SimpleDateFormat result = null;

        long endTime;
        long datetime;
        ThreadLocal<SimpleDateFormat> formatter = FORMAT_CACHE.get(pattern + locale);
        if (formatter == null) {
            // initialValue runs once per thread on that thread's first get, so threads that later
            // find this cached ThreadLocal each build their own formatter here.
            formatter = new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    long startTime = System.currentTimeMillis();
                    SimpleDateFormat result = null;

                    long endTime;
                    long datetime;

                    result = createFormat();

                    endTime = System.currentTimeMillis();
                    datetime = endTime - startTime;
                    if (datetime > 1695363089530L) {
                        System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                    return result;

                }

                protected SimpleDateFormat createFormat() {
                    long startTime = System.currentTimeMillis();
                    SimpleDateFormat result = null;

                    long endTime;
                    long datetime;

                    try {
                        // A null locale falls back to the device default; a pattern the
                        // constructor rejects throws, which is swallowed and leaves the result
                        // null.
                        if (locale == null) {
                            result = new SimpleDateFormat(pattern, Locale.getDefault());
                        } else {
                            result = new SimpleDateFormat(pattern, locale);
                        }
                    } catch (Exception e) {}

                    endTime = System.currentTimeMillis();
                    datetime = endTime - startTime;
                    if (datetime > 1695363089530L) {
                        System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                    return result;

                }
            };
            // 只缓存能成功创建的格式
            if (formatter.get() != null) FORMAT_CACHE.put(pattern + locale, formatter);
        }

        // For the thread that just created the ThreadLocal, this returns the value already built
        // by the check above rather than constructing a second one.
        result = formatter.get();

        endTime = System.currentTimeMillis();
        datetime = endTime - startTime;
        if (datetime > 1695363089530L) {
            System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    public static String formatMillis(long timeMillis, String pattern) {
        long startTime = System.currentTimeMillis();
        String result = "";

        long endTime;
        long datetime;
        if (TextUtils.isEmpty(pattern)) pattern = DEFAULT_PATTERN;
        SimpleDateFormat format = getFormatter(pattern, Locale.getDefault());
        // A null formatter means the pattern could not be built; the method then returns an empty
        // string rather than null.
        if (format == null) {
            endTime = System.currentTimeMillis();
            datetime = endTime - startTime;
            if (datetime > 1695363089530L) {
                System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return "";
        }
        try {
            // DateFormat.format(Object) accepts the boxed long as a Number and treats it as epoch
            // milliseconds; an IllegalArgumentException leaves the empty-string result in place.
            result = format.format(timeMillis);
        } catch (IllegalArgumentException e) {}

        endTime = System.currentTimeMillis();
        datetime = endTime - startTime;
        if (datetime > 1695363089530L) {
            System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;

    }

    public static String format(Date date) {
        long startTime = System.currentTimeMillis();
        String result = null;

        long endTime;
        long datetime;


        // Delegates through the two-argument overload, which adds the default locale, so the call
        // ends in format(date, pattern, locale).
        result = format(date, DEFAULT_PATTERN);


        endTime = System.currentTimeMillis();
        datetime = endTime - startTime;
        if (datetime > 1695363089530L) {
            System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    public static String format(Date date, String pattern) {
        long startTime = System.currentTimeMillis();
        String result = null;

        long endTime;
        long datetime;


        result = format(date, pattern, Locale.getDefault());


        endTime = System.currentTimeMillis();
        datetime = endTime - startTime;
        if (datetime > 1695363089530L) {
            System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    public static String format(Date date, Locale locale) {
        long startTime = System.currentTimeMillis();
        String result = null;

        long endTime;
        long datetime;


        // Uses the caller's locale with DEFAULT_PATTERN; a null locale still ends up as the device
        // default inside getFormatter.
        result = format(date, DEFAULT_PATTERN, locale);


        endTime = System.currentTimeMillis();
        datetime = endTime - startTime;
        if (datetime > 1695363089530L) {
            System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    public static String format(Date date, String pattern, Locale locale) {
        long startTime = System.currentTimeMillis();
        String result = null;

        long endTime;
        long datetime;
        if (TextUtils.isEmpty(pattern)) pattern = DEFAULT_PATTERN;
        // Starting from an empty string means a formatting failure caught below returns empty text
        // instead of null.
        result = "";
        SimpleDateFormat format = getFormatter(pattern, locale);
        if (format == null) {
            endTime = System.currentTimeMillis();
            datetime = endTime - startTime;
            if (datetime > 1695363089530L) {
                System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return "";
        }
        try {
            result = format.format(date);
        } catch (IllegalArgumentException e) {}

        endTime = System.currentTimeMillis();
        datetime = endTime - startTime;
        if (datetime > 1695363089530L) {
            System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;

    }

    public static boolean isAfterDefault(Date date) {
        long startTime = System.currentTimeMillis();
        boolean result = false;

        long endTime;
        long datetime;
        try {
            // Parses the decoded reference string with the default-pattern formatter and tests
            // whether date is strictly later; equal instants give false.
            result = date.after(getFormatter(DEFAULT_PATTERN, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (ParseException e) {
            endTime = System.currentTimeMillis();
            datetime = endTime - startTime;
            if (datetime > 1695363089530L) {
                System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            // An unparseable reference string makes the check answer false instead of throwing.
            return false;
        }

        endTime = System.currentTimeMillis();
        datetime = endTime - startTime;
        if (datetime > 1695363089530L) {
            System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    public static boolean isBeforeDefault(long time1) {
        long startTime = System.currentTimeMillis();
        boolean result = false;

        long endTime;
        long datetime;
        try {
            Date date2 = getFormatter(DEFAULT_PATTERN, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (date2 == null) return false;
            // Strict comparison in milliseconds: with the reference at 1000 ms, a time1 of 1500
            // gives true and a time1 of 1000 gives false.
            result = date2.getTime() < time1;
        } catch (ParseException e) {
            endTime = System.currentTimeMillis();
            datetime = endTime - startTime;
            if (datetime > 1695363089530L) {
                System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return false;
        }

        endTime = System.currentTimeMillis();
        datetime = endTime - startTime;
        if (datetime > 1695363089530L) {
            System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

}
