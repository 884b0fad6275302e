/*
 * A process-wide holder read through getInstance; refresh is its only method that writes, and it
 * stores the value before notifying AdCoreContext.
 */
package com.telmeno.core.adcore.ad.loader.config;

/** The loaders' server config: its version value and the bidding switches; all off until the server sets them. */
public final class AdLoaderConfig {
    private static final AdLoaderConfig INSTANCE = new AdLoaderConfig();
    private String configValue;
    private boolean jsonBiddingEnabled;
    private boolean s2SBiddingEnabled;
    private String s2SBiddingParam;

    public static AdLoaderConfig getInstance() {
        return INSTANCE;
    }

    public String getConfigValue() {
        return configValue;
    }

    /** The server's config came again, with its version value; the app refreshes its own config too. */
    public void refresh(String configValue) {
        // Stored first, so code run by onConfigRefreshed already reads the new value through
        // getConfigValue.
        this.configValue = configValue;
        com.telmeno.core.adcore.core.AdCoreContext.onConfigRefreshed();
    }

    public boolean isJsonBiddingEnabled() {
        return jsonBiddingEnabled;
    }

    public boolean isS2SBiddingEnabled() {
        return s2SBiddingEnabled;
    }

    public String getS2SBiddingParam() {
        return s2SBiddingParam;
    }
}
