/*
 * Receives the fragment provider and its channel names once the feed configuration loads; errors
 * arrive through the inherited LoadErrorListener.
 */
package com.telmeno.core.contentsdk.base.info;

import com.telmeno.core.contentsdk.base.LoadErrorListener;

import java.util.List;

/**
 * 资讯配置加载结果：资讯提供者与它的频道
 */
public interface InfoLoadListener extends LoadErrorListener {
    void onLoaded(FragmentProvider provider, List<String> channels);
}
