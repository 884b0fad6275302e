/* Stand-in for the Kuaishou ads SDK (not served by any registry): the settings of a drama (tube) page; nothing is kept, as the page is empty. */
package com.kwad.sdk.api.tube;

public class KSTubeParam {

    public static KSTubeParam obtain() {
        return new KSTubeParam();
    }

    /**
     * Every setter drops its value and returns this, so settings reach nothing.
     */
    public KSTubeParam setFreeEpisodeCount(int count) {
        return this;
    }

    public KSTubeParam setUnlockEpisodeCount(int count) {
        return this;
    }

    public KSTubeParam setShowTitleBar(boolean show) {
        return this;
    }

    public KSTubeParam setUserId(String userId) {
        return this;
    }

    public KSTubeParam setUserName(String userName) {
        return this;
    }

    public KSTubeParam setDisableUnLockTipDialog(boolean disable) {
        return this;
    }

    public KSTubeParam setDisableAutoOpenPlayPage(boolean disable) {
        return this;
    }
}
