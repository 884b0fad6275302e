/*
 * Callbacks for a content load failure, and for clicks and impressions of both ads and content
 * items.
 */
package com.telmeno.core.contentsdk.base.info;

/**
 * 资讯内容的加载与点击、曝光回调
 */
public interface ContentListener {
    void onLoadDataError(String message);

    void onAdClick();

    void onAdImpression(String id);

    void onContentClick();

    void onContentImpression(String id);
}
