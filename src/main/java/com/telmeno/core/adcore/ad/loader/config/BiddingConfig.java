/*
 * Read through the single instance from getInstance; both flags start false, the Java default for
 * booleans.
 */
package com.telmeno.core.adcore.ad.loader.config;

/** The bidding switches of Pangle's loaders: keep the bid's markup price as sent, and ask for prime ads; both off until the server sets them. */
public final class BiddingConfig {
    private static final BiddingConfig INSTANCE = new BiddingConfig();
    private boolean skipAdmPriceReplace;
    private boolean csjPrimeEnabled;

    public static BiddingConfig getInstance() {
        return INSTANCE;
    }

    public boolean isSkipAdmPriceReplace() {
        return skipAdmPriceReplace;
    }

    public boolean isCsjPrimeEnabled() {
        return csjPrimeEnabled;
    }
}
