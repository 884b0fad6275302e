/*
 * A synchronized singleton that tracks two things separately: a map from each monitor key to its
 * list of watched views, and the last resource id for each ad type, with a flag saying whether the
 * latest save repeated it.
 */
package com.telmeno.core.adcore.ad.loader.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Watches a shown video ad: which ads are being shown (by key, with the views they watch), and whether a shown ad's
 * resource is the one shown before.
 */
public final class AdActionControl {
    private static final AdActionControl INSTANCE = new AdActionControl();
    private final Map<String, ArrayList<String>> monitors = new HashMap<>();
    private final Map<String, String> lastResourceIds = new HashMap<>();
    private boolean clickSame;

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    public synchronized void startMonitor(String key, ArrayList<String> monitorList) {
        // A second start for the same key replaces its earlier list.
        monitors.put(key, monitorList);
    }

    /** Ends the monitor of the key; true when the ad was being watched. */
    public synchronized boolean stopMonitor(String key) {
        return monitors.remove(key) != null;
    }

    /** Whether the last shown ad's resource was the same as the one before it. */
    public synchronized boolean isClickSame() {
        return clickSame;
    }

    /** Keeps the resource id of the type's shown ad; true when it is the id kept before. */
    public synchronized boolean saveResuourceId(String type, String resourceId) {
        // put returns the type's previous id. Saving r1 and then r1 again gives true, and a
        // following r2 gives false; a null id always gives false. The flag is shared across types,
        // so isClickSame reflects the type saved last.
        String last = lastResourceIds.put(type, resourceId);
        clickSame = resourceId != null && resourceId.equals(last);
        return clickSame;
    }
}
