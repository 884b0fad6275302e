/*
 * Maps null to the empty string for request fields. safeString and format both delegate to
 * nullToEmpty, so all three give the same result.
 */
package com.telmeno.core.base.utils;

/**
 * Null-safe strings for request fields.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String safeString(String text) {
        return nullToEmpty(text);
    }

    public static String format(String text) {
        return nullToEmpty(text);
    }
}
