/*
 * Shows the animated loading view, then has the presenter prepare an ad, passing the caller's
 * callback through RadarRedpackReadyCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.ad.AdManager

class RadarRedpackAdLoader(private val activity: DramaPlayActivity) :
    Function1<Function1<AdManager?, Unit>, Unit> {

    override fun invoke(callback: Function1<AdManager?, Unit>) {
        activity.showLoadingWithAni()

        activity.getPresenterOf().prepareAd(RadarRedpackReadyCallback(activity, callback))
    }

}
