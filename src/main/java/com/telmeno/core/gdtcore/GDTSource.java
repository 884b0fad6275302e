/*
 * An ad source that also carries a fixed app id, set once at construction and read only through
 * getAppId.
 */
package com.telmeno.core.gdtcore;

import com.telmeno.core.adcore.ad.source.AdSource;

/** GDT's ad network: its source name and the app id its loaders request ads with. */
public class GDTSource extends AdSource {
    private final String appId;

    public GDTSource(String sourceType, String appId) {
        super(sourceType);
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
