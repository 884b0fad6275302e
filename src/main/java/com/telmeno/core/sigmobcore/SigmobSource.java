/*
 * An ad source that carries two fixed strings set at construction, the app id and the app key, and
 * only exposes them through getters; it does no encryption itself.
 */
package com.telmeno.core.sigmobcore;

import com.telmeno.core.adcore.ad.source.AdSource;

/** The Sigmob network: its app id and the app key its bid prices are encrypted with. */
public class SigmobSource extends AdSource {
    private final String appId;
    private final String sigmobAppKey;

    public SigmobSource(String sourceType, String appId, String sigmobAppKey) {
        super(sourceType);
        this.appId = appId;
        this.sigmobAppKey = sigmobAppKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getSigmobAppKey() {
        return sigmobAppKey;
    }
}
