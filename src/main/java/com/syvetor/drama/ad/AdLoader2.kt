/*
 * Wraps one AdManager for a single ad position. The init block builds a preloading AdLoadConfig
 * whose callback invokes the callback with this loader on each successful load, and schedules
 * another load one minute after a failure. requestAd, showAd and getLoadedAd all go through that
 * one AdManager.
 */
package com.syvetor.drama.ad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.syvetor.basis.componentprovider.syh.AdCallback
import com.syvetor.basis.componentprovider.syh.bean.AdInfo2
import com.syvetor.basis.componentprovider.syh.bean.AdLoadConfig
import com.syvetor.basis.utils.AppContextHolder

class AdLoader2(private var position: String, private var callback: (AdLoader2) -> Unit) {
    fun getPosition(): String {
        return position
    }

    /**
     * Changes only what getPosition returns; the AdManager keeps the config built with the
     * constructor's position.
     */
    fun setPosition(pos: String) {
        position = pos
    }

    companion object {
        /**
         * 60 * 1000 = 60,000 ms, so each failed load is retried one minute later.
         */
        private const val RELOAD_DELAY_MS = 60 * 1000L
    }

    fun setCallback(callback: (AdLoader2) -> Unit) {
        this.callback = callback
    }

    fun getCallback(): (AdLoader2) -> Unit {
        return callback;
    }

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val loader: AdManager

    init {
        val config = AdLoadConfig();
        config.setContext(AppContextHolder.getApplication());
        config.setPosition(position);
        config.setPreload(true);
        config.setCallback(object : AdCallback() {

            override fun onAdLoaded() {
                super.onAdLoaded()
                callback.invoke(this@AdLoader2)
            }

            override fun onAdFailed(error: String) {
                super.onAdFailed(error)
                // Retry the request after a delay when loading fails
                mainHandler.postDelayed({
                    requestAd()
                }, RELOAD_DELAY_MS)
            }
        })
        this.loader = AdManager(config)
    }

    fun getLoadedAd(): AdInfo2 {
        return loader.getAdData()
    }

    fun requestAd() {
        loader.load()
    }

    fun showAd(activity: Activity){
        loader.show(activity);
        // Starts a new load as soon as the current ad is shown.
        loader.load()
    }
}
