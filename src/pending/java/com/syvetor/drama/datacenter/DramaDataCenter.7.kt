package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsPageListener
import com.syvetor.drama.model.DramaApi
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.model.UserAccountInfo
import com.syvetor.drama.model.UserBriefInfo
import com.syvetor.drama.web.DramaWindowHolder
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.LogWriter
import unnamed.ThreadUtils2

class DramaDataCenter {

    companion object {
        const val KS_SOURCE_TYPE = 2

        private val TAG = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    }

    private var dramaItem: DramaProgress? = null
    private var cachedDramaItem: DramaProgress? = null
    private var ksSource: KsPageListener? = null

    private var selectedIndex: Int? = null

    private var config: DramaUserInfo.BalanceInfo? = null

    private var config2: DramaUserInfo.UserStatisticalData? = null

    private var episodeList: MutableList<DramaUserInfo.ViewDramaDetail>? = null

    private var dramaRecords: MutableList<DramaUserInfo.WithdrawInfo>? = null

    private var requestCount: Int = 0

    private var errorCount: Int = 0

    private var lastUpdateTime: Long = 0

    private val loading = AtomicBoolean()

    private val pendingCallbacks: CopyOnWriteArrayList<(Boolean) -> Unit> = CopyOnWriteArrayList()

    private val syncing = AtomicBoolean()



    private fun loadTicketBalance(center: DramaDataCenter, item: DramaProgress, onSuccess: ((UserAccountInfo) -> Unit)?, onFailure: ((String) -> Unit)?, response: JSONObject?) {
        val data: String? =
            response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val dataJson = JSONObject(data)
            val bean = JSON.parseObject<UserAccountInfo>(data, UserAccountInfo::class.java)
            center.saveRatio(bean.balance, bean.totalBalance)
            center.saveMovieTickets(bean.currMovieTicket, bean.totalMovieTicket)
            center.saveDramaDetail(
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
            bean.level = center.errorCount
            center.saveTimeAndLevel(bean.userExp, bean.userLevel)
            center.requestPriceLabel(bean.awardBalance.toString()) { label -> bean.nickname = label }
            center.requestPriceLabel(bean.balance.toString()) { label -> bean.avatar = label }
            center.applyEpisode(item, false)
            center.requestSessionKey { key ->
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
        DramaApi.getInstanceLazy().fetchDefault(
            { response -> center.applyReceiveAward(center, onSuccess, onFailure, response) },
            { error -> center.onAwardError(onFailure, error) }
        )
    }

    private fun applyReceiveAward(center: DramaDataCenter, onSuccess: ((UserBriefInfo) -> Unit)?, onFailure: ((String) -> Unit)?, response: JSONObject?) {
        val data: String? =
            response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val bean = JSON.parseObject<UserBriefInfo>(data, UserBriefInfo::class.java)
            center.saveRatio(bean.balance, bean.totalBalance)
            bean.level = center.errorCount
            center.saveTimeAndLevel(bean.userExp, bean.userLevel)
            center.requestPriceLabel(bean.awardBalance.toString()) { label -> bean.nickname = label }
            center.requestPriceLabel(bean.balance.toString()) { label -> bean.avatar = label }
            center.requestSessionKey { key ->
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


    fun loadDramaItem(id: String, callback: (DramaProgress) -> Unit) {
        val ids = mutableListOf<String>()
        ids.add(id)
        loadDramaItems(ids, DramaItemCallback(callback))
    }

    fun buildDramaItemFromKs(ksItem: KsDramaItem, callback: (DramaProgress) -> Unit) {
        val item = DramaProgress()
        item.dramaSourceType = 2
        item.ksDrama = ksItem
        val tubeData = ksItem.tubeData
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
                        for (i in 0 until tubeData.episodeCount) {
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
                                            item.episodes!![episodeNo - 1].finished = true
                                        }
                                    } else {
                                        item.episodes!![parts[0].toInt() - 1].finished = true
                                    }
                                } catch (e: java.lang.Exception) {
                                }
                            }
                        }
                        return@loadDrama
                    }
                }
            }
        }
        ThreadUtils2.runOnUiThread { deliverDramaItem(callback, item) }
    }

    private fun deliverDramaItem(callback: (DramaProgress) -> Unit, item: DramaProgress) {
        callback.invoke(item)
    }

    fun loadDramaItems(ids: List<String?>, callback: (List<DramaProgress>) -> Unit) {
        LogWriter.log(TAG, StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ))
        fetchDramas(ids, -1L, ListCallback(ids, this, callback))
    }



}
