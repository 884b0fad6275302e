/*
 * A base source that only records its network name and sets ready on init; isReady stays false
 * until init runs.
 */
package com.telmeno.core.adcore.ad.source;

import android.content.Context;

import com.telmeno.core.adcore.core.AdCoreConfig;

/** An ad network: its name and whether its SDK is started. Each network's source starts its own SDK. */
public class AdSource {
    private final String sourceType;
    private boolean ready;

    public AdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public boolean isReady() {
        return ready;
    }

    public void init(Context context, AdCoreConfig config) {
        ready = true;
    }
}
