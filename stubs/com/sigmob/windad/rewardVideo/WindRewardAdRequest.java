// Stand-in for the Sigmob ad SDK (not served by any registry): the request of a rewarded video.
package com.sigmob.windad.rewardVideo;

import java.util.Map;

public class WindRewardAdRequest {
    public WindRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
    }
}
