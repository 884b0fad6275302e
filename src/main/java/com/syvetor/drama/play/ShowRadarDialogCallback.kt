/*
 * Runs after the radar dialog yields its ids, which are ignored. It calls endNoAni, starts the big
 * video flow on the view with the cache and active flag, and reports the reward through
 * rewardAction.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

class ShowRadarDialogCallback(
    private val endNoAni: () -> Unit,
    private val view: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val addBalance: String
) : (IntArray?) -> Unit {
    override fun invoke(ids: IntArray?) {
            endNoAni()
            view.delegateWatchBigVideo(validCache, active, showRadarRedPacketsDialogCloseFun)
            // The cache value is passed as a string alongside the addBalance captured at
            // construction.
            view.rewardAction?.invoke(addBalance, validCache.value.toString(), active)
    }
}
