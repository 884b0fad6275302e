package com.syvetor.drama.play

class ObserveRedpackStateAction(
    private val activity: DramaPlayActivity
) : () -> Unit {

    override fun invoke() {
        (activity.presenter as DramaPlayPresenter).observeRedpackState()
    }
}
