// Stand-in for the Sigmob ad SDK (not served by any registry): the request of an interstitial.
package com.sigmob.windad.interstitial;

import java.util.Map;

public class WindInterstitialAdRequest {
    public WindInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
    }
}
