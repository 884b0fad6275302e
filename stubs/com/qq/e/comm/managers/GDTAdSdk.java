// Stand-in for the GDT ad SDK (not served by any registry): the SDK manager; the buyer id for server bidding is empty.
package com.qq.e.comm.managers;

import java.util.Map;

public class GDTAdSdk {
    private static final GDTAdSdk MANAGER = new GDTAdSdk();

    public static GDTAdSdk getGDTAdManger() {
        return MANAGER;
    }

    public String getBuyerId(Map<String, Object> options) {
        return "";
    }
}
