/*
 * Given a function that starts the video, shows the loading animation and then asks the
 * DramaPlayPresenter for a reward ad at the packet's adPosition. It passes HideLoadingAction and a
 * RedpackLoadCallback that wraps that function.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.ProgressRedpack

class ProgressRedpackReceiveAction(
    private val activity: DramaPlayActivity,
    private val progressRedpackBean: ProgressRedpack
) : ((String) -> Unit) -> Unit {

    override fun invoke(startWatchVideoFunction: (String) -> Unit) {
        activity.showLoadingWithAni()
        (activity.getPresenterOf() as DramaPlayPresenter).showRewardAd(
            progressRedpackBean.adPosition,
            -2,
            HideLoadingAction(activity),
            RedpackLoadCallback(activity, startWatchVideoFunction)
        )
    }
}
