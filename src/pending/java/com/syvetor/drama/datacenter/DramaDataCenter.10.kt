package com.syvetor.drama.datacenter

import com.android.volley.VolleyError
import com.syvetor.drama.model.BalanceInfo
import com.syvetor.drama.model.ConfigInfo
import com.syvetor.drama.model.MemberInfo
import com.syvetor.drama.model.RecommendDramaConfig
import com.syvetor.drama.model.UserStatisticalData
import com.syvetor.drama.model.ViewDramaDetail
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.TaskScheduler

class DramaDataCenter {

    private var selectedIndex: Int? = null
    private var dramaDetail: ConfigInfo? = null
    private var config: BalanceInfo? = null
    private var config2: UserStatisticalData? = null
    private var episodeList: List<ViewDramaDetail>? = null
    private var recommendList: List<RecommendDramaConfig>? = null
    private var lastIndex: Int = 0
    private var pageInfo: MemberInfo? = null
    private var cachedKey: String? = null
    private var lastUpdateTime: Long = 0
    private val loading = AtomicBoolean(false)
    private val pendingCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private var lastSyncTime: Long = 0
    private val syncing = AtomicBoolean(false)

    companion object {

        private const val CACHE_VALID_MS = 10 * 60 * 1000L

        const val STATE_LOADED = 2

        private val instance by lazy { DramaDataCenter() }

        fun getInstance(): DramaDataCenter = instance

        private fun parseBalance(dataCenter: DramaDataCenter, function: (String?) -> Unit, obj: JSONObject) {
            obj.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let {
                it.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                val addBalance = it.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                val reportedValue = it.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                if (reportedValue != -1.0) {
                    dataCenter.saveRatio(reportedValue, null)
                }

                dataCenter.loadConfig { balance ->
                    TaskScheduler.runOnUiThread {
                        if (addBalance.isNaN()) {
                            function.invoke(null)
                        } else {
                            function.invoke(dataCenter.resolveDramaUrl(
                                balance,
                                addBalance.toString()
                            ))
                        }
                    }
                }
            }
        }

        private fun <T> onLoadError(function: (T?) -> Unit, error: VolleyError) {
            TaskScheduler.runOnUiThread { notifyEmpty(function) }
        }

        private fun <T> notifyEmpty(function: (T?) -> Unit) {
            function.invoke(null)
        }

        private fun deliverInt(function: (Int) -> Unit, i: Int) {
            function.invoke(i)
        }

        private fun deliverTicketBalance(
            function: (Int) -> Unit,
            config: ConfigInfo.UnlockEpisodeConfig
        ) {
            function.invoke(config.globalUnlockEpisode)
        }
    }

    fun requestSessionKey(function: (String?) -> Unit) {
        cachedKey?.let { function.invoke(it); return }
        loadDrama {
            cachedKey?.let {
                function(it)
                return@loadDrama
            }
            function(null)
        }
    }

    fun requestPageCount(function: (Int) -> Unit) {
        selectedIndex?.let {
            TaskScheduler.runOnUiThread { deliverInt(function, it) }
            return
        }
        loadDrama {
            selectedIndex?.let {
                TaskScheduler.runOnUiThread { function(it) }
                return@loadDrama
            }
            TaskScheduler.runOnUiThread { function(1) }
        }
    }

    fun requestRewardIndex(function: (Int) -> Unit) {
        dramaDetail?.unlockEpisodeConfigInfo?.let {
            TaskScheduler.runOnUiThread { deliverTicketBalance(function, it) }
            return
        }
        loadDrama {
            dramaDetail?.unlockEpisodeConfigInfo?.let {
                TaskScheduler.runOnUiThread { function(it.globalUnlockEpisode) }
                return@loadDrama
            }
            TaskScheduler.runOnUiThread { function(0) }
        }
    }

    fun hasPrimaryTag(s: String?): Boolean {
        return s?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: false
    }

    fun hasSecondaryTag(s: String?): Boolean {
        return s?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: false
    }

    fun checkWithdrawable(function: (Boolean) -> Unit) {
        getInstance().requestSessionKey { s ->
            if (hasSecondaryTag(s)) {
                function(true)
            } else {
                function(false)
            }
        }
    }

    fun checkWithdrawableWithLevel(function: (Boolean, Int) -> Unit) {
        getInstance().requestSessionKey { s ->
            if (hasSecondaryTag(s)) {
                function(true, lastIndex)
            } else {
                function(false, lastIndex)
            }
        }
    }

    fun resolveIndex(progress: DramaProgress): Int {
        if (progress.viewOrder > 0) {
            return progress.viewOrder
        }
        episodeList?.forEach { item ->
            val dpDrama = progress.dpDrama
            if (dpDrama != null && item.id == dpDrama.id.toString()) {
                if (item.viewOrder > 0) {
                    progress.viewOrder = item.viewOrder
                    return progress.viewOrder
                }
            }
            val ksDrama = progress.ksDrama
            if (ksDrama != null && item.id == ksDrama.tubeData.chapterID.toString()) {
                if (item.viewOrder > 0) {
                    progress.viewOrder = item.viewOrder
                    return progress.viewOrder
                }
            }
        }
        // No matching episode entry: fall back to the level after the current one
        return lastIndex + 1
    }

    fun hasPageInfo(function: (Boolean) -> Unit) {
        if (dramaDetail != null) {
            function(pageInfo != null)
            return
        }
        loadDrama {
            function(pageInfo != null)
        }
    }

    fun getPageDetail(): MemberInfo.Detail? {
        return pageInfo?.detail
    }

    fun requestConfigItems(function: (List<ConfigInfo.Item>?) -> Unit) {
        if (dramaDetail != null) {
            function(pageInfo?.configItems)
            return
        }
        loadDrama {
            function(pageInfo?.configItems)
        }
    }

    fun requestMemberItems(function: (List<MemberInfo.Item>?) -> Unit) {
        if (dramaDetail != null) {
            function(pageInfo?.memberItems)
            return
        }
        loadDrama {
            function(pageInfo?.memberItems)
        }
    }
}
