/* Stand-in for the Pangle (CSJ) ads SDK (not served by any registry): hands out the ad loader; bidding tokens are empty. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    public String getBiddingToken(AdSlot adSlot, boolean express, int adType) {
        return "";
    }
}
