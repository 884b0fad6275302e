/*
 * These timer hooks have empty bodies, so this presenter does no work.
 */
package com.syvetor.drama.play.ks

import unnamed.SimpleTimer

class KsDramaPresenter : SimpleTimer {

    override fun start() {

    }

    override fun pause() {

    }

    override fun resume() {

    }

}
