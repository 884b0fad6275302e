// Stand-in for the Sigmob ad SDK (not served by any registry): the request of a native ad.
package com.sigmob.windad.natives;

import java.util.Map;

public class WindNativeAdRequest {
    public WindNativeAdRequest(String placementId, String userId, Map<String, Object> options) {
    }
}
