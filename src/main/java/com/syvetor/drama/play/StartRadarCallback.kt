/*
 * Sets up and shows the radar's bigDialog once the radar animation supplies a position array and
 * two end functions. endNoAni goes into the go callback and endAni into the close callback, so the
 * button the user presses decides which end function runs.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

class StartRadarCallback(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit
) : (IntArray, () -> Unit, () -> Unit) -> Unit {

    override fun invoke(it: IntArray, endAni: () -> Unit, endNoAni: () -> Unit) {
        // The balance is stored on the dialog itself and is also captured by both callbacks.
        radarView.bigDialog.addBalance = addBalance
        radarView.bigDialog.goRunnable = (
            ShowRadarDialogCallback(
                endNoAni,
                radarView,
                validCache,
                active,
                showRadarRedPacketsDialogCloseFun,
                addBalance
            )
        )
        radarView.bigDialog.closeRunnable = (
            StartCloseCallback(
                endAni,
                radarView,
                showRadarRedPacketsDialogCloseFun,
                addBalance,
                validCache,
                active
            )
        )
        // The array from the animation positions the dialog before it is shown.
        radarView.bigDialog.xy(it)
        // A null bigRedPacketAction is skipped, and the radar is prepared only after this report.
        radarView.bigRedPacketAction?.invoke(addBalance, validCache.ecpm.toString(), active)
        radarView.prepareRadar()
        radarView.bigDialog.show()
    }
}
