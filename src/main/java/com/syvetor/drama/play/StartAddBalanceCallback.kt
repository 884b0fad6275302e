/*
 * Starts the radar animation once an add-balance string arrives. delegateRadarAnimation receives
 * the inverse of active, a StartRadarCallback that carries the balance, and a callback that swaps
 * in the big red pocket image.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

class StartAddBalanceCallback(
    private val radarView: RadarRedPacketsView,
    private val active: Boolean,
    private val validCache: ValidCache,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit
) : (String) -> Unit {

    override fun invoke(addBalance: String) {
        radarView.delegateRadarAnimation(
            !active,
            StartRadarCallback(
                radarView,
                addBalance,
                validCache,
                active,
                showRadarRedPacketsDialogCloseFun
            ),
            ShowRedPocketImageCallback(radarView)
        )
    }
}
