package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.DateUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.DramaApi
import com.syvetor.drama.model.DramaIdLists
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.util.NewUserFlag
import com.syvetor.drama.util.TimeCalibrator
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.CacheStore
import unnamed.Drama
import unnamed.LocalPrefs
import unnamed.LogWriter
import unnamed.ThreadUtils2

/**
 * 短剧数据中心：用户信息与剧集列表的加载和缓存。
 */
class DramaDataCenter {

    // ===== 内部状态 =====
    private var unlockStatus: Int? = null
    private var selectedIndex: Int? = null                  // dramaSourceType，仅首值生效
    private var configInfo: DramaUserInfo.ConfigInfo? = null
    private var memberInfo: DramaUserInfo.MemberInfo? = null
    private var userStatisticalData: DramaUserInfo.UserStatisticalData? = null
    private var episodeList: List<DramaUserInfo.ViewDramaDetail>? = null
    private var withdrawInfos: List<DramaUserInfo.WithdrawInfo>? = null
    private var viewOrder: Int = 0
    private var userLevel: Int = 0
    private var userExp: Int = 0
    private var newUser: Boolean? = null
    private var dramaDetail: DramaUserInfo.DramaDetail? = null
    private var cachedItems: List<Drama>? = null
    private var cachedKey: String? = null                   // userMode
    private var firstUnlockAwardStatus: Int = 0
    private var createTime: Long = 0L
    private var lastUpdateTime: Long = 0L
    private val pendingCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    /** 剧集列表上次拉取成功的时间（elapsedRealtime） */
    private var lastFetchTime: Long = 0L
    private val loading2 = AtomicBoolean(false)
    private val listCallbacks = CopyOnWriteArrayList<(List<Drama>) -> Unit>()
    private var lotteryAndLevelWithdrawVersion: Int = 0

    companion object {
        const val MODE_FIRST = 1
        const val STATE_LOADED = 2
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private fun notifyLoaded(function1: (Boolean) -> Unit) {
            val tag = TAG
            LogWriter.log(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            LogUtils.debug(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            function1(true)
        }

        private fun handleDramaResponse(
            center: DramaDataCenter,
            onResult: (Boolean) -> Unit,
            autoSelect: Boolean,
            response: JSONObject?
        ) {
            LogUtils.debug(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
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
                if (autoSelect) {
                    configInfo = userInfo.configInfo
                }
                if (selectedIndex == null) {
                    selectedIndex = userInfo.dramaSourceType
                }

                cachedKey = userInfo.userMode
                lotteryAndLevelWithdrawVersion = userInfo.lotteryAndLevelWithdrawVersion
                newUser = userInfo.newUser
                memberInfo = userInfo.memberInfo
                userLevel = userInfo.userLevel
                userExp = userInfo.userExp
                userStatisticalData = userInfo.userStatisticalData
                episodeList = userInfo.viewDramaDetails
                withdrawInfos = userInfo.withdrawInfos
                viewOrder = userInfo.viewOrder
                dramaDetail = userInfo.dramaDetail
                firstUnlockAwardStatus = userInfo.firstUnlockAwardStatus
                createTime = userInfo.createTime
                unlockStatus = userInfo.unlockStatus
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
            CacheStore.write(cacheEntry)
            onResult(true)
        }
    }

    private fun isCacheFresh2(cacheDuration: Long): Boolean {
        if (lastFetchTime <= 0L) return false
        return SystemClock.elapsedRealtime() - lastFetchTime <= cacheDuration
    }

    private fun enqueueCallback(cacheDuration: Long, function1: (List<Drama>) -> Unit) {
        val cached = cachedItems
        // 缓存新鲜可直接返回
        if (cached != null && isCacheFresh2(cacheDuration)) {
            ThreadUtils2.runOnUiThread {
                function1(cached)
            }
            return
        }
        if (loading2.compareAndSet(false, true)) {
            // 首个请求方：累积 callback 并触发拉取
            listCallbacks.add(function1)
            ComponentProvider.getInstance().getDramaProvider().loadDramaList(AppContextHolder.getContext()) { list: List<Drama> ->
                ThreadUtils2.runOnUiThread {
                    cachedItems = list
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

    private fun loadUserInfo(expireDuration: Long = 30000L, function1: (Boolean) -> Unit) {
        refreshDrama(expireDuration, function1)
    }

    private fun fetchDrama(
        autoSelect: Boolean,
        function1: (Boolean) -> Unit,
    ) {
        LogUtils.debug(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        DramaApi.getInstance().requestUserInfo(autoSelect, {
            handleDramaResponse(this, function1, autoSelect, it)
        }, {
            function1(false)
        })
    }

    /**
     * 读取本地缓存的用户信息；数据日期不是今天时清零当日统计并重新拉取。
     */
    fun readLocalDrama(): DramaUserInfo? {
        val query = JSONObject()
        query.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cacheRaw = CacheStore.read(query)
        if (cacheRaw != null) {
            try {
                val parseResult = JSON.parseObject(cacheRaw, DramaUserInfo::class.java)
                if (parseResult != null) {
                    if (!DateUtils.isSameDay(parseResult.userStatisticalData.dataTime, System.currentTimeMillis())) {
                        val statData = parseResult.userStatisticalData
                        if (statData != null) {
                            statData.todayAddTicketTimes = 0
                            statData.todayViewEpisode = 0
                            statData.todayFinishViewEpisode = 0
                        }
                        refreshDrama(Long.MIN_VALUE) { }
                    }
                    return parseResult
                }
            } catch (e: Exception) {
            }
        }
        return null
    }

    fun loadSplitLists(
        function1: (List<DramaInfo>) -> Unit,
        function2: (List<DramaInfo>) -> Unit,
    ) {
        val body = LocalPrefs.instance.getRequestBody()
        DramaApi.getInstance().requestDramaLists(body, {
            handleListsResponse(function1, function2, it)
        }, {
            onRequestError(it)
        })
    }

    private fun handleListsResponse(
        function1: (List<DramaInfo>) -> Unit,
        function2: (List<DramaInfo>) -> Unit,
        response: JSONObject?
    ) {
        val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val idLists = JSON.parseObject(data, DramaIdLists::class.java)
            if (idLists != null) {
                val firstIds = idLists.firstIds
                if (firstIds != null) {
                    fetchDramas(firstIds, function1 = function1)
                }
                val secondIds = idLists.secondIds
                if (secondIds != null) {
                    fetchDramas(secondIds, function1 = function2)
                }
            }
        }
    }

    fun loadConfig(function1: (Int, Int) -> Unit) {
        // 先用本地缓存的等级与经验值，再刷新用户信息
        val query = JSONObject()
        query.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cacheRaw = CacheStore.read(query)
        if (cacheRaw != null) {
            try {
                val cached = JSON.parseObject(cacheRaw, DramaUserInfo::class.java)
                if (cached != null) {
                    userLevel = cached.userLevel
                    userExp = cached.userExp
                }
            } catch (e: Exception) {
            }
        }
        loadUserInfo(1800000L) {
            function1(userLevel, userExp)
        }
    }
}
