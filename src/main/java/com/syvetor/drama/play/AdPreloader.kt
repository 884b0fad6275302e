/*
 * Keeps a shared preloader that polls AdLoaderPool for valid ad caches, picks one whose eCPM
 * passes the stored high-eCPM rules, and hands it to onAdLoaded. startPreload registers a pool
 * listener, runs a first check, arms a 60 s watchdog and asks every loader to load. After that,
 * pool events, resume, the watchdog and the completion lambda given to onAdLoaded all call
 * checkAndShowAd. The paused and adShowing flags gate each check. loadedCaches holds picked caches
 * still present in the pool, and shownCaches holds every cache ever picked. stop detaches the
 * listener and drops all pending handler work.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.syvetor.basis.componentprovider.syh.AdCallback
import com.syvetor.basis.componentprovider.syh.bean.AdLoadConfig
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.ad.AdLoader2
import com.syvetor.drama.ad.AdLoaderPool
import com.syvetor.drama.ad.AdManager
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.vipgift.StringDecoder
import unnamed.EcpmChecker
import java.util.TreeSet

/**
 * 广告预加载总控类：轮询有效缓存并通知展示
 */
class AdPreloader {
    /**
     * While true, checkAndShowAd returns at once; resume clears it.
     */
    private var paused = false
    /**
     * A TreeSet orders items by ValidCache's own comparison and treats equal-comparing items as
     * duplicates; first() is the baseline that a new candidate's ecpm must beat.
     */
    private val loadedCaches = TreeSet<ValidCache>()
    /**
     * Set just before onAdLoaded is invoked; only the completion lambda, startPreload or stop
     * clear it, so no other cache is picked meanwhile.
     */
    private var adShowing = false

    /**
     * Receives the first valid cache whose cacheId is not in shownCaches, at most once per check.
     */
    var onCacheReady: ((ValidCache) -> Unit)? = null
    var onCacheListChanged: ((Set<ValidCache>) -> Unit)? = null

    // 用于通知广告已缓存
    var onAdLoaded: ((manual: Boolean, ValidCache, () -> Unit) -> Unit)? = null

    companion object {
        private const val MIN_CHECK_INTERVAL_MS = 10_000L
        private const val TIMEOUT_MS = 60_000L // 60秒超时
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val instance: AdPreloader by lazy {
            AdPreloader()
        }
    }

    /**
     * Created once and reused, so stop removes the same reference that startPreload added.
     */
    private var playerListener: ((AdLoader2) -> Unit)? = null

    // 记录已展示的广告
    private val shownCaches = TreeSet<ValidCache>()

    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Watchdog check: checkAndShowAd cancels it on entry, resetTimeout re-arms it at 60 s, and the
     * completion lambda re-arms it at 10 s.
     */
    private val timeoutTask by lazy {
        Runnable {
            // 广告超时未加载，重新检查
            LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            checkAndShowAd(false)
        }
    }
    /**
     * Built once with a fixed position; only preloadAd uses it.
     */
    private val adManager: AdManager

