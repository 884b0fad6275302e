/*
 * Go callback for the big-video award dialog. It follows the same steps as the close callback,
 * except that ecpm and active go to countAction before the close function and
 * delegateDoubleItSuccess run.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

class BigVideoGoCallback(
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val addBalance: String
) : (IntArray?) -> Unit {
    override fun invoke(it: IntArray?) {
        radarView.countAction?.invoke(validCache.ecpm.toString(), active)
        showRadarRedPacketsDialogCloseFun()
        radarView.delegateDoubleItSuccess(it, addBalance)
    }

}
