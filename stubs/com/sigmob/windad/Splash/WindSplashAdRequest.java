// Stand-in for the Sigmob ad SDK (not served by any registry): the request of a splash ad.
package com.sigmob.windad.Splash;

import java.util.Map;

public class WindSplashAdRequest {
    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
    }

    public void setDisableAutoHideAd(boolean disable) {
    }

    public void setFetchDelay(int seconds) {
    }
}
