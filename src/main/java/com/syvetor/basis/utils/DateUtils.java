/*
 * Formats milliseconds as local-time text and compares two instants by calendar day in the default
 * time zone.
 */
package com.syvetor.basis.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Time stamps as text for the logs, and whether two times fall on the same day. */
public class DateUtils {

    public static String formatTime(long millis) {
        // Makes a new formatter on each call, since SimpleDateFormat is not thread-safe. 0 gives
        // "1970-01-01 00:00:00" when the zone is UTC.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        // Both the year and the day of the year must match, so January 1 of two different years is
        // not the same day.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
