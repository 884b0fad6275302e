/*
 * When invoked, casts the activity's presenter to DramaPlayPresenter and calls
 * observeRedpackState.
 */
package com.syvetor.drama.play

class ProgressRedpackCompleteAction(
    private val activity: DramaPlayActivity
) : () -> Unit {

    override fun invoke() {
        (activity.getPresenterOf() as DramaPlayPresenter).observeRedpackState()
    }
}
