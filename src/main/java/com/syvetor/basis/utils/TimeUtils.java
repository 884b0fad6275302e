/*
 * toDays drops the remainder, so 47 hours gives 1 and minus 47 hours gives -1.
 */
package com.syvetor.basis.utils;

import java.util.concurrent.TimeUnit;

/** Whole days between two times. */
public class TimeUtils {

    public static long daysBetween(long startMillis, long endMillis) {
        return TimeUnit.MILLISECONDS.toDays(endMillis - startMillis);
    }
}
