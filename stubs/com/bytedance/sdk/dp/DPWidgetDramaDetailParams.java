/* Stand-in for the Pangle short-drama (DP) SDK (not served by any registry): the episode a drama page opens at. */
package com.bytedance.sdk.dp;

public class DPWidgetDramaDetailParams {

    int index;

    public static DPWidgetDramaDetailParams obtain() {
        return new DPWidgetDramaDetailParams();
    }

    /**
     * Dropped here, unlike the DP SDK; only index reaches the page.
     */
    public DPWidgetDramaDetailParams id(long id) {
        return this;
    }

    public DPWidgetDramaDetailParams index(int index) {
        this.index = index;
        return this;
    }

    public DPWidgetDramaDetailParams detailConfig(DPDramaDetailConfig detailConfig) {
        return this;
    }
}
