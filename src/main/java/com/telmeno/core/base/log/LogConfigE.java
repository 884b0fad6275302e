/*
 * Log tags, each a constant with a readable description; the string used for matching is the
 * constant's name, not the description.
 */
package com.telmeno.core.base.log;

/**
 * The SDK's log tags; each can be switched on and off in the debug panel.
 */
public enum LogConfigE {
    AD_LOAD("ad load"),
    AD_SOURCE("ad source"),
    USER_TAG("user"),
    AD_STAT_UPLOAD_TAG("ad statistics upload"),
    AD_STATIST_LOG("ad statistics"),
    RECORD_AD_SHOW_COUNT("ad show count"),
    HIGH_ECPM("high ecpm"),
    NET_REQUEST("net request"),
    INNER_SENSORS_DATA("inner sensors data"),
    WIND_CONTROL("wind control"),
    BEHAVIOR("behavior"),
    PUSH("push"),
    AD_LOADER_INTERCEPT("ad loader intercept"),
    AUTO_AD_LOAD("auto ad load"),
    AD_CACHE_NOTIFY("ad cache notify"),
    AD_CACHE_POOL("ad cache pool");

    private final String desc;

    LogConfigE(String desc) {
        this.desc = desc;
    }

    /**
     * Returns name(), not desc, so AD_LOAD's tag is "AD_LOAD" while its desc is "ad load";
     * LogManager and LogTagFilter both match on this value.
     */
    public String getValue() {
        return name();
    }

    public String getDesc() {
        return desc;
    }
}
