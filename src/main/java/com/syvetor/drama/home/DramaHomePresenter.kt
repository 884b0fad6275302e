/*
 * Fetches the series list from DramaDataCenter and passes it to the attached view. pause clears
 * the view, so results that arrive afterwards are dropped.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DramaDataCenter
import unnamed.SimpleTimer

class DramaHomePresenter : SimpleTimer {

    var view: DramaHomeView? = null

    override fun start() {

    }

    fun loadAllDramaList() {
        DramaDataCenter.getInstance()
            .fetchSeriesList {
                view?.allDramaListByHeatTypeCallback(it)
            }
    }

    override fun pause() {
        view = null
    }

    override fun resume() {

    }
}
