/*
 * Handles the result of DramaDataCenter.checkReady for a changed drama item: true pauses
 * red-packet scanning, and false leaves scanning as it is.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress

internal class DramaItemCallback(
    private val item: DramaProgress,
    private val activity: DramaPlayActivity,
) : (Boolean) -> Unit {

    override fun invoke(checkVip: Boolean) {
        if (checkVip) {
            activity.pauseScanRedPacked()
        }
    }
}
