/* Stand-in for the Pangle short-drama (DP) SDK (not served by any registry): the news page's channel. */
package com.bytedance.sdk.dp;

public class DPWidgetNewsParams {

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    public DPWidgetNewsParams channelCategory(String category) {
        return this;
    }
}
