/*
 * Close callback for the big-video award dialog. It reports ecpm and active through drawAction if
 * that is set, runs the close function, then passes the received array and the award string to
 * delegateDoubleItSuccess.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

class BigVideoCloseCallback(
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val addBalance: String
) : (IntArray?) -> Unit {
    override fun invoke(it: IntArray?) {
        radarView.drawAction?.invoke(validCache.ecpm.toString(), active)
        showRadarRedPacketsDialogCloseFun()
        radarView.delegateDoubleItSuccess(it, addBalance)
    }

}
