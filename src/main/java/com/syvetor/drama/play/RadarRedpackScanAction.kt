/*
 * Answers the view's scan request at once, on the same call, with the presenter's red packet text;
 * a null text means no rebate this round.
 */
package com.syvetor.drama.play

internal class RadarRedpackScanAction(
    private val activity: DramaPlayActivity
) : ((String?) -> Unit) -> Unit {
    override fun invoke(callback: (String?) -> Unit) {
        callback((activity.getPresenterOf() as DramaPlayPresenter).getRedpackText())
    }
}
