/*
 * Adapts DramaPlayActivity.hideLoading into a no-argument function returning Unit.
 */
package com.syvetor.drama.play

class HideLoadingCallback(private val activity: DramaPlayActivity) : Function0<Unit> {

    override fun invoke() {
        activity.hideLoading()
    }

}
