/*
 * Adapts an ad-load result for the play screen by updating the activity's loading indicator, then
 * passing the same AdManager, or null, on to the wrapped callback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.ad.AdManager
import com.syvetor.vipgift.StringDecoder

internal class RadarRedpackReadyCallback(
    private val activity: DramaPlayActivity,
    private val radarRedReadyShowAdFunCallBack: (AdManager?) -> Unit
) : (AdManager?) -> Unit {
    override fun invoke(ad: AdManager?) {
        // A null ad still reaches the wrapped callback, after an auto-hiding loading message.
        if (ad == null) {
            activity.showLoadingAutoHide(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            radarRedReadyShowAdFunCallBack(null)
        } else {
            activity.hideLoading()
            radarRedReadyShowAdFunCallBack(ad)
        }
    }
}
