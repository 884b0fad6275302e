/*
 * Serves only as a namespace: the private constructor means no instance can be made, and the
 * nested interfaces are what callers implement or receive. A Page exposes its fragment and its
 * back handling. PageListener and VideoListener hear page and playback events for a KsDramaItem
 * that may be null. InteractListener gates episodes and reports the reward through RewardCallback.
 */
package com.syvetor.basis.componentprovider.thridggsdk.drama.ks

import android.app.Activity
import androidx.fragment.app.Fragment

/** The Kuaishou drama pages and the listeners they report to. */
class GZKsContentPage private constructor() {

    interface Page {
        fun getFragment(): Fragment
        fun onBackPressed(): Boolean
    }

    /** A page held around the SDK's own page object. */
    interface PageHolder : Page

    /**
     * A fun interface, so a Kotlin lambda can stand in for it.
     */
    fun interface TubeChannelClickListener {
        fun onTubeChannelClick(channel: KsPageListener?)
    }

    interface PageListener {
        fun onPageEnter(item: KsDramaItem?)
        fun onPageResume(item: KsDramaItem?)
        fun onPagePause(item: KsDramaItem?)
        fun onPageLeave(item: KsDramaItem?)
    }

    interface VideoListener {
        fun onVideoPlayStart(item: KsDramaItem?)
        fun onVideoPlayPaused(item: KsDramaItem?)
        fun onVideoPlayResume(item: KsDramaItem?)
        fun onVideoPlayCompleted(item: KsDramaItem?)
        fun onVideoPlayError(item: KsDramaItem?, what: Int, extra: Int)
    }

    /** Decides whether an episode is blocked and shows the unlock ad. */
    interface InteractListener {
        fun isNeedBlock(item: KsDramaItem?): Boolean
        /**
         * The answer comes back through rewardCallback, either onRewarded or onRewardFailed with
         * an int code.
         */
        fun showAdIfNeeded(activity: Activity?, item: KsDramaItem?, rewardCallback: RewardCallback)

        interface RewardCallback {
            fun onRewarded()
            fun onRewardFailed(code: Int)
        }
    }
}
