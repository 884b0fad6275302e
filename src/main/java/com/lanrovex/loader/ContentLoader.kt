/*
 * Builds news fragments from the DPSdk widget factory, either a tabbed page of all channels or a
 * single-tab page fixed to one channel category. Each call creates a new widget and returns its
 * fragment.
 */
package com.lanrovex.loader

import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.telmeno.core.contentsdk.base.model.ContentConfig

/**
 * 穿山甲内容列表加载器
 */
class ContentLoader {

    fun createContentFragment(contentConfig: ContentConfig): Fragment =
        DPSdk.factory().createNewsTabs(DPWidgetNewsParams.obtain()).fragment

    /**
     * The category string goes into the widget params unchecked.
     */
    fun createChannelFragment(channelCategory: String, contentConfig: ContentConfig): Fragment =
        DPSdk.factory().createNewsOneTab(DPWidgetNewsParams.obtain().channelCategory(channelCategory)).fragment
}
