/*
 * Carries one content-platform configuration read from JSON by fastjson. getChannelId reads the
 * first channel id as an int, falling back to 1090, and getSessionId creates a session id from
 * DeviceInfo on first use and keeps it.
 */
package com.telmeno.core.contentsdk.base.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import unnamed.DeviceInfo;

public class ContentConfig implements Serializable {
    public String platform;
    /**
     * fastjson reads and writes this field under the key named here rather than the Java field
     * name, and the next four annotated fields work the same way.
     */
    @JSONField(name = "feedAdvertisingIdBeforeChapters")
    public String csjAdCodePreId;
    @JSONField(name = "feedAdvertisingIdBetweenChapters")
    public String csjAdCodeMidId;

    @JSONField(name = "homeScreenInsertAdvertisingId")
    public String csjAdCodeInsertId;
    @JSONField(name = "incentiveAdvertisingId")
    public String csjAdCodeExciteId;
    @JSONField(name = "baseBannerAdvertisingId")
    public String csjAdCodeBannerId;
    public String type;
    public String sourceId;
    public String style;
    public String adPosId;
    public String promoteId;
    public String prdId;
    public List<String> channelIds;
    public String stgId;
    public String contentPosId;
    public String contentPosName;
    public String audienceId;
    private String mSessionId;


    /**
     * Only the first entry counts: ["12","7"] gives 12, while null, an empty list, an empty first
     * entry or "abc" all give 1090.
     */
    public int getChannelId() {
        if (channelIds == null || channelIds.isEmpty()) {
            return 1090;
        }
        String key = channelIds.get(0);
        if (TextUtils.isEmpty(key)) {
            return 1090;
        }
        try {
            return Integer.parseInt(key);
        } catch (Exception ex) {
            // not a number: fall back to the default channel
        }
        return 1090;
    }

    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    /**
     * An unset or empty id is generated on first read and then reused until setSessionId stores
     * another.
     */
    public String getSessionId() {
        if(TextUtils.isEmpty(mSessionId)) {
            mSessionId = DeviceInfo.generateSessionId();
        }
        return mSessionId;
    }
}
