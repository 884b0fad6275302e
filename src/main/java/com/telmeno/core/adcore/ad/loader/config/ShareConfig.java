/*
 * Static state behind a private constructor: enabled starts false and value starts null, so
 * callers must handle a missing share.
 */
package com.telmeno.core.adcore.ad.loader.config;

/** The revenue share the server sets for reported eCPMs; off until the server's config says otherwise. */
public final class ShareConfig {
    private static boolean enabled;
    private static Double value;

    private ShareConfig() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static Double getValue() {
        return value;
    }
}
