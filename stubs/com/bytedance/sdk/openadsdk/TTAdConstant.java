/* Stand-in for the Pangle (CSJ) ads SDK (not served by any registry): the constants the callers name. */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {

    /**
     * Pangle's enum lists more scenes than this one.
     */
    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
