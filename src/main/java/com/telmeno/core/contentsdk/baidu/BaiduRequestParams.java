/*
 * BaiduRequestParams turns an InfoConfig, a ContentConfig and a channel id string into Baidu SDK
 * request objects and the plain values the content view needs. buildWebRequestParam feeds the
 * CpuAdView in BaiduContentView. buildRequest makes a CPUAdRequest whose font size comes from the
 * provider and whose city or list scene depends on the numeric channel. Every getter and builder
 * reads the provider again on each call, so a provider change shows up in the next request. The
 * only stored state is the three final fields set in the constructor.
 */
package com.telmeno.core.contentsdk.baidu;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.info.ContentListener;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

final class BaiduRequestParams {
    private final InfoConfig infoProvider;
    private final ContentConfig config;
    private final String channelId;

    BaiduRequestParams(InfoConfig infoProvider, ContentConfig config, String channelId) {
        this.infoProvider = infoProvider;
        this.config = config;
        this.channelId = channelId;
    }

    String getSourceId() {
        
long startTime = System.currentTimeMillis();
        String res = config.sourceId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363096212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    int getChannelIdInt() {
        
long startTime = System.currentTimeMillis();
        int channelIdInt;
        try {
            // Any parse failure, null included, falls back to 1090; for example "1080" gives 1080
            // and "news" gives 1090.
            channelIdInt = Integer.parseInt(channelId);
        } catch (Exception e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363096212L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // unparsable channel ids fall back to channel 1090
            return 1090;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363096212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channelIdInt;
    }

    CPUWebAdRequestParam buildWebRequestParam() {
        
long startTime = System.currentTimeMillis();
        String userId = DeviceIdUtils.getUniqueId();
        boolean isShowTitle = infoProvider.isShowTitle();
        String title = infoProvider.getTitle();
        // The web param always uses the REGULAR font instead of getFontSize. The dark-mode flag
        // comes from isShowTitle, and the city is set from the title whatever the channel is.
        CPUWebAdRequestParam.Builder requestParams = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(userId)
                .setLpFontSize(CpuLpFontSize.REGULAR)
                .setLpDarkMode(isShowTitle)
                .setCityIfLocalChannel(title);
        // TextUtils.isEmpty treats null and "" the same, so the sub-channel is set only for a
        // non-empty URL.
        if (!TextUtils.isEmpty(infoProvider.getUrl())) {
            requestParams.setSubChannelId(infoProvider.getUrl());
        }
        CPUWebAdRequestParam res = requestParams.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363096212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    CPUAdRequest buildRequest() {
        
long startTime = System.currentTimeMillis();
        CPUAdRequest.Builder requestParams = new CPUAdRequest.Builder();
        requestParams.setCustomUserId(DeviceIdUtils.getUniqueId());
        requestParams.setLpFontSize(getFontSize());
        requestParams.setLpDarkMode(infoProvider.isShowTitle());
        // Channel 1080 gets the title as its city, and 1090, which includes the parse fallback,
        // gets list scene 19. Any other channel gets neither.
        int channelId = getChannelIdInt();
        if (channelId == 1080) {
            requestParams.setCityIfLocalChannel(infoProvider.getTitle());
        } else if (channelId == 1090) {
            requestParams.setListScene(19);
        }
        if (!TextUtils.isEmpty(infoProvider.getUrl())) {
            requestParams.setSubChannelId(infoProvider.getUrl());
        }
        CPUAdRequest res = requestParams.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363096212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    CpuLpFontSize getFontSize() {
        
long startTime = System.currentTimeMillis();
        CpuLpFontSize res;
        // SMALL and LARGE map to the matching SDK sizes, and every other value maps to REGULAR; a
        // null text size would make this enum switch throw NullPointerException.
        switch (infoProvider.getTextSize()) {
            case SMALL:
                res = CpuLpFontSize.SMALL;
                break;
            case LARGE:
                res = CpuLpFontSize.LARGE;
                break;
            default:
                res = CpuLpFontSize.REGULAR;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363096212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    int getLayoutMode() {
        
long startTime = System.currentTimeMillis();
        // Returns the provider's page count unchanged.
        int res = infoProvider.getPageCount();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363096212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    boolean isDarkMode() {
        
long startTime = System.currentTimeMillis();
        // Reads the same isShowTitle flag that both builders pass to setLpDarkMode.
        boolean res = infoProvider.isShowTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363096212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    int getScene() {
        
long startTime = System.currentTimeMillis();
        // Returns the provider's max-chars value unchanged.
        int res = infoProvider.getMaxChars();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363096212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    ContentConfig getConfig() {
        
long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363096212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    ContentListener getListener() {
        
long startTime = System.currentTimeMillis();
        // May be null, so BaiduContentView checks the result in each callback before using it.
        ContentListener res = infoProvider.getCallback();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363096212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }
}
