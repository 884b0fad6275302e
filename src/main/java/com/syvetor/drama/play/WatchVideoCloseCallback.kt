/*
 * Close handler that fires onWatchDone if it is set, then forwards the array and the balance to
 * delegateDoubleItSuccess.
 */
package com.syvetor.drama.play

class WatchVideoCloseCallback(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String
) : (IntArray?) -> Unit {
    override fun invoke(it: IntArray?) {
        radarView.onWatchDone?.invoke()
        radarView.delegateDoubleItSuccess(it, addBalance)
    }

}
