/*
 * Every call builds its own SimpleDateFormat, so no formatter is shared between threads; format
 * uses the default locale and time zone.
 */
package com.syvetor.basis.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** Dates as text in a DateStyle, and whole days between two such dates. */
public class DateUtils {

    public static String format(Date date, DateStyle style) {
        return new SimpleDateFormat(style.getPattern(), Locale.getDefault()).format(date);
    }

    public static String formatDate(Date date) {
        return format(date, DateStyle.YYYY_MM_DD);
    }

    /** Whole days between two yyyy-MM-dd dates; -1 when either cannot be read. */
    public static int daysBetween(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat(DateStyle.YYYY_MM_DD.getPattern(), Locale.getDefault());
        // Parsing both dates in UTC makes every day exactly 24 hours, so a daylight-saving change
        // cannot shrink a day to 23 hours, which toDays would cut to 0.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // Math.abs makes the order of the two dates irrelevant; only ParseException is turned
            // into -1.
            return (int) Math.abs(TimeUnit.MILLISECONDS.toDays(format.parse(end).getTime() - format.parse(start).getTime()));
        } catch (ParseException e) {
            return -1;
        }
    }
}
