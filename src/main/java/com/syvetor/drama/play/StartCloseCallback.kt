package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

/**
 * Close handler that StartRadarCallback installs on bigDialog. The array it receives is not used.
 */
class StartCloseCallback(
    private val endAni: () -> Unit,
    private val radarView: RadarRedPacketsView,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val addBalance: String,
    private val validCache: ValidCache,
    private val active: Boolean
) : (IntArray?) -> Unit {

    override fun invoke(it: IntArray?) {
        endAni()
        radarView.resetRadar()
        showRadarRedPacketsDialogCloseFun.invoke()
        // This runs after the radar reset and the close function, and it is skipped when
        // doubleItAction is null.
        radarView.doubleItAction?.invoke(addBalance, validCache.ecpm.toString(), active)

    }
}
