/* Stand-in for the Kuaishou ads SDK (not served by any registry): hands out the loader; there is no player to pause or resume. */
package com.kwad.sdk.api;

public class KsAdSDK {

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    /**
     * Does nothing; the real SDK resumes its current player.
     */
    public static void resumeCurrentPlayer() {
    }

    public static void pauseCurrentPlayer() {
    }
}
