/* Stand-in for the Pangle short-drama (DP) SDK (not served by any registry): how a drama page looks; nothing is kept, as the page is empty. */
package com.bytedance.sdk.dp;

import android.view.View;

public class DPDramaDetailConfig {

    public static DPDramaDetailConfig obtain(String mode) {
        return new DPDramaDetailConfig();
    }

    public DPDramaDetailConfig bottomOffset(int bottomOffset) {
        return this;
    }

    public DPDramaDetailConfig infiniteScrollEnabled(boolean enabled) {
        return this;
    }

    public DPDramaDetailConfig scriptTipsTopMargin(int margin) {
        return this;
    }

    public DPDramaDetailConfig hideLeftTopTips(boolean hide, View.OnClickListener listener) {
        return this;
    }

    public DPDramaDetailConfig hideMore(boolean hide) {
        return this;
    }

    /**
     * Dropped here, unlike the DP SDK, so isNeedBlock and showAdIfNeeded are never asked.
     */
    public DPDramaDetailConfig listener(IDPDramaListener listener) {
        return this;
    }
}
