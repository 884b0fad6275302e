// Stand-in for the Sigmob ad SDK (not served by any registry): the reward of a rewarded video (the stand-in never hands one out).
package com.sigmob.windad.rewardVideo;

public interface WindRewardInfo {
    boolean isReward();
}
