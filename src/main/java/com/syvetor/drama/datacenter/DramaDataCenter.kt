/*
 * Keeps one shared DramaDataCenter that loads the user's drama account state from DramaApi, holds
 * it in memory fields, mirrors it into a CacheStore entry and answers callers through callbacks.
 * Most readers first try the in-memory or cached value and otherwise call loadDrama, which lets
 * one fetchStatus request run at a time and queues other callers until handleDramaResponse has
 * copied the response into the fields. Drama lists come from the drama provider or service and are
 * zipped with that load result by createEpisodeMerger, which joins each drama with the viewing
 * history through applyEpisode. Submissions such as fetchEpisodes and fetchSeries write the
 * returned balance, counters and history back into both memory and the cached entry. Results are
 * mostly posted through ThreadUtils2.runOnUiThread, while several getters answer a cached value
 * directly on the caller's thread.
 */
package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsPageListener
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.DateUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.datacenter.DramaProgress.EpisodeInfo
import com.syvetor.drama.model.DramaApi
import com.syvetor.drama.model.DramaIdLists
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.model.DramaUserInfo.BalanceInfo
import com.syvetor.drama.model.DramaUserInfo.ConfigInfo
import com.syvetor.drama.model.DramaUserInfo.ConfigInfo.RecommendDramaConfig
import com.syvetor.drama.model.DramaUserInfo.MemberInfo
import com.syvetor.drama.model.DramaUserInfo.UserStatisticalData
import com.syvetor.drama.model.DramaUserInfo.ViewDramaDetail
import com.syvetor.drama.model.DramaUserInfo.WithdrawInfo
import com.syvetor.drama.model.RedpackState
import com.syvetor.drama.model.UserAccountInfo
import com.syvetor.drama.model.UserBriefInfo
import com.syvetor.drama.util.NewUserFlag
import com.syvetor.drama.util.NumberUtils
import com.syvetor.drama.util.TimeCalibrator
import com.syvetor.drama.util.TimeManager
import com.syvetor.drama.web.DramaWindowHolder
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.CacheStore
import unnamed.Drama
import unnamed.ExecutorManager
import unnamed.LocalPrefs
import unnamed.LogWriter
import unnamed.ThreadUtils2

/**
 * 短剧数据中心：用户信息与剧集列表的加载和缓存。
 * 用户相关 -- 信息数据中心
 */
class DramaDataCenter {

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        /**
         * Default freshness window for loadDrama and fetchMergedList: a successful load younger
         * than this is reused instead of fetching again.
         */
        private const val TIMEOUT_MS = 30_000L                 // 默认超时时长
        /**
         * Passed as a freshness window, it makes any earlier successful load count as fresh,
         * because elapsedRealtime minus a positive stamp never exceeds Long.MAX_VALUE.
         */
        private const val NO_TIMEOUT = Long.MAX_VALUE           // 不限时长
        private const val CACHE_VALID_MS = 10 * 60 * 1000L      // 10 分钟
        /**
         * As a freshness window this can never be met: the elapsed time is never at or below
         * Long.MIN_VALUE, so such a call always goes to the network or joins a running request.
         */
        private const val MIN_TIMEOUT = Long.MIN_VALUE

        /**
         * MODE_FIRST is the starting value of responseState and mode; the other constants share
         * the value 2, and KS_SOURCE_TYPE is the one compared against the drama source type in
         * loadRelatedDramas and set in buildDramaItem.
         */
        const val MODE_FIRST = 1
        const val MODE_SECOND = 2
        const val STATE_LOADED = 2
        const val KS_SOURCE_TYPE = 2
        const val DEFAULT_COUNT = 2

        /**
         * Backing store for every accessor in this companion; lazy with an initializer object uses
         * Kotlin's default synchronized mode, so concurrent first calls still build a single
         * DramaDataCenter and the init block runs once.
         */
        private val holder: DramaDataCenter by lazy(DataCenterInitializer)

        /**
         * Every accessor in this companion, property or function, returns the same holder, so they
         * can be used interchangeably.
         */
        fun getInstance(): DramaDataCenter = resolveInstance()

        private fun resolveInstance(): DramaDataCenter = holder

        /**
         * 获取用户数据管理类
         */
        @get:JvmName("instanceRef")
        val instance: DramaDataCenter
            get() = holder

        /**
         * Each companion property carries a JvmName because a same-named get function sits beside
         * it (getInstance, getLazyInstance, getPrimaryCallback); without the rename the JVM
         * signatures would clash.
         */
        @get:JvmName("lazyInstanceRef")
        val lazyInstance: DramaDataCenter
            get() = holder

        fun getLazyInstance(): DramaDataCenter = holder

        fun getDataCenter(): DramaDataCenter = holder

        @get:JvmName("primaryCallbackRef")
        val primaryCallback: DramaDataCenter
            get() = holder

        fun getPrimaryCallback(): DramaDataCenter = holder

