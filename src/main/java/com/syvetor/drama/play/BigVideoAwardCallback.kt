/*
 * Handles the award result of the big-video flow. A null award posts a PlayRecord with type -1 on
 * the default EventBus, runs the close function and resets the radar. Any other award is stored on
 * the radar's fanliDialog, which gets close and go callbacks carrying that award before it is
 * shown.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.vipgift.StringDecoder

import org.greenrobot.eventbus.EventBus

class BigVideoAwardCallback(
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean
) : (String?) -> Unit {
    override fun invoke(award: String?) {
        // Null means there is no award, so the event is posted before the close function runs and
        // the radar is reset.
        if (award == null) {
            EventBus.getDefault().post(PlayRecord().apply {
                type = -1
                title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            })
            showRadarRedPacketsDialogCloseFun()
            radarView.resetRadar()
        } else {
            radarView.fanliDialog.awardNumber = award
            // Both callbacks are set before show(), so whichever button is pressed already has the
            // award string to pass on.
            radarView.fanliDialog.closeRunnable = (
                BigVideoCloseCallback(
                    radarView,
                    validCache,
                    active,
                    showRadarRedPacketsDialogCloseFun,
                    award
                )
            )
            radarView.fanliDialog.goRunnable = (
                BigVideoGoCallback(
                    radarView,
                    validCache,
                    active,
                    showRadarRedPacketsDialogCloseFun,
                    award
                )
            )
            // A null textAction is skipped by the safe call, and ecpm is passed as its string
            // form.
            radarView.textAction?.invoke(validCache.ecpm.toString(), active)
            radarView.prepareRadar()
            radarView.fanliDialog.show()
        }
    }

}
