/*
 * Receives either a channel's loaded feed items or an error message.
 */
package com.telmeno.core.contentsdk.base.info;

import java.util.List;

/**
 * 一个频道的资讯加载结果
 */
public interface InfoListener {
    void onLoadedContent(String channel, List<InfoItem> data);

    void onLoadedContentError(String message);
}
