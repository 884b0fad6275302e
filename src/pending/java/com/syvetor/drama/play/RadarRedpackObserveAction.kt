package com.syvetor.drama.play

internal class RadarRedpackObserveAction(
    private val activity: DramaPlayActivity
) : () -> Unit {
    override fun invoke() {
        (activity.presenter as DramaPlayPresenter).observeRedpackState()
    }
}
