package com.syvetor.drama.play

internal class RadarRedpackTextCallback(
    private val activity: DramaPlayActivity
) : ((String) -> Unit) -> Unit {
    override fun invoke(callback: (String) -> Unit) {
        callback((activity.presenter as DramaPlayPresenter).getRedpackText())
    }
}
