/*
 * Public fields set before the config is handed over. logConfig picks the log categories, and
 * extraInfo carries any further JSON.
 */
package com.syvetor.basis.componentprovider.syh.bean;

import org.json.JSONObject;

/** What the app gives the ad SDK at start: its product id, SDK option, extra info and the logs it writes. */
public class AdSdkConfig {
    public String productId;
    public String sdkOption;
    public JSONObject extraInfo;
    public LogConfig logConfig;
    /** The app's main page, which a launch config opens. */
    public Class<?> activityClass;
}
