/*
 * Go handler that fires onClickRedPacket if it is set, then forwards the array and the balance to
 * delegateDoubleItSuccess.
 */
package com.syvetor.drama.play

class WatchVideoGoCallback(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String
) : (IntArray?) -> Unit {
    override fun invoke(it: IntArray?) {
        radarView.onClickRedPacket?.invoke()
        radarView.delegateDoubleItSuccess(it, addBalance)
    }

}
