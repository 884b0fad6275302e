package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsPageListener
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.CacheStore
import unnamed.Drama
import unnamed.LogWriter
import unnamed.TaskScheduler

class DramaDataCenter {

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private const val TIMEOUT_MS = 30_000L                 // 默认超时时长
        private const val NO_TIMEOUT = Long.MAX_VALUE           // 不限时长
        private const val CACHE_VALID_MS = 10 * 60 * 1000L      // 10 分钟
        private const val MIN_TIMEOUT = Long.MIN_VALUE

        const val MODE_FIRST = 1
        const val MODE_SECOND = 2

        private val lazyInstance: Lazy<DramaDataCenter> =
            lazy { DramaDataCenter() }

        fun getInstance(): DramaDataCenter = resolveInstance()

        private fun resolveInstance(): DramaDataCenter = lazyInstance.value
    }

    private val pendingCallbacks = CopyOnWriteArrayList<((Boolean) -> Unit)>()

    /** 上次刷新时间 */
    private var lastUpdateTime: Long = -1
    private val loading = AtomicBoolean(false)

    private var lastFetchTime: Long = -1
    private val loading2 = AtomicBoolean(false)
    private var lastUpdateTime2: Long = 0
    private var nextCursor: Int? = null
    private val listCallbacks = CopyOnWriteArrayList<((List<Drama>) -> Unit)>()
    var ksSource: KsPageListener? = null
    var dramaItem: DramaProgress? = null
    var cachedDramaItem: DramaProgress? = null
    private var selectedIndex: Int? = null
    private var dramaDetail: DramaUserInfo.ConfigInfo? = null
    private var config: DramaUserInfo.BalanceInfo? = null
    private var config2: DramaUserInfo.UserStatisticalData? = null
    private var requestCount = 0
    private var bannerCount = 1
    private var loading3: Boolean = false
    private var pageInfo: DramaUserInfo.MemberInfo? = null
    private var cachedItems: List<Drama>? = null
    private var cachedKey: String? = null
    private var episodeList: List<DramaUserInfo.ViewDramaDetail>? = null
    private var cachedEnabled: Boolean? = null
    private var dramaRecords: List<DramaUserInfo.WithdrawInfo>? = null
    private var lastIndex = 0
    private var errorCount = 0
    private var minCount = 0

    init {
        CacheStore.removeValue(JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        })
    }

    /** 判断距上次成功加载是否仍在给定时长内 */
    private fun isCacheFresh(timeoutMs: Long): Boolean {
        LogUtils.a(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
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
            TaskScheduler.runOnUiThread { notifyLoaded(callback) }
            return
        }
        LogWriter.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()),StringDecoder.decode(byteArrayOf(), byteArrayOf())+loading.get())
        if (loading.compareAndSet(false, true)) {
            LogWriter.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            LogUtils.a(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            LogWriter.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            LogUtils.a(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            pendingCallbacks.add(callback)
            fetchDrama(true) { success ->
                if (success) {
                    lastUpdateTime = SystemClock.elapsedRealtime()
                }
                TaskScheduler.runOnUiThread({
                    LogUtils.a(StringDecoder.decode(byteArrayOf(), byteArrayOf()),StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    LogWriter.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()),StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    for (entry in pendingCallbacks) {
                        if (entry != null) {
                            TaskScheduler.runOnUiThread { entry(success) }
                        }
                    }
                    pendingCallbacks.clear()
                    loading.set(false)
                }, true)
            }
        } else {
            LogUtils.a(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            LogWriter.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            TaskScheduler.runOnUiThread({ waitForLoad(callback) }, true)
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
            TaskScheduler.runOnUiThread { reportSuccess(callback) }
            return
        }
        LogWriter.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        LogUtils.a(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        pendingCallbacks.add(callback)
    }
}
