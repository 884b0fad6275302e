/*
 * Asks the play presenter to observe the red packet state again whenever the view reports
 * completion.
 */
package com.syvetor.drama.play

internal class RadarRedpackCompleteAction(
    private val activity: DramaPlayActivity
) : () -> Unit {
    override fun invoke() {
        (activity.getPresenterOf() as DramaPlayPresenter).observeRedpackState()
    }
}
