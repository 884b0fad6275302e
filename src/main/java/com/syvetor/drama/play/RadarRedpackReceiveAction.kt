/*
 * Fits RadarRedPacketsView's receive listener, which passes its claimedCount as the Int argument
 * here.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.RadarRedpack

class RadarRedpackReceiveAction(
    private val activity: DramaPlayActivity,
    private val radarRedpackBean: RadarRedpack
) : Function2<Int, Function1<String, Unit>, Unit> {

    override fun invoke(redPackageId: Int, startAdImpl: Function1<String, Unit>) {
        activity.showLoadingWithAni()


        // The loading indicator is shown before the presenter is asked for a reward ad of the
        // bean's type, and the two callbacks handle hiding the indicator and the watched video.
        activity.getPresenterOf().showRewardAd(radarRedpackBean.type, redPackageId, HideLoadingCallback(activity), WatchVideoCallback(activity, startAdImpl))
    }

}
