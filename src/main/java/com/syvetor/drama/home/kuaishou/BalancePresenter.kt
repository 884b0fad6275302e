/*
 * Fetches balance info from the data center's primary callback and forwards it to the listener;
 * pause detaches the listener, so later results are dropped.
 */
package com.syvetor.drama.home.kuaishou

import com.syvetor.drama.datacenter.DramaDataCenter

import unnamed.SimpleTimer

class BalancePresenter : SimpleTimer {

    var callback: BalanceCallback? = null

    fun loadBalance() {
        DramaDataCenter.getPrimaryCallback().loadConfig { info ->
            callback?.balanceInfoCallback(info)
        }
    }

    override fun pause() {
        callback = null
    }

    override fun resume() {

    }

    override fun start() {

    }

}
