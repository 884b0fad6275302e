/*
 * Bridges the tube page's interaction events to the app listeners. Channel clicks go to the fixed
 * click listener, while block checks and ad requests go to whatever interactListener the loader
 * holds at that moment. Content items are mapped through DramaMapper, and the app's reward outcome
 * is relayed back to the SDK callback through RewardCallbackAdapter.
 */
package com.lanrovex.loader

import android.app.Activity
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.kwad.sdk.api.KsContentPage.ContentItem
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData

internal class KsTubeInteractAdapter(
    private val tubeChannelClickListener: GZKsContentPage.TubeChannelClickListener,
    private val loader: KsDramaLoader
): KsTubePage.InteractListener {
    override fun onTubeChannelClick(p0: KSTubeChannelData?) {
        tubeChannelClickListener.onTubeChannelClick(mapper.toChannel(p0))
    }

    override fun isNeedBlock(p0: ContentItem?): Boolean {
        val interactListener = loader.interactListener
        // With no interact listener set, nothing is blocked.
        return interactListener?.isNeedBlock(mapper.toPlayItem(p0)) ?: false
    }

    override fun showAdIfNeeded(
        activity: Activity?,
        contentItem: ContentItem?,
        rewardCallback: KsTubePage.RewardCallback?
    ) {
        loader.interactListener?.showAdIfNeeded(activity,
            mapper.toPlayItem(contentItem), RewardCallbackAdapter(rewardCallback)
        )
    }

    /**
     * Translates the app's reward outcome into the SDK callback's methods, and does nothing when
     * the SDK callback is null.
     */
    private class RewardCallbackAdapter(
        private val callback: KsTubePage.RewardCallback?
    ): GZKsContentPage.InteractListener.RewardCallback {
        override fun onRewarded() {
            callback?.onRewardArrived()
        }

        override fun onRewardFailed(p0: Int) {
            callback?.onRewardFail(p0)
        }
    }

    companion object {
        private val mapper = KsDramaLoader.DramaMapper.instance
    }
}
