/*
 * One shared instance returns the wall-clock time, which can jump when the device clock is
 * changed.
 */
package com.syvetor.basis.utils;

/** The clock the stores stamp their records with. */
public class TimeHelper {
    private static final TimeHelper instance = new TimeHelper();

    public static TimeHelper getInstance() {
        return instance;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
