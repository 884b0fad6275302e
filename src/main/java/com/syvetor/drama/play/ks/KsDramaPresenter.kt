package com.syvetor.drama.play.ks

import unnamed.SimpleTimer

internal class KsDramaPresenter : SimpleTimer {

    override fun start() {

    }

    override fun pause() {

    }

    override fun resume() {

    }

}