    init {
        //设置广告参数
        val config = AdLoadConfig()
        config.setContext(AppContextHolder.getContext())
        config.setPosition(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        adManager = AdManager(config)
    }

    /**
     * Clears adShowing before the first check so a stale flag from an earlier session cannot block
     * it; requestAll runs after the check, so that check only sees caches that are already loaded.
     */
    fun startPreload() {
        if (playerListener == null) {
            playerListener = { checkAndShowAd(false) }
        }
        playerListener?.let { AdLoaderPool.instance.addListener(it) }
        adShowing = false

        resetTimeout()
        AdLoaderPool.instance.requestAll()
    }

    fun pause() {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        paused = true
    }

    fun resume() {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        paused = false
        // This delayed check is not the timeoutTask instance, so only stop cancels it.
        handler.postDelayed({ checkAndShowAd(false) }, 10_000)
    }

    private fun resetTimeout() {
        // The check runs first because it removes any pending timeout; the fresh 60 s timeout is
        // posted after it.
        checkAndShowAd(false)
        handler.removeCallbacks(timeoutTask)
        handler.postDelayed(timeoutTask, TIMEOUT_MS)
    }

    fun stop() {
        playerListener?.let { AdLoaderPool.instance.removeListener(it) }
        // A null token removes every pending callback, including resume's delayed checks.
        handler.removeCallbacksAndMessages(null)
        paused = false
        adShowing = false
    }

    /**
     * 检查并展示满足高eCPM条件的广告
     * @param manualRefresh 是否为手动刷新，透传给 onAdLoaded
     */
    fun checkAndShowAd(manualRefresh: Boolean = false) {
        // Any check, even one that returns early, cancels the watchdog.
        handler.removeCallbacks(timeoutTask)
        if (paused) {
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        if (adShowing) {
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }

        val theValidCaches = AdLoaderPool.instance.collectValidCaches()

        if (theValidCaches.isEmpty()) {
            // An empty pool clears loadedCaches, so the next valid cache only has to pass the
            // eligibility rule.
            loadedCaches.clear()
        } else {
            for (vc in theValidCaches) {
                if (containsShown(vc.cacheId)) continue
                // 通知有一个广告已缓存
                onCacheReady?.invoke(vc)
                break
            }

            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + theValidCaches)
            // 移除已不在有效缓存中的已加载广告
            val removeList = TreeSet<ValidCache>()
            // Prunes by cacheId, not by TreeSet comparison, so entries the pool no longer reports
            // are dropped.
            for (vc in loadedCaches) {
                if (theValidCaches.none { vc.cacheId == it.cacheId }) {
                    removeList.add(vc)
                }
            }
            loadedCaches.removeAll(removeList)
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadedCaches)

            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            // Candidates run in pool order. Already loaded ones only re-report the list. If the
            // baseline ecpm is 50 and a candidate has 30, the loop stops. At 80 the candidate goes
            // on to the eligibility rule.
            for (vc in theValidCaches) {
                if (containsLoaded(vc.cacheId)) {
                    onCacheListChanged?.invoke(loadedCaches)
                    continue
                }

                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + vc.ecpm)

                if (loadedCaches.isNotEmpty()) {
                    val firstVc = loadedCaches.first()
                    if (firstVc.ecpm >= vc.ecpm) {
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        break
                    }
                }

                val user = DramaDataCenter.getInstance().readLocalDrama()
                // A missing local record skips the candidate. The ecpm is passed as text.
                if (user == null || !EcpmChecker.isEligible(user.highEcpmJudgeList, user.highEcpmComparePre, vc.ecpm.toString())) {
                    continue
                }
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + vc.ecpm)
                loadedCaches.add(vc)
                // Recording here keeps onCacheReady from offering this cache again.
                shownCaches.add(vc) // 记录已展示的广告
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadedCaches)
                onCacheListChanged?.invoke(loadedCaches)
                adShowing = true
                    // The lambda the receiver calls when it is done clears adShowing and schedules
                    // the next check 10 s later.
                    onAdLoaded?.invoke(manualRefresh, vc) {
                        adShowing = false
                        handler.removeCallbacks(timeoutTask)
                        handler.postDelayed(timeoutTask, MIN_CHECK_INTERVAL_MS)
                    }
                // Returning here skips the final list notification, because one was already sent
                // above.
                return
            }
        }
        // Reached when no cache was picked, including when the pool is empty.
        onCacheListChanged?.invoke(loadedCaches)
    }

    fun containsLoaded(cacheId: String): Boolean = loadedCaches.any { it.cacheId == cacheId }
    fun containsShown(cacheId: String): Boolean = shownCaches.any { it.cacheId == cacheId }

    /**
     * 检查缓存列表是否有广告准备好了
     */
    fun hasReadyAd(): Boolean {
        // Unlike checkAndShowAd, this ignores paused and adShowing and invokes no callbacks. With
        // an empty pool it leaves loadedCaches as they are.
        val theValidCaches = AdLoaderPool.instance.collectValidCaches()
        if (theValidCaches.isNotEmpty()) {
            // 移除已不在有效缓存中的已加载广告
            val removeList = TreeSet<ValidCache>()
            for (vc in loadedCaches) {
                if (theValidCaches.none { vc.cacheId == it.cacheId }) {
                    removeList.add(vc)
                }
            }
            loadedCaches.removeAll(removeList)
        }
        
        if (loadedCaches.isNotEmpty()) {
            return true
        }
        
        if (theValidCaches.isNotEmpty()) {
            // 检查是否有满足条件的广告
            theValidCaches.forEach { vc ->
                val user = DramaDataCenter.getInstance().readLocalDrama()
                if (user != null && EcpmChecker.isEligible(user.highEcpmJudgeList, user.highEcpmComparePre, vc.ecpm.toString())) {
                    return true
                }
            }
        }
        return false
    }
    
    /**
     * 预加载并展示广告的方法
     */
    fun preloadAd(activity: Activity, vc: ValidCache, seriesId: Int, pageNum: Int, callback: (String?) -> Unit) {
        // Each call replaces the previous callback on the shared adManager.
        adManager.setCallback(object : AdCallback() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // 展示广告
                adManager.showIn(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // A loaded ad is shown, then another check runs.
                checkAndShowAd(false)
            }
            
            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                callback(null)
            }

            override fun onRewardFinish() {
                super.onRewardFinish()
                // A pageNum of 0 is sent as 1. Other values are sent unchanged. The result text
                // goes to callback.
                DramaDataCenter.getInstance().requestText(seriesId, if (pageNum == 0) 1 else pageNum, 1) { 
                    callback(it)
                }
            }
        })
        
        // 加载广告
        adManager.load()
    }
}
