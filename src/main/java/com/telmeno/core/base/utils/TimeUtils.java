/*
 * Gives the current wall-clock time in milliseconds since the Unix epoch.
 */
package com.telmeno.core.base.utils;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
