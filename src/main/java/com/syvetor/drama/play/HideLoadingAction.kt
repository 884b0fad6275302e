/*
 * Wraps the activity's hideLoading call as a no-argument function value.
 */
package com.syvetor.drama.play

class HideLoadingAction(
    private val activity: DramaPlayActivity
) : () -> Unit {

    override fun invoke() {
        activity.hideLoading()
    }
}
