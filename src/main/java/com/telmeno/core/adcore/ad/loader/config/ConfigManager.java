/*
 * One process-wide instance; customBidding starts false, the Java default, and is read through
 * isCustomBidding.
 */
package com.telmeno.core.adcore.ad.loader.config;

/** Whether Pangle's S2S bid goes through the ad exchange's own request form; off until the server sets it. */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private boolean customBidding;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isCustomBidding() {
        return customBidding;
    }
}
