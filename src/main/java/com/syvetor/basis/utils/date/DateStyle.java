/*
 * Each constant holds a SimpleDateFormat pattern, where HH is the 24-hour hour and mm means
 * minutes, unlike MM for months.
 */
package com.syvetor.basis.utils.date;

/** Date patterns the stores write their dates in. */
public enum DateStyle {
    YYYY_MM_DD("yyyy-MM-dd"),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss");

    private final String pattern;

    DateStyle(String pattern) {
        this.pattern = pattern;
    }

    public String getPattern() {
        return pattern;
    }
}
