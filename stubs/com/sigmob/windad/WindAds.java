// Stand-in for the Sigmob ad SDK (not served by any registry): the SDK entry; the bidding token is empty.
package com.sigmob.windad;

public class WindAds {
    private static final WindAds ADS = new WindAds();

    public static WindAds sharedAds() {
        return ADS;
    }

    public String getSDKToken() {
        return "";
    }
}