        /**
         * Applies a fetchStatus response: it takes the data string, parses it into DramaUserInfo,
         * copies it into the center's fields, records the new-user flag, calibrates the clock with
         * the server time and stores the raw data in CacheStore before reporting true. A null
         * response or a null parse result reports false and leaves every field as it was.
         */
        private fun handleDramaResponse(
            center: DramaDataCenter,
            onResult: (Boolean) -> Unit,
            autoSelect: Boolean,
            response: JSONObject?
        ) {
            LogUtils.debug(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // org.json optString returns an empty string, not null, for a missing key, so this
            // null check only catches a null response.
            val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data == null) {
                onResult(false)
                return
            }
            val userInfo = JSON.parseObject(data, DramaUserInfo::class.java)
            if (userInfo == null) {
                onResult(false)
                return
            }

            center.run {
                // Config is replaced only for autoSelect calls; loadDrama, the caller of
                // fetchDrama in this class, always passes true, so every regular load refreshes
                // it.
                if (autoSelect) {
                    dramaDetail = userInfo.configInfo
                }
                // dramaSourceType keeps the first value seen for the life of this instance; later
                // responses cannot change it, so requestDramaSourceType keeps answering the same
                // type after the first load.
                if (dramaSourceType == null) {
                    dramaSourceType = userInfo.dramaSourceType
                }

                // All remaining fields are overwritten on every response, so a field absent from a
                // later response replaces the earlier value with whatever the parser leaves in it,
                // null included.
                userMode = userInfo.userMode
                withdrawVersion = userInfo.lotteryAndLevelWithdrawVersion
                newUser = userInfo.newUser
                pageInfo = userInfo.memberInfo
                userLevel = userInfo.userLevel
                userExp = userInfo.userExp
                userStatisticalData = userInfo.userStatisticalData
                episodeList = userInfo.viewDramaDetails
                dramaRecords = userInfo.withdrawInfos
                viewOrder = userInfo.viewOrder
                firstUnlockAwardStatus = userInfo.firstUnlockAwardStatus
                createTime = userInfo.userCtime
                unlockStatus = userInfo.unlockStatus
                config = userInfo.balanceInfo
                switchOn = userInfo.switchOn
                installStatus = userInfo.installStatus
                currentCount = userInfo.currMovieTicket
                targetCount = userInfo.totalMovieTicket
            }

            // 新用户标记仅在尚未设置时写入
            if (NewUserFlag.get() == null) {
                NewUserFlag.set(userInfo.newUser)
            }
            // 时钟校准
            TimeCalibrator.getInstance().calibrate(userInfo.currTime)

            // 原始响应写入本地缓存
            val cacheEntry = JSONObject().apply {
                put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(data))
            }
            CacheStore.putValue(cacheEntry)
            // Reported only after fields, flag, clock and cache are updated, so callbacks chained
            // from loadDrama see the new state.
            onResult(true)
        }

        /**
         * Turns the string ids into Long ids, asks the drama service for those dramas and emits
         * one list into the emitter, with a null answer turned into an empty list. fetchDramas
         * zips this single item with the single item from checkAvailable.
         */
        private fun queryDramas(currentDrama: List<String>, emitter: ObservableEmitter<List<Drama>>) {
            var validIds = ArrayList<Long>()
            for (id in currentDrama) {
                try {
                    // Non-numeric ids make toLong throw and are skipped, so ["12", "x", "7"]
                    // queries 12 and 7 only.
                    validIds.add(id.toLong())
                } catch (e: Exception) {
                    // ignore
                }
            }
            LogWriter.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ComponentProvider.getInstance().getDramaService()
                .loadDramas(AppContextHolder.getContext(), validIds) { dramas ->
                    dramas?.let {
                        LogWriter.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        emitter.onNext(dramas)
                    } ?: run {
                        LogWriter.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        emitter.onNext(ArrayList())
                    }
                }
        }

        /**
         * Emits the loadDrama outcome for the given freshness window; createEpisodeMerger builds
         * items only when this value is true.
         */
        private fun checkAvailable(dramaDataCenter: DramaDataCenter, dramaPlayProgress: Long, emitter: ObservableEmitter<Boolean>) {
            LogWriter.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            dramaDataCenter.loadDrama(dramaPlayProgress) { available ->
                LogWriter.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                emitter.onNext(available)
            }
        }

        /**
         * Hops onto the UI thread before handing the zipped list on; dispatchList turns a null
         * list into an empty one, so callers never receive null.
         */
        private fun postListResult(callback: (List<DramaProgress>) -> Unit, result: List<DramaProgress>?) {
            LogWriter.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ThreadUtils2.runOnUiThread { dispatchList(result, callback) }
        }

        private fun dispatchList(result: List<DramaProgress>?, callback: (List<DramaProgress>) -> Unit) {
            result?.let {
                LogWriter.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                callback.invoke(result)
            } ?: run {
                LogWriter.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                callback.invoke(ArrayList())
            }
        }

        /**
         * An error in the zipped stream is only logged; the caller gets an empty list on the UI
         * thread and cannot tell a failure from an empty result.
         */
        private fun postError(callback: (List<DramaProgress>) -> Unit, error: Throwable) {
            LogWriter.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ThreadUtils2.runOnUiThread { emitEmptyList(callback) }
        }

        private fun emitEmptyList(e: (MutableList<DramaProgress>) -> Unit) {
            LogWriter.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            e.invoke(arrayListOf())
        }

        /**
         * Handles a submitAction response: when the nested data object is absent nothing is called
         * back. A reported balance is saved first, then loadConfig supplies the balance config
         * used to convert the added amount for display.
         */
        private fun onTextResponse(dataCenter: DramaDataCenter, function: (String?) -> Unit, obj: JSONObject) {
            obj.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let {
                it.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                // optDouble without a default yields NaN for a missing field, which is what the
                // isNaN check below tests to answer null.
                val addBalance = it.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                // -1.0 marks a balance that was not reported; any other value, zero included, is
                // written as the new balance through saveBalance.
                val reportedValue = it.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                if (reportedValue != -1.0) {
                    dataCenter.saveBalance(reportedValue, null)
                }

                // The one-parameter lambda selects the loadConfig overload that passes
                // BalanceInfo; it answers from a cached config or after loadDrama, and if neither
                // yields a config, function is never called.
                dataCenter.loadConfig { balance ->
                    ThreadUtils2.runOnUiThread {
                        if (addBalance.isNaN()) {
                            function.invoke(null)
                        } else {
                            // E.g. an added amount of 1.5 is passed as "1.5" and converted by
                            // convertWithdrawAmount with the user's withdraw config.
                            function.invoke(dataCenter.convertWithdrawAmount(
                                balance,
                                addBalance.toString()
                            ))
                        }
                    }
                }
            }
        }

        /**
         * Volley errors answer null on the UI thread; the error itself is not inspected.
         */
        private fun <T> onTextError(function: (T?) -> Unit, error: VolleyError) {
            ThreadUtils2.runOnUiThread { notifyEmpty(function) }
        }

        private fun <T> notifyEmpty(function: (T?) -> Unit) {
            function.invoke(null)
        }

        private fun deliverInt(function: (Int) -> Unit, i: Int) {
            function.invoke(i)
        }

        private fun deliverUnlockEpisode(
            function: (Int) -> Unit,
            config: ConfigInfo.UnlockEpisodeConfig
        ) {
            function.invoke(config.globalUnlockEpisode)
        }
    }

    // ===== 内部状态 =====
    private val pendingCallbacks = CopyOnWriteArrayList<((Boolean) -> Unit)>()

    /** 上次刷新时间 */
    private var lastUpdateTime: Long = -1
    /**
     * Guards loadDrama so one fetchStatus request runs at a time; the caller that wins
     * compareAndSet owns the request and clears the flag after flushing pendingCallbacks.
     */
    private val loading = AtomicBoolean(false)

    /** 剧集列表上次拉取成功的时间（elapsedRealtime） */
    private var lastFetchTime: Long = -1
    /**
     * Same single-request guard for the drama list in enqueueCallback, paired with listCallbacks
     * and lastFetchTime.
     */
    private val loading2 = AtomicBoolean(false)
    private var savedUserExp: Long = 0
    private var nextCursor: Int? = null
    /**
     * Callers waiting for the running drama list fetch; copy-on-write iteration lets entries be
     * added while the flush loop runs without a ConcurrentModificationException.
     */
    private val listCallbacks = CopyOnWriteArrayList<((List<Drama>) -> Unit)>()
    /**
     * Explicit getKsSource and setKsSource functions exist below, so the default accessors are
     * renamed through JvmName to avoid duplicate JVM signatures; the two callback properties that
     * follow are renamed for the same reason.
     */
    @get:JvmName("readKsSource") @set:JvmName("writeKsSource")
    var ksSource: KsPageListener? = null
    @get:JvmName("readPrimaryCallback") @set:JvmName("writePrimaryCallback")
    var primaryCallback: DramaProgress? = null
    @get:JvmName("readSecondaryCallback") @set:JvmName("writeSecondaryCallback")
    var secondaryCallback: DramaProgress? = null
    private var dramaSourceType: Int? = null                  // dramaSourceType，仅首值生效
    private var dramaDetail: DramaUserInfo.ConfigInfo? = null
    private var config: DramaUserInfo.BalanceInfo? = null
    private var userStatisticalData: DramaUserInfo.UserStatisticalData? = null
    /**
     * Written by saveProgress2 from submitRecord responses and lowered by one, never below zero,
     * after an empty or failed submitRecord.
     */
    private var requestCount = 0
    private var bannerCount = 1
    private var loading3: Boolean = false
    private var pageInfo: DramaUserInfo.MemberInfo? = null
    /**
     * Last drama list from the provider, shared by enqueueCallback and getLatestProgress; null
     * until the first list arrives.
     */
    private var cachedItems: List<Drama>? = null
    private var userMode: String? = null                   // userMode
    /**
     * History entries from the latest user info, submitRecord or submitProgress response;
     * getLatestProgress and getNewestEpisodeId treat entry 0 as the newest, and applyEpisode,
     * buildDramaItem and resolveIndex match entries by id.
     */
    private var episodeList: MutableList<ViewDramaDetail>? = null //剧集信息
    private var cachedEnabled: Boolean? = null
    private var dramaRecords: List<DramaUserInfo.WithdrawInfo>? = null
    /**
     * lotteryAndLevelWithdrawVersion from the user info; checkWithdrawableWithLevel reports it and
     * resolveIndex falls back to it plus one.
     */
    private var withdrawVersion = 0
    private var savedUserLevel = 0
    private var minCount = 0
    private var unlockStatus: Int? = null
    private var viewOrder: Int = 0
    private var userLevel: Int = 0
    private var userExp: Long = 0
    private var newUser: Boolean? = null
    private var firstUnlockAwardStatus: Int = 0
    private var createTime: Long = 0L
    private var cachedCount: Int? = null
    private var refreshed = false
    private var responseState = MODE_FIRST
    private var mode: Int? = MODE_FIRST
    private var installStatus: Int? = null
    private var switchOn: Boolean? = null
    private var recommendList: List<RecommendDramaConfig>? = null
    private var lastSyncTime: Long = 0
    private val syncing = AtomicBoolean(false)
    /**
     * Remembers that the last membership check answered true, so a later answer of memberType 0
     * triggers one extra check through checkReady.
     */
    private var isLoaded = false

    /** Movie tickets held and in total; -1 while unknown */
    var currentCount = -1
        /**
         * Assigned by handleDramaResponse, saveMovieTickets and the cached read in loadConfig(Int,
         * Int); other classes can read but not set them.
         */
        private set
    var targetCount = -1
        private set

    /**
     * Removes one CacheStore entry when the single instance is built, so a value left under that
     * key before construction is not read back.
     */
    init {
        CacheStore.removeValue(JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        })
    }

    /** 判断距上次成功加载是否仍在给定时长内 */
    private fun isCacheFresh(timeoutMs: Long): Boolean {
        LogUtils.a(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // lastUpdateTime stays -1 until a load succeeds, so an unloaded center is never fresh.
        // E.g. stamped at 100000 ms and asked at 120000 ms with 30000 ms: 20000 <= 30000 is fresh;
        // with -1 as the window, as loadDramaItems passes, no load ever qualifies.
        if (lastUpdateTime > 0 && SystemClock.elapsedRealtime() - lastUpdateTime <= timeoutMs) {
            LogUtils.a(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return true
        }
        LogUtils.a(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return false
    }

    /**
     * 加载短剧数据（带缓存机制）
     *
     * @param timeoutMs 超时阈值
     * @param callback  完成回调（true=加载成功/使用缓存）
     */
    private fun loadDrama(
        timeoutMs: Long = TIMEOUT_MS,
        callback: (Boolean) -> Unit,
    ) {
        LogWriter.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        LogUtils.a(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        LogWriter.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        LogUtils.a(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // 快速判断缓存
        if (isCacheFresh(timeoutMs)) {
            // 在主线程回调
            ThreadUtils2.runOnUiThread { notifyLoaded(callback) }
            // A fresh load answers true without touching the network or the loading flag.
            return
        }
        LogWriter.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()),StringDecoder.decode(byteArrayOf(), byteArrayOf())+loading.get())
        // Only the first caller while no request is running starts fetchStatus; every other caller
        // goes through waitForLoad and is answered by this caller's flush.
        if (loading.compareAndSet(false, true)) {
            LogWriter.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            LogUtils.a(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            LogWriter.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            LogUtils.a(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Registered before the request starts, so the flush below answers this caller too.
            pendingCallbacks.add(callback)
            // autoSelect is true here, so handleDramaResponse also replaces dramaDetail.
            fetchDrama(true) { success ->
                if (success) {
                    // Only a success stamps the time; after a failure the next call fetches again
                    // instead of reusing the fields.
                    lastUpdateTime = SystemClock.elapsedRealtime()
                }
                // Waiters receive the actual success value and may get false; the list is cleared
                // and the flag reset in this same UI-thread block, after every callback has been
                // posted.
                ThreadUtils2.runOnUiThread({
                    LogUtils.a(StringDecoder.decode(byteArrayOf(), byteArrayOf()),StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    LogWriter.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()),StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    for (entry in pendingCallbacks) {
                        if (entry != null) {
                            ThreadUtils2.runOnUiThread { entry(success) }
                        }
                    }
                    pendingCallbacks.clear()
                    loading.set(false)
                }, true)
            }
        } else {
            LogUtils.a(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            LogWriter.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Deferred to the UI thread, where the flush above also runs.
            ThreadUtils2.runOnUiThread({ waitForLoad(callback) }, true)
        }
    }

    /** 通知加载完成（成功） */
    private fun notifyLoaded(callback: (Boolean) -> Unit) {
        LogWriter.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        LogUtils.a(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        callback(true)
    }

    /** 等待加载完成 */
    private fun waitForLoad(callback: (Boolean) -> Unit) {
        // 双重检查：其他线程可能已经完成加载
        if (!loading.get() && isCacheFresh(NO_TIMEOUT)) {
            // Loading has finished and some successful load exists: with NO_TIMEOUT any age
            // counts, so the waiter gets true regardless of the window it asked for.
            ThreadUtils2.runOnUiThread { notifyLoaded(callback) }
            return
        }
        LogWriter.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        LogUtils.a(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Otherwise the waiter joins pendingCallbacks and is answered by the running request's
        // flush in loadDrama.
        pendingCallbacks.add(callback)
    }

    fun getKsSource(): KsPageListener? = ksSource

    fun setKsSource(source: KsPageListener?) {
        ksSource = source
    }

    fun getPrimaryCallback(): DramaProgress? = primaryCallback

    fun setPrimaryCallback(progress: DramaProgress?) {
        primaryCallback = progress
    }

    fun getSecondaryCallback(): DramaProgress? = secondaryCallback

    fun setSecondaryCallback(progress: DramaProgress?) {
        secondaryCallback = progress
    }

    /**
     * Public entry to loadDrama with a caller-chosen freshness window, e.g. Long.MAX_VALUE reuses
     * any earlier successful load.
     */
    fun requestLoad(timeoutMs: Long, callback: (Boolean) -> Unit) = loadDrama(timeoutMs, callback)

    fun getSourceInfo(): MemberInfo? = pageInfo

    fun getEpisodes(): List<ViewDramaDetail>? = episodeList

    fun getSeasons(): List<WithdrawInfo>? = dramaRecords

    /** The drama last watched, built from the cached history and drama list; null when either is not loaded */
    fun getLatestProgress(): DramaProgress? {
        // The newest history entry is entry 0 of episodeList; its id is matched against dramaId in
        // string form, e.g. id "123" finds the cached drama with dramaId 123.
        val newestId = episodeList?.firstOrNull()?.id ?: return null
        val drama = cachedItems?.firstOrNull { "${it.dramaId}" == newestId } ?: return null
        val progress = DramaProgress()
        progress.dpDrama = drama
        // applyEpisode fills history fields and episodes from the same entry, with updateProgress
        // true so currentEpisode follows lastViewNo.
        applyEpisode(progress)
        return progress
    }

    /** The user's experience, kept in savedUserExp */
    fun getSavedUserExp(): Long = savedUserExp

    fun getSavedUserLevel(): Int = savedUserLevel

    fun getDramaUserInfo(): DramaUserInfo? = readLocalDrama()

    fun getBalanceInfo(function: (BalanceInfo) -> Unit) = loadConfig(function)

    /**
     * Keeps the ticket counts from a submitProgress answer in memory only; the CacheStore entry is
     * not rewritten here.
     */
    private fun saveMovieTickets(currMovieTicket: Int, totalMovieTicket: Int) {
        currentCount = currMovieTicket
        targetCount = totalMovieTicket
    }

    private fun isCacheFresh2(cacheDuration: Long): Boolean {
        // Never fetched means stale; otherwise the list is fresh when fetched within
        // cacheDuration, e.g. fetched 5 s ago with a 30 s window.
        if (lastFetchTime <= 0L) return false
        return SystemClock.elapsedRealtime() - lastFetchTime <= cacheDuration
    }

    /**
     * Serves the drama list from cachedItems when fresh; otherwise the first caller fetches it
     * from the drama provider while later callers wait in listCallbacks. Every answer is posted to
     * the UI thread.
     */
    private fun enqueueCallback(cacheDuration: Long, function1: (List<Drama>) -> Unit) {
        val cached = cachedItems
        // 缓存新鲜可直接返回
        if (cached != null && isCacheFresh2(cacheDuration)) {
            ThreadUtils2.runOnUiThread {
                function1(cached)
            }
            return
        }
        // compareAndSet picks one requester; the fetch callback clears the flag only after
        // answering every queued caller.
        if (loading2.compareAndSet(false, true)) {
            // 首个请求方：累积 callback 并触发拉取
            listCallbacks.add(function1)
            // cachedItems and lastFetchTime are set before the queued callbacks run, so a caller
            // that asks again from inside its callback finds a fresh list.
            ComponentProvider.getInstance().getDramaProvider().loadDramaList(AppContextHolder.getContext()) { list: List<Drama> ->
                ThreadUtils2.runOnUiThread {
                    cachedItems = list
                    lastFetchTime = SystemClock.elapsedRealtime()
                    for (callback in listCallbacks) {
                        callback?.invoke(list)
                    }
                    listCallbacks.clear()
                    loading2.set(false)
                }
            }
        } else {
            // 已在加载中：加载已结束且有缓存则直接返回，否则挂起等待本轮结果
            ThreadUtils2.runOnUiThread {
                // Rechecked on the UI thread: if the fetch has finished, any cached list is
                // returned regardless of age; otherwise the caller waits for the flush.
                val items = cachedItems
                if (items != null && !loading2.get() && isCacheFresh2(Long.MAX_VALUE)) {
                    ThreadUtils2.runOnUiThread {
                        function1(items)
                    }
                    return@runOnUiThread
                }
                listCallbacks.add(function1)
            }
        }
    }

    /**
     * Same as loadDrama; loadConfig(Int, Int) uses it with a 30-minute window.
     */
    private fun loadUserInfo(expireDuration: Long = TIMEOUT_MS, function1: (Boolean) -> Unit) {
        loadDrama(expireDuration, function1)
    }

    private fun fetchDrama(
        autoSelect: Boolean,
        function1: (Boolean) -> Unit,
    ) {
        LogUtils.debug(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Success is applied by handleDramaResponse; a Volley error reports false without touching
        // any field.
        DramaApi.getInstance.fetchStatus(autoSelect, {
            handleDramaResponse(this, function1, autoSelect, it)
        }, {
            function1(false)
        })
    }

    /**
     * 读取本地缓存的用户信息；数据日期不是今天时清零当日统计并重新拉取。
     */
    fun readLocalDrama(): DramaUserInfo? {
        // Reads the cached user info JSON and parses it; a missing entry or a parse exception
        // yields null.
        val query = JSONObject()
        query.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cacheRaw = CacheStore.getValue(query)
        if (cacheRaw != null) {
            try {
                val parseResult = JSON.parseObject(cacheRaw, DramaUserInfo::class.java)
                if (parseResult != null) {
                    // When the statistics date is not today, the three daily counters are zeroed
                    // in the returned object only; the cached text stays as it was until a new
                    // response replaces it.
                    if (!DateUtils.isSameDay(parseResult.userStatisticalData.dataTime, System.currentTimeMillis())) {
                        val statData = parseResult.userStatisticalData
                        if (statData != null) {
                            statData.todayAddTicketTimes = 0
                            statData.todayViewEpisode = 0
                            statData.todayFinishViewEpisode = 0
                        }
                        // Long.MIN_VALUE as the window can never be met, so this always fetches or
                        // joins a running request; the result is ignored.
                        loadDrama(Long.MIN_VALUE) { }
                    }
                    return parseResult
                }
            } catch (e: Exception) {
            }
        }
        return null
    }

    /**
     * Loads two id lists from the server using the body kept in LocalPrefs and resolves each into
     * DramaProgress items for its own callback. On a network error neither callback runs.
     */
    fun loadSplitLists(
        function1: (List<DramaProgress>) -> Unit,
        function2: (List<DramaProgress>) -> Unit,
    ) {
        val body = LocalPrefs.instance.loadList()
        DramaApi.getInstance.fetchByIds(body, {
            handleListsResponse(function1, function2, it)
        }, {
            onRequestError(it)
        })
    }

    private fun handleListsResponse(
        function1: (List<DramaProgress>) -> Unit,
        function2: (List<DramaProgress>) -> Unit,
        response: JSONObject?
    ) {
        val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            // Each list that is present is fetched on its own through fetchDramas, so function1
            // and function2 can fire in either order, and a missing list leaves its callback
            // uncalled.
            val idLists = JSON.parseObject(data, DramaIdLists::class.java)
            if (idLists != null) {
                val firstIds = idLists.firstIds
                if (firstIds != null) {
                    fetchDramas(firstIds, callback = function1)
                }
                val secondIds = idLists.secondIds
                if (secondIds != null) {
                    fetchDramas(secondIds, callback = function2)
                }
            }
        }
    }

    /**
     * Fills currentCount and targetCount from the cached user info first, so readers see cached
     * ticket counts at once, then refreshes user info unless the last success is younger than the
     * window below; the result goes to RetryPageDispatcher with this center.
     */
    fun loadConfig(function1: (Int, Int) -> Unit) {
        // 先用本地缓存的观影券数，再刷新用户信息
        val query = JSONObject()
        query.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cacheRaw = CacheStore.getValue(query)
        if (cacheRaw != null) {
            try {
                val cached = JSON.parseObject(cacheRaw, DramaUserInfo::class.java)
                if (cached != null) {
                    currentCount = cached.currMovieTicket
                    targetCount = cached.totalMovieTicket
                }
            } catch (e: Exception) {
            }
        }
        // 1800000 ms is 30 minutes.
        loadUserInfo(1800000L, RetryPageDispatcher(function1, this))
    }

    /**
     * 剧集列表
     */
    fun fetchSeriesList(callback: (List<DramaTypeGroup>) -> Unit){
        // The start time is kept to log how long the whole list build took.
        val start = SystemClock.elapsedRealtime()
        LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + start)
        // fetchMergedList with the default 30 s window runs loadDrama, so after a successful load
        // dramaDetail below holds the latest config.
        fetchMergedList { result ->
            ExecutorManager.getInstance().execute {
                val result2 = ArrayList<DramaTypeGroup>()
                // One group per type config, in config order; with no config in memory the
                // callback gets an empty list.
                dramaDetail?.dramaTypeConfigs?.forEach { group ->
                    if (group != null) {
                        val dramaType = DramaTypeGroup()
                        dramaType.typeId = group.type
                        dramaType.typeName = group.typeName
                        // arrangeItems writes each group's type into gzType of the shared merged
                        // items before copying them.
                        dramaType.dramas = arrangeItems(group.excludeIds, group.type, group.typeName, group.specialIdxConfigs, result)
                        result2.add(dramaType)
                    }
                }
                ThreadUtils2.runOnUiThread {
                    LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (SystemClock.elapsedRealtime() - start))
                    callback.invoke(result2)
                }
            }
        }
    }

    /**
     * Answers the newest history id directly on the caller's thread when it is in memory;
     * otherwise loads user info and answers from the refreshed list, or null if the list is still
     * empty or the id is null.
     */
    fun getNewestEpisodeId(newestIDCallBack: (String?) -> Unit) {
        val list = episodeList
        if (list != null && list.size > 0) {
            list[0].id?.let {
                newestIDCallBack(it)
                return
            }
        }
        loadDrama {
            val loaded = episodeList
            if (loaded != null && loaded.size > 0) {
                loaded[0].id?.let {
                    newestIDCallBack(it)
                    return@loadDrama
                }
            }
            newestIDCallBack(null)
        }
    }
    /**
     *
     *  获取相关列表
     */
    fun loadRelatedDramas(callback: (List<DramaProgress>) -> Unit) {
        // Source type 2 (KS_SOURCE_TYPE) gets an empty list; any other type gets the merged list
        // with a Long.MAX_VALUE window, so any earlier successful load is reused.
        requestDramaSourceType { sourceType ->
            if (sourceType == KS_SOURCE_TYPE) {
                ThreadUtils2.runOnUiThread {
                    callback(ArrayList())
                }
            } else {
                fetchMergedList(Long.MAX_VALUE, RecentDramaLoader(this, callback))
            }
        }
    }


    /**
     *
     * 找到对应的那一项
     */
    fun fetchDrama(s: String,list: List<DramaProgress>): DramaProgress? {
        // Returns DramaProgress.copyOf of the first item whose dramaId matches s in string form,
        // or null; findItemById below returns the list element itself instead.
        for (b2 in list) {
            if (s == "${b2.dpDrama.dramaId}") {
                return DramaProgress.copyOf(b2)
            }
        }
        return null
    }
    /**
     *
     * 找到对应的那一项
     */
    private fun findItemById(s: String,list: List<DramaProgress>): DramaProgress? {
        for (b2 in list) {
            if (s == "${b2.dpDrama.dramaId}") {
                return b2
            }
        }
        return null
    }
    /**
     *
     * 筛出该类型的剧，再把配置了位置的剧插到对应位置
     */
    private fun arrangeItems(
        list: List<String>,
        num: Int,
        s: String,
        list2: List<DramaUserInfo.ConfigInfo.DramaTypeConfig.SpecialIdxConfig?>?,
        list3: List<DramaProgress>
    ): List<DramaProgress> {
        // Builds one ranked list: num 0 takes every merged item not in the excluded ids, any other
        // num only items whose dramaType equals s, and then items named in list2 are moved to
        // their configured positions.
        val result = ArrayList<DramaProgress>()
        // num == 0 是总榜单，其余的是不同类型的剧目组成的榜单
        if (num == 0) {
            // 该榜单只要不是重点榜单的 全部都要
            for (b2 in list3) {
                // gzType is set on every scanned item, excluded ones included, before any copy is
                // made.
                b2.gzType = num
                if (!list.contains("${b2.dpDrama.dramaId}")) {
                    val progress = DramaProgress.copyOf(b2)
                    result.add(progress)
                }
            }
        } else {
            for (b2 in list3) {
                b2.gzType = num
                if (b2.dpDrama.dramaType == s) {
                    if (!list.contains("${b2.dpDrama.dramaId}")) {
                        val progress = DramaProgress.copyOf(b2)
                        result.add(progress)
                    }
                }
            }
        }
        // 需要挪到指定位置的项
        val itemIndex = ArrayList<DramaProgress>()
        // needArrange maps a configured position to its item; a position repeated in list2 keeps
        // the last item seen.
        val needArrange = HashMap<Int,DramaProgress>()
        result.forEach { item ->
            list2?.forEach {
                if(it != null && it.id == "${item.dpDrama.dramaId}") {
                    itemIndex.add(item)
                    needArrange[it.idx]=item
                }
            }
        }
        // Configured items are pulled out first, so positions below count only the remaining
        // items.
        result.removeAll(itemIndex)
        // Positions are applied in ascending order, so each insertion shifts only items after it.
        val sortedSet = sortedSetOf<Int>()
        sortedSet.addAll(needArrange.keys)
        sortedSet.forEach {
            var latestIndex = it
            needArrange[latestIndex]?.let { item ->
                if(latestIndex < result.size) {
                    if(latestIndex > 0) {
                        // Positions are 1-based: position p inserts at index p-1, e.g. remaining
                        // [A, B, C] with X at 2 gives [A, X, B, C].
                        result.add(--latestIndex,item)
                    }
                } else {
                    // A position at or past the end appends, e.g. X at 3 with [A, B, C] remaining
                    // gives [A, B, C, X].
                    result.add(item)
                }
            }

        }
        return result
    }

    /**
     *
     *  合并两路请求的结果后在回调中返回，出错时返回空列表
     */
    private fun fetchMergedList(l: Long = TIMEOUT_MS, function: (List<DramaProgress>) -> Unit) {
        // Zips the drama list from enqueueCallback with the loadDrama result, both using the same
        // freshness window l; each side emits one item, so the zip produces one merged list.
        val observable1 = Observable.create(
            ObservableOnSubscribe<List<Drama>> {
                enqueueCallback(l) { its ->
                    it.onNext(its)
                }
            }
        )
        val observable2 = Observable.create(
            ObservableOnSubscribe<Boolean> {
                loadDrama(l) { needCallBack ->
                    it.onNext(needCallBack)
                }
            }
        )
        // The merger returns an empty list when loadDrama reported false, so a failed user-info
        // load yields no items even when dramas were fetched.
        val zip = Observable.zip(observable1, observable2, createEpisodeMerger())
        zip
            .subscribeOn(Schedulers.io())
            .subscribe({ list ->
                ThreadUtils2.runOnUiThread {
                    // Answers always go through the UI thread; an error in either source or in the
                    // merger becomes an empty list.
                    if (list == null) {
                        function.invoke(ArrayList())
                    } else {
                        function.invoke(list)
                    }
                }
            }, {
                ThreadUtils2.runOnUiThread {
                    function.invoke(ArrayList())
                }
            })
    }

    // Queries the dramas for the given ids together with loadDrama's result, merges both
    // in the background and hands the merged list (or an empty one on error) back on the UI thread.
    private fun fetchDramas(currentDrama: List<String>, dramaPlayProgress: Long = TIMEOUT_MS, callback: (List<DramaProgress>) -> Unit) {
        LogWriter.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val dramaObservable = Observable.create<List<Drama>> { emitter ->
            queryDramas(currentDrama, emitter)
        }
        val availableObservable = Observable.create<Boolean> { emitter ->
            checkAvailable(this, dramaPlayProgress, emitter)
        }
        // The zip waits for both sources and runs the merger on the thread that emitted last;
        // subscribeOn(io) only moves the subscription work.
        Observable.zip(dramaObservable, availableObservable, createEpisodeMerger())
            .subscribeOn(Schedulers.io())
            .subscribe({ result ->
                postListResult(callback, result)
            }, { error ->
                postError(callback, error)
            })
    }

    //拼接游玩进度
    private fun createEpisodeMerger(): BiFunction<List<Drama>, Boolean, MutableList<DramaProgress>> {
        // Joins each fetched drama with the user's history and the loaded config; when the boolean
        // from loadDrama is false the result is empty.
        return object : BiFunction<List<Drama>, Boolean, MutableList<DramaProgress>> {
            override fun apply(
                t1: List<Drama>,
                t2: Boolean
            ): MutableList<DramaProgress> {
                val isBase = t2
                val list = arrayListOf<DramaProgress>()
                if (isBase) {
                    for (d in t1) {
                        val p = DramaProgress()
                        p.dpDrama = d
                        list.add(p)
                        // History fields and the episode list come from applyEpisode before the
                        // unlock and heat settings are looked up.
                        applyEpisode(p)


                        dramaDetail?.let {
                            it.unlockEpisodeConfigInfo?.let {
                                var found = false
                                // A per-drama unlock entry whose id equals the dramaId wins;
                                // otherwise globalUnlockEpisode applies. E.g. special entries {id
                                // 5, idx 3} give drama 5 an indexUnlock of 3 and every other drama
                                // the global value.
                                if (it.specialUnlockConfigs!=null)
                                it.specialUnlockConfigs?.let {
                                    for (config in it) {
                                        if (config!=null && config.id==d.dramaId) {
                                            p.indexUnlock = config.idx
                                            found =true
                                            break
                                        }

                                    }
                                }
                                if (!found)
                                    p.indexUnlock = it.globalUnlockEpisode
                            }
                            // Heat values come from the first matching entry within each type
                            // config; a match in a later type config overwrites an earlier one.
                            it.dramaTypeConfigs?.let {
                                for (c in it) {
                                    c.specialIdxConfigs?.let {
                                        for (config in it) {
                                            if (config.id == p.dpDrama.dramaId.toString()) {
                                                p.heatType = config.heatType
                                                p.heatNum = config.heatNum
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
                return list
            }

        }
    }


    /**
     * Copies the history entry whose id equals the drama's id into p and rebuilds p.episodes:
     * every episode 1..totalEpisodes starts as a true-flag entry, unlocked ones are swapped for
     * false-flag entries, and finished numbers are marked. Without a matching entry p is left
     * untouched.
     */
    fun applyEpisode(p:DramaProgress,updateProgress:Boolean=true) {
        episodeList?.let {
            for (v in it) {
                if (v.id == p.dpDrama.dramaId.toString()) {
                    // updateProgress false, as loadTicketBalance passes, keeps the drama's
                    // currentEpisode while the rest is still refreshed.
                    if(updateProgress)
                    p.dpDrama.currentEpisode = v.lastViewNo
                    p.lastViewNo = v.lastViewNo
                    p.lastViewTime = v.lastViewTime
                    p.unlockEpisodes = v.unLockEpisodes
                    p.finishEpisodes = v.finishEpisodes
                    p.viewOrder = v.viewOrder
                    p.receiveFinishAwardNo = v.receiveFinishAwardNo

                    //从小到大排序
                    val episodesAll = sortedSetOf<EpisodeInfo>()
                    // One entry per episode, numbered from 1, e.g. totalEpisodes 3 gives 1, 2 and
                    // 3.
                    for (i in 0 until p.dpDrama.totalEpisodes) {
                        episodesAll.add(EpisodeInfo.create(i + 1, true))
                    }

                    val unlockEpisodes = sortedSetOf<EpisodeInfo>()
                    p.unlockEpisodes?.let {
                        for (s in it) {
                            // An unlock entry gives one episode number when the split yields one
                            // part, or an inclusive range from its first two parts; an entry that
                            // fails to parse is skipped by the catch.
                            val indexes = s.split(*emptyArray<String>())
                            if (indexes.isEmpty())
                                continue
                            try {
                                if(indexes.size == 1)
                                    unlockEpisodes.add(EpisodeInfo.create(indexes[0].toInt(), false));
                                else {
                                    val idx1 = indexes[0].toInt()
                                    val idx2 = indexes[1].toInt()
                                    // E.g. parts 3 and 5 unlock 3, 4 and 5; if the first number
                                    // exceeds the second the range is empty.
                                    for (idx in idx1..idx2) {
                                        unlockEpisodes.add(EpisodeInfo.create(idx, false));
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }

                    // Episodes 1 through indexUnlock are unlocked as well; 0 or less adds nothing.
                    if (p.indexUnlock>=1) {
                        for (i in 1..p.indexUnlock) {
                            unlockEpisodes.add(EpisodeInfo.create(i, false));
                        }
                    }


                    // removeAll drops the entries the sorted set orders equal to unlocked ones,
                    // and addAll puts the false-flag entries in their place, keeping ascending
                    // order.
                    episodesAll.removeAll(unlockEpisodes)
                    episodesAll.addAll(unlockEpisodes)

                    // List positions follow the sorted order, so for numbers 1..total episode n
                    // sits at index n-1, which the finished marking below relies on.
                    p.episodes = ArrayList()
                    p.episodes.addAll(episodesAll)

                    p.finishEpisodes?.let {
                        for (s in it) {
                            val indexes = s.split(*emptyArray<String>())
                            if (indexes.isEmpty())
                                continue
                            try{
                                if(indexes.size == 1)
                                    // Finished numbers are 1-based, so "4" marks index 3; a number
                                    // outside the list throws and is ignored by the catch.
                                    p.episodes[indexes[0].toInt()-1].finished = true
                                else {
                                    var idx1 = indexes[0].toInt()
                                    val idx2 = indexes[1].toInt()
                                    for (idx in idx1..idx2) {
                                        p.episodes[idx-1].finished = true
                                    }
                                }

                            }catch (ex:Exception){
                            }
                        }
                    }

                    // Only the first matching history entry is applied.
                    break
                }
            }
        }

    }

    //缓存短剧详情
    @Throws(JSONException::class)
    private fun saveStatisticalData(detail: UserStatisticalData?, obj: JSONObject?) {
        // Keeps the new statistics in memory and, when a cached user info entry and obj both
        // exist, writes obj into that entry and stores it again; a null detail changes nothing,
        // and without a cached entry only memory changes.
        if (detail != null) {
            this.userStatisticalData = detail
            val arg2 = JSONObject().put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            val cache = CacheStore.getValue(arg2)

            if (cache != null && obj != null) {
                try {
                    val strId = JSONObject(cache)
                    strId.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), obj)
                    val arg = JSONObject().put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    ).put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), strId)
                    CacheStore.putValue(arg)

                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Replaces one array field of the cached user info with arr; a null array or a missing cache
     * entry leaves the cache as it is, and no in-memory field changes here.
     */
    @Throws(JSONException::class)
    private fun saveRecords(arr: JSONArray?) {
        if (arr != null) {
            val arg2 = JSONObject().put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            val cache = CacheStore.getValue(arg2)

            if (cache != null) {
                try {
                    val strId = JSONObject(cache)
                    strId.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), arr)
                    val arg = JSONObject().put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    ).put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), strId)
                    CacheStore.putValue(arg)

                } catch (e: Exception) {
                }
            }
        }
    }

    //实时更新短剧观看记录
    @Throws(JSONException::class)
    private fun saveEpisodeRecord(episode: ViewDramaDetail?, cache: JSONObject?) {
        // Replaces the in-memory history entry with the same id and the matching element of the
        // cached history array; an id not already present is added to neither.
        episode?.let {
            var index = -1
            episodeList?.let {
                for ((i, v) in it.withIndex()) {
                    if (episode.id == v.id) {
                        index = i
                        break
                    }
                }
            }
            if (index != -1) {
                episodeList?.let {
                    it[index] = episode
                }
            }



            cache?.let {
                val arg = JSONObject().put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                val stored = CacheStore.getValue(arg)

                if (stored != null) {
                    try {
                        val strId = JSONObject(stored)
                        val episodes = strId.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        var index = -1
                        episodes?.let {
                            for (i in 0 until episodes.length()) {
                                // Elements are matched on the same field of cache and of each
                                // cached element; only the first match is replaced.
                                if (cache.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ==
                                    episodes.getJSONObject(i).optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                ) {
                                    index = i
                                    break
                                }
                            }
                        }
                        if (index != -1) {
                            episodes?.let {
                                episodes.put(index, cache)
                            }
                            strId.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), episodes)
                            val arg = JSONObject().put(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ).put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), strId)
                            CacheStore.putValue(arg)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Replaces the in-memory history with a copy of episodes and, when links is given and a cached
     * user info entry exists, writes links into that entry. A null episodes list changes nothing,
     * links included.
     */
    private fun saveEpisodes(
        episodes: List<ViewDramaDetail>?,
        links: JSONArray?
    ) {
        episodes
            ?.let {// 避免获取最新列表失败缓存之前列表会被覆盖的情况
                episodeList = it.toMutableList()
                if (links != null) {
                    // 保存到缓存中

                    val readObj = JSONObject()
                    readObj.put(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ), StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    )
                    val readStr = CacheStore.getValue(readObj)

                    if (readStr != null) {
                        try {
                            val readDramaObj = JSONObject(readStr)
                            readDramaObj.put(
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                ), links
                            )
                            val insertObj = JSONObject().apply {
                                put(
                                    StringDecoder.decode(
                                        byteArrayOf(),
                                        byteArrayOf()
                                    ),
                                    StringDecoder.decode(byteArrayOf(),
                                                         byteArrayOf())
                                )
                                put(
                                    StringDecoder.decode(
                                        byteArrayOf(),
                                        byteArrayOf()
                                    ), readDramaObj
                                )
                            }
                            CacheStore.putValue(insertObj)
                        } catch (e: Exception) {

                        }
                    }
                }
            }
    }

    /**
     * Stores both counters in memory and, if the cached user info exists, in the cache too; a JSON
     * failure leaves memory updated but the cache unchanged.
     */
    private fun saveProgress2(requestCount: Int, minCount: Int) {
        this.requestCount = requestCount
        this.minCount = minCount
        val readObj = JSONObject()
        readObj.put(
            StringDecoder.decode(byteArrayOf(),
                                 byteArrayOf()),
            StringDecoder.decode(byteArrayOf(),
                                 byteArrayOf())
        )
        val readStr = CacheStore.getValue(readObj)
        if (readStr != null) {
            try {
                val readDramaObj = JSONObject(readStr)
                readDramaObj.put(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ), this.requestCount
                )
                readDramaObj.put(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ), this.minCount
                )
                val insertObj = JSONObject()
                insertObj.put(
                    StringDecoder.decode(byteArrayOf(),
                                         byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(),
                                         byteArrayOf())
                )
                insertObj.put(
                    StringDecoder.decode(byteArrayOf(),
                                         byteArrayOf()),
                    readDramaObj
                )
                CacheStore.putValue(insertObj)
            } catch (e: Exception) {
            }
        }
    }



    /**
     * Points the user's withdraw info at withdrawConfigId, copies that config's cashback and
     * withdraw ratios onto it and writes the whole balance config into the cached user info. -1,
     * which handleEpisodeResult passes when the field is absent, leaves everything as is.
     */
    private fun selectWithdrawConfig(withdrawConfigId: Int) {
        if (withdrawConfigId == -1) return
        // Without userWithdrawInfo nothing is updated and the cache is not touched.
        config?.userWithdrawInfo?.let { userWithdrawInfo ->
            userWithdrawInfo.configId = withdrawConfigId
            config?.withdrawBalanceRatioConfigs?.let { configs ->
                for (item in configs) {
                    item?.let { config ->
                        if (withdrawConfigId == config.configId) {
                            userWithdrawInfo.cashbackRatio = config.cashbackRatio
                            userWithdrawInfo.withdrawRatio = config.withdrawRatio
                        }
                    }
                }
            }
            val readObj = JSONObject()
            readObj.put(
                StringDecoder.decode(byteArrayOf(),
                                     byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            val readStr = CacheStore.getValue(readObj)
            if (readStr != null) {
                try {
                    val readDramaObj = JSONObject(readStr)
                    // The balance config is serialized with fastjson and re-read as an org.json
                    // object so it can nest inside the cached entry.
                    readDramaObj.put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        JSONObject(JSON.toJSONString(config))
                    )
                    val insertObj = JSONObject().apply {
                        put(
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            ),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        put(
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            ), readDramaObj
                        )
                    }
                    CacheStore.putValue(insertObj)
                } catch (e: Exception) {

                }
            }
        }
    }

    /**
     * Sets the balance in memory and in the cached balance object, recomputing showBalance through
     * convertCashbackAmount. A null newBalanceValue or a missing config leaves values alone, and
     * the cache is written back only when an entry already existed.
     */
    private fun saveBalance(newBalanceValue: Double?, newGoldBeanBalance: Double?) {
        val readObj = JSONObject()
        readObj.put(
            StringDecoder.decode(byteArrayOf(),
                                 byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // A missing entry becomes an empty object so the code below can run, but the final check
        // then skips the write.
        val readStr = CacheStore.getValue(readObj) ?: ""
        val readDramaObj = JSONObject(readStr.ifEmpty { "{}" })
        val readBean =
            readDramaObj.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        config?.let { currentBalanceInfo ->
            newBalanceValue?.let { newValue ->
                currentBalanceInfo.balance = newValue
                readBean?.put(
                    StringDecoder.decode(byteArrayOf(),
                                         byteArrayOf()),
                    currentBalanceInfo.balance
                )
                // E.g. a new balance of 2.0 is converted from "2.0" with the user's withdraw
                // config.
                currentBalanceInfo.showBalance = convertCashbackAmount(currentBalanceInfo, newValue.toString())
                readBean?.put(
                    StringDecoder.decode(byteArrayOf(),
                                         byteArrayOf()),
                    currentBalanceInfo.showBalance
                )
            }
        }
        readDramaObj.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            readBean
        )
        val insertObj = JSONObject()
        insertObj.put(
            StringDecoder.decode(byteArrayOf(),
                                 byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        insertObj.put(
            StringDecoder.decode(byteArrayOf(),
                                 byteArrayOf()),
            readDramaObj
        )
        if (readStr.isNotEmpty()) CacheStore.putValue(insertObj)
    }


    /**
     * Submits a playback record for dramaId; handleEpisodeResult updates counters, withdraw
     * config, statistics and history, then calls onSuccess or onError on the UI thread. Both
     * callbacks are optional.
     */
    fun fetchEpisodes(
        progress: DramaProgress, dramaId: Long, mode: Int, upgrade: Int, source: String, sourceKey: String, lastWeekAddNum: Int, onSuccess: ((Int) -> Unit)? = null, onError: ((String) -> Unit)? = null
    ) {
        LogUtils.log(
            TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId + StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ) + mode + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + upgrade
        )
        DramaApi.getInstance.submitRecord(
            dramaId,
            mode,
            upgrade,
            source,
            sourceKey,
            lastWeekAddNum,
            { jsonObject -> handleEpisodeResult(this,upgrade,progress,onError,onSuccess,jsonObject) },
            { volleyError -> handleFetchError(this,onError,volleyError) }
        )
    }

    private fun handleEpisodeResult(
        center: DramaDataCenter, upgrade: Int, progress: DramaProgress,
        function: ((String) -> Unit)?, function1: ((Int) -> Unit)?, jsonObject: JSONObject?
    ) {
        val data = jsonObject?.optJSONObject(StringDecoder.decode(byteArrayOf(),
                                                                  byteArrayOf()))
        if (data != null) {
            // This value is what onSuccess receives in every success path.
            val optInt = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
            // The two counters are saved before anything else, so they are kept even if parsing
            // the statistics below fails.
            center.saveProgress2(
                data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
            )
            center.selectWithdrawConfig(data.optInt(StringDecoder.decode(byteArrayOf(),
                                                              byteArrayOf()), -1))
            try {
                val statisticalData = JSON.parseObject(
                    data.optString(StringDecoder.decode(byteArrayOf(),
                                                        byteArrayOf())),
                    UserStatisticalData::class.java
                )
                // For upgrade 2 the outcome depends on whether the finished-episode total changed:
                // unchanged reports onError with a message, changed reports onSuccess. Without
                // earlier statistics in memory neither callback runs.
                if (upgrade == 2) {
                    val current = center.userStatisticalData
                    if (current != null) {
                        // 看完集数未变与已增加分别回调
                        if (current.totalFinishViewEpisode == statisticalData.totalFinishViewEpisode) {
                            // The comparison has to come before saveStatisticalData below, which
                            // replaces userStatisticalData with the new values.
                            ThreadUtils2.runOnUiThread { notifyUnchanged(function) }
                        } else {
                            ThreadUtils2.runOnUiThread { notifyIndex(function1, optInt) }
                        }
                    }
                } else {
                    ThreadUtils2.runOnUiThread { notifyCount(function1, optInt) }
                }
                // A failed parse or save lands in the catch, skipping the callbacks while the
                // history update below still runs.
                center.saveStatisticalData(statisticalData, data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            } catch (e: Exception) {
            }
            center.saveEpisodes(
                JSON.parseArray(data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                                ViewDramaDetail::class.java),
                data.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
            // progress is rebuilt from the updated history, so the caller's object reflects the
            // record just submitted.
            center.applyEpisode(progress)
        } else {
            ThreadUtils2.runOnUiThread { notifyEmpty2(function) }
            // A response without data counts as failed: requestCount drops by one but not below
            // zero, e.g. 3 becomes 2 and 0 stays 0.
            val count = center.requestCount - 1
            center.saveProgress2(if (count >= 0) count else 0, center.minCount)
        }
    }

    private fun notifyUnchanged(function: ((String) -> Unit)?) {
        function?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun notifyIndex(function1: ((Int) -> Unit)?, optInt: Int) {
        function1?.invoke(optInt)
    }

    private fun notifyCount(function1: ((Int) -> Unit)?, optInt: Int) {
        function1?.invoke(optInt)
    }

    private fun notifyEmpty2(function: ((String) -> Unit)?) {
        function?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * Network errors report onError and apply the same floored decrement of requestCount.
     */
    private fun handleFetchError(center: DramaDataCenter, function: ((String) -> Unit)?, volleyError: VolleyError) {
        ThreadUtils2.runOnUiThread { notifyError(function) }
        val count = center.requestCount - 1
        center.saveProgress2(if (count < 0) 0 else count, center.minCount)
    }

    private fun notifyError(function: ((String) -> Unit)?) {
        function?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }


    /**
     * Submits progress for the drama with page and size; loadTicketBalance then updates balance,
     * tickets, statistics, records and history before the parsed account info is returned.
     */
    fun fetchSeries(
        progress: DramaProgress,
        page: Int,
        size: Int,
        onSuccess: ((UserAccountInfo) -> Unit)? = null,
        onError: ((String) -> Unit)? = null
    ) {
        DramaApi.getInstance.submitProgress(
            progress.getDramaId(), page, size,
            { jsonObject ->
                loadTicketBalance(this, progress, onSuccess, onError, jsonObject)
            },
            { volleyError -> onVolleyError(onError, volleyError) })


    }

    /**
     * Applies a submitProgress answer to memory and cache in the order below, then delivers the
     * bean on the UI thread; without data onFailure receives a message instead.
     */
    private fun loadTicketBalance(center: DramaDataCenter, item: DramaProgress, onSuccess: ((UserAccountInfo) -> Unit)?, onFailure: ((String) -> Unit)?, response: JSONObject?) {
        val data: String? =
            response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
        if (data != null) {
            val dataJson = JSONObject(data)
            val bean = JSON.parseObject<UserAccountInfo>(data, UserAccountInfo::class.java)
            center.saveBalance(bean.balance, bean.totalBalance)
            center.saveMovieTickets(bean.currMovieTicket, bean.totalMovieTicket)
            center.saveStatisticalData(
                bean.userStatisticalData,
                dataJson.optJSONObject(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
            )
            center.saveRecords(
                dataJson.optJSONArray(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
            )
            center.saveEpisodes(
                bean.viewDramaDetails,
                dataJson.optJSONArray(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
            )
            // level receives the level held before this response, because saveTimeAndLevel on the
            // next line replaces savedUserLevel with bean.userLevel; callers can compare the two.
            bean.level = center.savedUserLevel
            center.saveTimeAndLevel(bean.userExp, bean.userLevel)
            // The lambdas that assign nickname and avatar go through requestPriceLabel into
            // loadConfig wrapped in BalanceShower, so when they run relative to the delivery below
            // depends on when loadConfig answers.
            center.requestPriceLabel(bean.awardBalance.toString()) { label -> bean.nickname = label }
            center.requestPriceLabel(bean.balance.toString()) { label -> bean.avatar = label }
            // updateProgress false keeps item's currentEpisode while its history fields and
            // episodes are refreshed.
            center.applyEpisode(item, false)
            // When the user mode carries the secondary tag, DramaWindowHolder is told to refresh;
            // this happens whenever requestUserMode answers.
            center.requestUserMode { key ->
                if (center.hasSecondaryTag(key)) {
                    DramaWindowHolder.getInstance().refresh()
                }
            }
            ThreadUtils2.runOnUiThread { deliverTicketBalance(onSuccess, bean) }
        } else {
            ThreadUtils2.runOnUiThread { notifyMissingData(onFailure) }
        }
    }

    private fun deliverTicketBalance(callback: ((UserAccountInfo) -> Unit)?, bean: UserAccountInfo) {
        if (callback != null) {
            callback.invoke(bean)
        }
    }

    private fun notifyMissingData(callback: ((String) -> Unit)?) {
        if (callback != null) {
            callback.invoke(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
        }
    }

    private fun onVolleyError(callback: ((String) -> Unit)?, error: VolleyError) {
        ThreadUtils2.runOnUiThread { notifyRequestError(callback) }
    }

    private fun notifyRequestError(callback: ((String) -> Unit)?) {
        if (callback != null) {
            callback.invoke(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
        }
    }


    fun fetchDramaDetail(item: DramaProgress, onSuccess: ((UserBriefInfo) -> Unit)? = null, onFailure: ((String) -> Unit)? = null) {
        val center = this
        DramaApi.getInstance.fetchDefault(
            { response -> center.applyReceiveAward(center, onSuccess, onFailure, response) },
            { error -> center.onAwardError(onFailure, error) }
        )
    }

    /**
     * Same handling as loadTicketBalance for fetchDefault answers, without tickets, statistics,
     * records or history.
     */
    private fun applyReceiveAward(center: DramaDataCenter, onSuccess: ((UserBriefInfo) -> Unit)?, onFailure: ((String) -> Unit)?, response: JSONObject?) {
        val data: String? =
            response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
        if (data != null) {
            val bean = JSON.parseObject<UserBriefInfo>(data, UserBriefInfo::class.java)
            center.saveBalance(bean.balance, bean.totalBalance)
            bean.level = center.savedUserLevel
            center.saveTimeAndLevel(bean.userExp, bean.userLevel)
            center.requestPriceLabel(bean.awardBalance.toString()) { label -> bean.nickname = label }
            center.requestPriceLabel(bean.balance.toString()) { label -> bean.avatar = label }
            center.requestUserMode { key ->
                if (center.hasSecondaryTag(key)) {
                    DramaWindowHolder.getInstance().refresh()
                }
            }
            ThreadUtils2.runOnUiThread { deliverReceiveAward(onSuccess, bean) }
        } else {
            ThreadUtils2.runOnUiThread { notifyMissingAward(onFailure) }
        }
    }

    private fun deliverReceiveAward(callback: ((UserBriefInfo) -> Unit)?, bean: UserBriefInfo) {
        if (callback != null) {
            callback.invoke(bean)
        }
    }

    private fun notifyMissingAward(callback: ((String) -> Unit)?) {
        if (callback != null) {
            callback.invoke(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
        }
    }

    private fun onAwardError(callback: ((String) -> Unit)?, error: VolleyError) {
        ThreadUtils2.runOnUiThread { notifyAwardRequestError(callback) }
    }

    private fun notifyAwardRequestError(callback: ((String) -> Unit)?) {
        if (callback != null) {
            callback.invoke(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
        }
    }


    /**
     * Wraps the single id in a list and passes the list answer through FirstProgressCallback with
     * callback.
     */
    fun loadDramaItem(id: String, callback: (DramaProgress?) -> Unit) {
        val ids = mutableListOf<String>()
        ids.add(id)
        loadDramaItems(ids, FirstProgressCallback(callback))
    }

    /**
     * Builds a KS-sourced DramaProgress for ksItem; with a video it loads user info and, if a
     * history entry matches the video's tubeId, fills the same fields and episode list that
     * applyEpisode fills. Every path delivers the item on the UI thread, matched or not and
     * whatever loadDrama reported.
     */
    fun buildDramaItem(ksItem: KsDramaItem, callback: (DramaProgress) -> Unit) {
        val item = DramaProgress()
        item.dramaSourceType = KS_SOURCE_TYPE
        item.ksDrama = ksItem
        val tubeData = ksItem.video
        if (tubeData != null) {
            loadDrama { _ ->
                episodeList?.forEachIndexed { _, detail ->
                    if (tubeData.tubeId.toString() == detail.id) {
                        item.lastViewNo = detail.lastViewNo
                        item.lastViewTime = detail.lastViewTime
                        item.unlockEpisodes = detail.unLockEpisodes
                        item.finishEpisodes = detail.finishEpisodes
                        item.viewOrder = detail.viewOrder
                        item.receiveFinishAwardNo = detail.receiveFinishAwardNo
                        val episodeSet = sortedSetOf<DramaProgress.EpisodeInfo>()
                        // Episodes are numbered 1..totalEpisodeCount from the video data rather
                        // than from a drama.
                        for (i in 0 until tubeData.totalEpisodeCount) {
                            episodeSet.add(DramaProgress.EpisodeInfo.create(i + 1, true))
                        }
                        val unlockedSet = sortedSetOf<DramaProgress.EpisodeInfo>()
                        // Each entry holds either one episode number or the first and last number of a range
                        item.unlockEpisodes?.forEach { unlock ->
                            val parts: List<String> = unlock.split(*arrayOf<String>())
                            if (parts.isNotEmpty()) {
                                try {
                                    if (parts.size > 1) {
                                        for (episodeNo in parts[0].toInt()..parts[1].toInt()) {
                                            unlockedSet.add(DramaProgress.EpisodeInfo.create(episodeNo, false))
                                        }
                                    } else {
                                        unlockedSet.add(DramaProgress.EpisodeInfo.create(parts[0].toInt(), false))
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                        // item is new, so indexUnlock holds whatever DramaProgress starts with; a
                        // value below 1 makes this range empty.
                        for (episodeNo in 1..item.indexUnlock) {
                            unlockedSet.add(DramaProgress.EpisodeInfo.create(episodeNo, false))
                        }
                        episodeSet.removeAll(unlockedSet)
                        episodeSet.addAll(unlockedSet)
                        val episodes = ArrayList<DramaProgress.EpisodeInfo>()
                        episodes.addAll(episodeSet)
                        item.episodes = episodes
                        item.finishEpisodes?.forEach { finish ->
                            val parts: List<String> = finish.split(*arrayOf<String>())
                            if (parts.isNotEmpty()) {
                                try {
                                    if (parts.size > 1) {
                                        for (episodeNo in parts[0].toInt()..parts[1].toInt()) {
                                            // Finished numbers are 1-based indexes into the sorted
                                            // episode list; out-of-range numbers are swallowed by
                                            // the catch.
                                            item.episodes!![episodeNo - 1].finished = true
                                        }
                                    } else {
                                        item.episodes!![parts[0].toInt() - 1].finished = true
                                    }
                                } catch (e: java.lang.Exception) {
                                }
                            }
                        }
                        ThreadUtils2.runOnUiThread { deliverDramaItem(callback, item) }
                        return@loadDrama
                    }
                }
                ThreadUtils2.runOnUiThread { deliverDramaItem(callback, item) }
            }
        } else {
            ThreadUtils2.runOnUiThread { deliverDramaItem(callback, item) }
        }
    }

    private fun deliverDramaItem(callback: (DramaProgress) -> Unit, item: DramaProgress) {
        callback.invoke(item)
    }

    /**
     * -1 as the window can never be met, so user info is always fetched again or joined before
     * these items are merged.
     */
    fun loadDramaItems(ids: List<String>, callback: (List<DramaProgress>) -> Unit) {
        LogWriter.log(TAG, StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ))
        fetchDramas(ids, -1L, DramaProgressLoader(ids, this, callback))
    }

    /**
     * Merges with a 30-minute window and lets DramaTitleFilter, built with key and an empty list,
     * handle the answer.
     */
    fun loadEpisodes(key: String, function: (List<DramaProgress>) -> Unit) {
        val progressList = mutableListOf<DramaProgress>()
        val callback = DramaTitleFilter(key, progressList, function)
        fetchMergedList(30 * 60 * 1000L, callback)
    }
    
    
    /**
     *  优惠 == viewFinishEpisodeRatio
     */
    fun getDiscount(function: (Double) -> Unit) {
        // Answers synchronously from the config in memory; otherwise after loadDrama, and not at
        // all if the config is still missing. getEpisodeCount and getRechargeRate follow the same
        // pattern.
        val detail = dramaDetail
        if (detail != null) {
            function(detail.viewFinishEpisodeRatio)
            return
        }
        loadDrama {
            dramaDetail?.let { function(it.viewFinishEpisodeRatio) }
        }
    }

    /**
     * 看剧集数 == globalAdAwardTicket
     */
    fun getEpisodeCount(function: (Int) -> Unit) {
        val detail = dramaDetail
        if (detail != null) {
            function(detail.globalAdAwardTicket)
            return
        }
        loadDrama {
            dramaDetail?.let { function(it.globalAdAwardTicket) }
        }
    }

    /**
     * 充值比例 == episodeBalanceAward
     */
    fun getRechargeRate(function: (Double) -> Unit) {
        val detail = dramaDetail
        if (detail != null) {
            function(detail.episodeBalanceAward)
            return
        }
        loadDrama {
            dramaDetail?.let { function(it.episodeBalanceAward) }
        }
    }

    /**
     * 提现抵扣金额
     */
    fun loadConfig(function: (BalanceInfo) -> Unit) {
        // Refreshes config from the cached user info when that parses, then answers from it or, if
        // neither memory nor cache has one, after loadDrama; with no config at all function is
        // never called.
        val json = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        val atomicValue = CacheStore.getValue(json)
        try {
            atomicValue?.run {
                JSON.parseObject(atomicValue, DramaUserInfo::class.java)
            }?.run {
                config = balanceInfo
            }
        } catch (_: Exception) {
        }
        val info = config;
        if (info != null) {
            // The cached path formats showBalance with convertWithdrawAmount, the freshly loaded
            // path below with convertCashbackAmount.
            info.showBalance = convertWithdrawAmount(info, info.balance.toString())
            ThreadUtils2.runOnUiThread { function(info) };
            return
        }
        loadDrama {
            val balance = config;
            if (balance != null) {
                balance.showBalance = convertCashbackAmount(balance, balance.balance.toString());
                ThreadUtils2.runOnUiThread { function(balance) };
            }
        }
    }


    /**
     * Both text helpers ask loadConfig for the balance config and hand the answer to BalanceShower
     * or FanliShower, built with key, function and this center.
     */
    fun requestPriceLabel(key: String, function: (String) -> Unit) {
        loadConfig(BalanceShower(key, function, this))
    }

    fun requestSignText(key: String, function: (String) -> Unit) {
        loadConfig(FanliShower(key, function, this))
    }

    /**
     * 按匹配的提现比例配置换算金额，未匹配时原样返回
     */
    fun convertCashbackAmount(info: BalanceInfo, amount: String) : String{
        // Only when userMode contains the tag and the user's configId matches a ratio config is
        // the amount converted: raised to the configured minimum, multiplied by the cashback rate,
        // capped at maxBalanceAward and divided by the withdraw rate to four places. Every other
        // case returns the amount unchanged and unformatted.
        val key = userMode
        var baseAmount = amount
        if (key != null) {
            if (!key.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            } else {
                val configId: Int? = info.userWithdrawInfo?.run {
                    configId
                }
                if (configId != null) {
                    val withdrawConfigId = configId.toInt()
                    LogUtils.a(DramaDataCenter.TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawConfigId)
                    LogUtils.a(DramaDataCenter.TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + baseAmount)
                    val items = info.withdrawBalanceRatioConfigs
                    if (items != null) {
                        for (it in items) {
                            if (it == null) {
                                continue
                            }
                            if (it.configId == withdrawConfigId) {
                                LogUtils.a(DramaDataCenter.TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it)
                                // Ratios are percentages scaled by 0.01, e.g. 50 and 10 give about
                                // 0.5 and 0.1; BigDecimal(0.01) is built from a double and is not
                                // exactly 0.01, and the final division rounds to four places with
                                // HALF_UP.
                                val cashbackRate = BigDecimal(it.cashbackRatio).multiply(BigDecimal(0.01))
                                val withdrawRate = BigDecimal(it.withdrawRatio).multiply(BigDecimal(0.01))
                                LogUtils.a(DramaDataCenter.TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cashbackRate)
                                LogUtils.a(DramaDataCenter.TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawRate)
                                dramaDetail?.let {
                                    val minAmount = NumberUtils.divideString(it.minEcpm,
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    val compare = NumberUtils.isGreaterThan(baseAmount, minAmount)
                                    // When isGreaterThan reports false, the minimum replaces the
                                    // amount.
                                    if (!compare) baseAmount = minAmount
                                }
                                LogUtils.a(DramaDataCenter.TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + baseAmount)
                                val cashback = BigDecimal(baseAmount)
                                    .multiply(cashbackRate).toString()
                                LogUtils.a(DramaDataCenter.TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cashback)
                                var cappedCashback = cashback;
                                dramaDetail?.let {
                                        // Likewise the cashback is replaced by maxBalanceAward
                                        // when isGreaterThan reports it above that value.
                                        val compare = NumberUtils.isGreaterThan(cashback, it.maxBalanceAward)
                                        cappedCashback = if (compare) it.maxBalanceAward else cashback
                                    }
                                LogUtils.a(DramaDataCenter.TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cappedCashback)
                                // Worked through: amount 2 with rates of about 0.5 and 0.1, within
                                // the minimum and cap, gives a cashback of about 1.0 and 10.0000
                                // after dividing and rounding.
                                var withdrawAmount = BigDecimal(cappedCashback).divide(withdrawRate, 4, RoundingMode.HALF_UP).toString()
                                LogUtils.a(DramaDataCenter.TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawAmount)
                                return NumberUtils.formatNumberSafe(withdrawAmount)
                            }
                        }
                    }
                }
            }
        }
        return baseAmount
    }

    /**
     * Divides the amount by the matching withdraw rate when userMode contains the tag and the
     * user's configId matches, e.g. "1.5" with withdrawRatio 10 is divided by about 0.1 with 4
     * passed as the scale. Matched or not, the result goes through formatNumberSafe.
     */
    fun convertWithdrawAmount(balance: DramaUserInfo.BalanceInfo, amount: String): String {
        val channel = this.userMode
        if (channel != null && channel.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            val configId = balance.userWithdrawInfo?.configId
            if (configId != null) {
                LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + configId)
                LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount)
                val withdrawConfigs = balance.withdrawBalanceRatioConfigs
                if (withdrawConfigs != null) {
                    for (config in withdrawConfigs) {
                        if (config != null && config.configId == configId) {
                            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config)
                            // The configured amount is scaled by 0.01 before dividing
                            val divisor = BigDecimal(config.withdrawRatio).multiply(BigDecimal(0.01)).toString()
                            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + divisor)
                            val scaled = NumberUtils.divideScaledString(amount, divisor, 4).toString()
                            val result = NumberUtils.formatNumberSafe(scaled)
                            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + scaled)
                            return result
                        }
                    }
                }
            }
        }
        return NumberUtils.formatNumberSafe(amount)
    }

    /**
     * Refreshes switchOn from the cached user info, then answers at once on the caller's thread if
     * known; otherwise answers after loadDrama, and not at all if it stays null.
     */
    fun checkSwitch(callback: (Boolean) -> Unit) {
        val request = JSONObject()
        request.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cached = CacheStore.getValue(request)
        if (cached != null) {
            try {
                val userInfo = JSON.parseObject(cached, DramaUserInfo::class.java)
                if (userInfo != null) {
                    switchOn = userInfo.switchOn
                }
            } catch (ignored: Exception) {
            }
        }
        switchOn?.let {
            callback(it)
            return
        }
        // No known value yet: reload the user info and answer once it arrives
        loadDrama {
            switchOn?.let { callback(it) }
        }
    }

    /**
     * Same pattern for installStatus; only the value 1 counts as enabled.
     */
    fun checkEnabled(callback: (Boolean) -> Unit) {
        val request = JSONObject()
        request.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cached = CacheStore.getValue(request)
        if (cached != null) {
            try {
                val userInfo = JSON.parseObject(cached, DramaUserInfo::class.java)
                if (userInfo != null) {
                    installStatus = userInfo.installStatus
                }
            } catch (ignored: Exception) {
            }
        }
        installStatus?.let {
            callback(installStatus == 1)
            return
        }
        loadDrama {
            installStatus?.let {
                callback(installStatus == 1)
            }
        }
    }

    /**
     * Answers synchronously from the config in memory or after loadDrama; no answer if no config
     * loads.
     */
    fun fetchItemList(callback: (List<DramaUserInfo.ConfigInfo.RecommendDramaConfig>) -> Unit) {
        dramaDetail?.let {
            callback(it.recommendDramaConfigs)
            return
        }
        loadDrama {
            dramaDetail?.let { config ->
                callback(config.recommendDramaConfigs)
            }
        }
    }

    /**
     * Fetches the red-pack state; a parsed state goes to the callback, while a null JSON, a parse
     * exception or a network error all answer null, each on the UI thread.
     */
    fun fetchConfig(callback: (RedpackState?) -> Unit) {
        DramaApi.getInstance.fetchCategory(
            Response.Listener<JSONObject> { json ->
                if (json != null) {
                    val data = json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    try {
                        val state = JSON.parseObject(data, RedpackState::class.java)
                        ThreadUtils2.runOnUiThread(Runnable { callback(state) })
                        return@Listener
                    } catch (ignored: Exception) {
                    }
                }
                ThreadUtils2.runOnUiThread(Runnable { callback(null) })
            },
            Response.ErrorListener {
                ThreadUtils2.runOnUiThread(Runnable { callback(null) })
            }
        )
    }

    /**
     * Calls requestTextWithKey with a null key; responses go through onTextResponse and errors
     * answer null.
     */
    fun requestText(type: Int, subType: Int, value: Int, callback: (String?) -> Unit) {
        requestTextWithKey(type, subType, value, null, callback)
    }

    fun requestTextWithKey(type: Int, subType: Int, value: Int, key: String?, callback: (String?) -> Unit) {
        DramaApi.getInstance.submitAction(type, subType, value, key,
            Response.Listener<JSONObject> { json ->
                onTextResponse(this, callback, json)
            },
            Response.ErrorListener { error ->
                onTextError(callback, error)
            }
        )
    }

    /**
     * Answers a known userMode directly on the caller's thread; otherwise after loadDrama, with
     * null when it is still unknown.
     */
    fun requestUserMode(function: (String?) -> Unit) {
        userMode?.let { function.invoke(it); return }
        loadDrama {
            userMode?.let {
                function(it)
                return@loadDrama
            }
            function(null)
        }
    }

    /**
     * Always answers on the UI thread; when the type is still unknown after loading, 1 is used.
     */
    fun requestDramaSourceType(function: (Int) -> Unit) {
        dramaSourceType?.let {
            ThreadUtils2.runOnUiThread { deliverInt(function, it) }
            return
        }
        loadDrama {
            dramaSourceType?.let {
                ThreadUtils2.runOnUiThread { function(it) }
                return@loadDrama
            }
            ThreadUtils2.runOnUiThread { function(1) }
        }
    }

    /**
     * Answers globalUnlockEpisode on the UI thread, or 0 when no unlock config is loaded.
     */
    fun requestRewardIndex(function: (Int) -> Unit) {
        dramaDetail?.unlockEpisodeConfigInfo?.let {
            ThreadUtils2.runOnUiThread { deliverUnlockEpisode(function, it) }
            return
        }
        loadDrama {
            dramaDetail?.unlockEpisodeConfigInfo?.let {
                ThreadUtils2.runOnUiThread { function(it.globalUnlockEpisode) }
                return@loadDrama
            }
            ThreadUtils2.runOnUiThread { function(0) }
        }
    }

    /**
     * Both tag checks answer false for null input and otherwise test for their fixed substring.
     */
    fun hasPrimaryTag(s: String?): Boolean {
        return s?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: false
    }

    fun hasSecondaryTag(s: String?): Boolean {
        return s?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: false
    }

    /**
     * Goes through getInstance(), the same holder as this instance, and answers whether the user
     * mode carries the secondary tag.
     */
    fun checkWithdrawable(function: (Boolean) -> Unit) {
        getInstance().requestUserMode { s ->
            if (hasSecondaryTag(s)) {
                function(true)
            } else {
                function(false)
            }
        }
    }

    /**
     * Also passes withdrawVersion as read when the user mode arrives.
     */
    fun checkWithdrawableWithLevel(function: (Boolean, Int) -> Unit) {
        getInstance().requestUserMode { s ->
            if (hasSecondaryTag(s)) {
                function(true, withdrawVersion)
            } else {
                function(false, withdrawVersion)
            }
        }
    }

    /**
     * Prefers a positive viewOrder already on progress, then a positive viewOrder from the first
     * history entry matching the dpDrama id or the KS video tubeId, which is stored back into
     * progress.
     */
    fun resolveIndex(progress: DramaProgress): Int {
        if (progress.viewOrder > 0) {
            return progress.viewOrder
        }
        episodeList?.forEach { item ->
            val dpDrama = progress.dpDrama
            if (dpDrama != null && item.id == dpDrama.dramaId.toString()) {
                if (item.viewOrder > 0) {
                    progress.viewOrder = item.viewOrder
                    return progress.viewOrder
                }
            }
            val ksDrama = progress.ksDrama
            if (ksDrama != null && item.id == ksDrama.video.tubeId.toString()) {
                if (item.viewOrder > 0) {
                    progress.viewOrder = item.viewOrder
                    return progress.viewOrder
                }
            }
        }
        // No matching episode entry: fall back to the level after the current one
        return withdrawVersion + 1
    }

    /**
     * With config in memory, answers whether member info is present; otherwise loads first. The
     * answer comes on the caller's thread or in the loadDrama callback.
     */
    fun checkDataLoaded(function: (Boolean) -> Unit) {
        if (dramaDetail != null) {
            function(pageInfo != null)
            return
        }
        loadDrama {
            function(pageInfo != null)
        }
    }

    fun getUserMemberInfo(): MemberInfo.UserMemberInfo? {
        return pageInfo?.userMemberInfo
    }

    /**
     * The carousel and member goods lists follow the same pattern and may answer null.
     */
    fun requestEpisodeList(function: (List<ConfigInfo.RecommendDramaConfig>?) -> Unit) {
        if (dramaDetail != null) {
            function(pageInfo?.carouselDramas)
            return
        }
        loadDrama {
            function(pageInfo?.carouselDramas)
        }
    }

    fun requestRecordList(function: (List<MemberInfo.MemberGoods>?) -> Unit) {
        if (dramaDetail != null) {
            function(pageInfo?.memberGoodsConfigs)
            return
        }
        loadDrama {
            function(pageInfo?.memberGoodsConfigs)
        }
    }

    /**
     * Reads exp and level from the cached user info into savedUserExp and savedUserLevel and
     * answers. Without a usable entry it loads user info and, after a success, calls itself again;
     * handleDramaResponse stores the entry on success, so the second pass finds it. A failed load
     * never answers.
     */
    fun loadTimeAndLevel(function : (time: Long, level: Int) -> Unit) {
        val obj = JSONObject()
        obj.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val value = CacheStore.getValue(obj)
        if (value != null) {
            try {
                val userInfo = JSON.parseObject(
                    value,
                    DramaUserInfo::class.java
                )
                if (userInfo != null) {
                    savedUserExp = userInfo.userExp
                    savedUserLevel = userInfo.userLevel
                    function.invoke(savedUserExp, savedUserLevel)
                    return
                }

            } catch (e: Exception) {
            }
        }
        loadDrama { loaded ->
            if (loaded) loadTimeAndLevel(function)
        }
    }

    /**
     * Updates whichever of exp and level is given, in memory and in the cached entry; both null
     * does nothing, and a missing cache entry still updates memory.
     */
    fun saveTimeAndLevel(time: Long? = null, level: Int? = null) {
        if (time == null && level == null) return
        if (time != null) savedUserExp = time
        if (level != null) savedUserLevel = level
        val obj = JSONObject()
        obj.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val value = CacheStore.getValue(obj)
        if (value != null) {
            try {
                val jsonObject = JSONObject(value)

                if (time != null) jsonObject.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), time
                )
                if (level != null) jsonObject.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), level
                )
                val obj2 = JSONObject()
                obj2.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                obj2.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonObject
                )
                CacheStore.putValue(obj2)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Unlocked means the experience gained inside the current level reaches duration, with exp
     * first raised to the level start. E.g. range 1000..2000, exp 1500, duration 400: 500 >= 400
     * is true; exp 800 gives 0, false.
     */
    fun checkUnlocked(duration: Long, function: (isUnlocked: Boolean) -> Unit) {
        loadTimeAndLevel { time, level ->
            getLevelRange(level) { range ->
                function(time.coerceAtLeast(range.first) - range.first >= duration)
            }
        }
    }

    /**
     * Answers the start and end exp of the given level from the config in memory; if it is not
     * found there, loads user info and answers for each matching entry. No match means no answer.
     */
    fun getLevelRange(level: Int, callback: (data: Pair<Long, Long>) -> Unit) {
        dramaDetail?.lvConfigs?.forEach {
            if (it.lv == level) {
                callback.invoke(Pair(it.startExp, it.endExp))
                return
            }
        }
        loadDrama {
            dramaDetail?.lvConfigs?.forEach {
                if (it.lv == level) {
                    callback.invoke(Pair(it.startExp, it.endExp))
                }
            }
        }
    }

    /**
     * checkReady reuses user info less than a second old; checkAllowed reuses any earlier
     * successful load.
     */
    fun checkReady(function: ((block: Boolean) -> Unit)?) {
        checkLevelUnlock(1000, function)
    }

    fun checkAllowed(function: ((block: Boolean) -> Unit)?) {
        checkLevelUnlock(Long.MAX_VALUE, function)
    }

    /**
     * Answers whether the membership grants access: type 20 always does, type 0 never, any other
     * type while the current time is before expireTime. Without member info the answer is false,
     * and without config there is no answer.
     */
    fun checkLevelUnlock(cacheInterval: Long, callback: ((allowed: Boolean) -> Unit)?) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        loadDrama(cacheInterval) {
            dramaDetail?.let {
                pageInfo?.userMemberInfo?.let { member ->
                    if (member.memberType == 20) {
                        isLoaded = true
                        ThreadUtils2.runOnUiThread {
                            callback?.invoke(true)
                        }
                        return@loadDrama
                    } else if (member.memberType == 0) {
                        ThreadUtils2.runOnUiThread {
                            callback?.invoke(false)
                        }
                        // After an earlier true answer, a type 0 result triggers one more check
                        // with a one-second window and resets the flag, so that extra check runs
                        // once per change.
                        if (isLoaded) {
                            checkReady { }
                            isLoaded = false
                        }
                        return@loadDrama
                    } else if (TimeManager.getInstance().getCurrentTime() < member.expireTime) {
                        isLoaded = true
                        ThreadUtils2.runOnUiThread {
                            callback?.invoke(true)
                        }
                        return@loadDrama
                    }
                }
                ThreadUtils2.runOnUiThread {
                    callback?.invoke(false)
                }
            }
        }
    }

    /**
     * Makes sure some user info has loaded, of any age, then reads exp and level for
     * WithdrawInfoFinder built with this center, the callback and the bean.
     */
    fun withdraw(movieTicketBalanceBean: UserAccountInfo, withdrawInfo: (withdrawInfo: WithdrawInfo?) -> Unit) {
        loadDrama(Long.MAX_VALUE) {
            loadTimeAndLevel(WithdrawInfoFinder(this, withdrawInfo, movieTicketBalanceBean))
        }
    }

    /**
     * fetchByIds failures from loadSplitLists end here; nothing is forwarded to its callbacks.
     */
    private fun onRequestError(error: VolleyError?) {
    }
}
