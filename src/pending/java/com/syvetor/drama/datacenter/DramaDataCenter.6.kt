package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.DramaApi
import com.syvetor.drama.model.DramaUserInfo.BalanceInfo
import com.syvetor.drama.model.DramaUserInfo.UserStatisticalData
import com.syvetor.drama.model.DramaUserInfo.ViewDramaDetail
import com.syvetor.drama.model.DramaUserInfo.WithdrawInfo
import com.syvetor.drama.model.UserAccountInfo
import com.syvetor.vipgift.StringDecoder
import org.json.JSONArray
import org.json.JSONObject
import unnamed.CacheStore
import unnamed.ThreadUtils2
import java.util.concurrent.atomic.AtomicBoolean

private val TAG = StringDecoder.decode(byteArrayOf(),
                                       byteArrayOf());


class DramaDataCenter {
    private var selectedIndex: Int? = null
    private var nextCursor: Int? = null
    private var epsoideList: List<ViewDramaDetail>? = null
    private var mDramaRecords: List<WithdrawInfo>? = null
    private var userInfo2: UserStatisticalData? = null
    private var userInfo: BalanceInfo? = null

    private var responseState = MODE_FIRST

    private var requestCount = 0

    private var minCount = 0

    private var lastUpdateTime2: Long = 0

    private val loading2 = AtomicBoolean()

    private fun saveEpisodes(
        episodes: List<ViewDramaDetail>?,
        links: JSONArray?
    ) {
        episodes
            ?.let {// 避免获取最新列表失败缓存之前列表会被覆盖的情况
                epsoideList = it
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



    private fun selectEpisode(selectEpisodeIndex: Int) {
        if (selectEpisodeIndex == -1) return
        userInfo?.userWithdrawInfo?.let { userWithdrawInfo ->
            userWithdrawInfo.configId = selectEpisodeIndex
            userInfo?.withdrawBalanceRatioConfigs?.let { configs ->
                for (item in configs) {
                    item?.let { config ->
                        if (selectEpisodeIndex == config.configId) {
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
                    readDramaObj.put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        JSONObject(JSON.toJSONString(userInfo))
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

    private fun saveRatio(newBalanceValue: Double?, newGoldBeanBalance: Double?) {
        val readObj = JSONObject()
        readObj.put(
            StringDecoder.decode(byteArrayOf(),
                                 byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val readStr = CacheStore.getValue(readObj) ?: ""
        val readDramaObj = JSONObject(readStr)
        val readBean =
            readDramaObj.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        userInfo?.let { currentBalanceInfo ->
            newBalanceValue?.let { newValue ->
                currentBalanceInfo.balance = newValue
                readBean?.put(
                    StringDecoder.decode(byteArrayOf(),
                                         byteArrayOf()),
                    currentBalanceInfo.balance
                )
                currentBalanceInfo.showBalance = requestUrlFor(currentBalanceInfo, newValue.toString())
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
        CacheStore.putValue(insertObj)
    }


    fun fetchEpisodes(
        progress: DramaProgress, dramaId: Long, mode: Int, upgrade: Int, source: String, sourceKey: String, lastWeekAddNum: Int, function: ((Int) -> Unit)? = null, function1: ((String) -> Unit)? = null
    ) {
        LogUtils.log(
            TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId + StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ) + mode + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + upgrade
        )
        DramaApi.getInstance().fetchEpisodes(
            dramaId,
            mode,
            upgrade,
            source,
            sourceKey,
            lastWeekAddNum,
            { jsonObject -> handleEpisodeResult(this,upgrade,progress,function1,function,jsonObject) },
            { volleyError -> handleFetchError(this,function1,volleyError) }
        )
    }

    private fun handleEpisodeResult(
        a1: DramaDataCenter, upgrade: Int, progress: DramaProgress,
        function: ((String) -> Unit)?, function1: ((Int) -> Unit)?, jsonObject: JSONObject?
    ) {
        val data = jsonObject?.optJSONObject(StringDecoder.decode(byteArrayOf(),
                                                                  byteArrayOf()))
        if (data != null) {
            val optInt = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
            a1.saveProgress2(
                data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
            )
            a1.selectEpisode(data.optInt(StringDecoder.decode(byteArrayOf(),
                                                              byteArrayOf()), -1))
            try {
                val statisticalData = JSON.parseObject(
                    data.optString(StringDecoder.decode(byteArrayOf(),
                                                        byteArrayOf())),
                    UserStatisticalData::class.java
                )
                if (upgrade == 2) {
                    val current = a1.userInfo2
                    if (current != null) {
                        // 同一部剧与不同剧分别回调
                        if (current.dramaID == statisticalData.dramaID) {
                            ThreadUtils2.runInUiThread { notifyUnchanged(function) }
                        } else {
                            ThreadUtils2.runInUiThread { notifyIndex(function1, optInt) }
                        }
                    }
                } else {
                    ThreadUtils2.runInUiThread { notifyCount(function1, optInt) }
                }
                a1.saveDramaDetail(statisticalData, data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            } catch (e: Exception) {
            }
            a1.saveEpisodes(
                JSON.parseArray(data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                                ViewDramaDetail::class.java),
                data.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
            a1.applyEpisode(progress)
        } else {
            ThreadUtils2.runInUiThread { notifyEmpty2(function) }
            val count = a1.requestCount - 1
            a1.saveProgress2(if (count >= 0) count else 0, a1.minCount)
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

    private fun handleFetchError(a1: DramaDataCenter, function: ((String) -> Unit)?, volleyError: VolleyError) {
        ThreadUtils2.runInUiThread { notifyError(function) }
        val count = a1.requestCount - 1
        a1.saveProgress2(if (count < 0) 0 else count, a1.minCount)
    }

    private fun notifyError(function: ((String) -> Unit)?) {
        function?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }


    fun fetchSeries(
        progress: DramaProgress,
        page: Int,
        size: Int,
        function: ((UserAccountInfo) -> Unit)? = null,
        function1: ((String) -> Unit)? = null
    ) {
        DramaApi.getInstance().fetchSeries(
            progress.getDramaId(), page, size,
            { jsonObject ->
                loadTicketBalance(this, progress, function, function1, jsonObject)
            },
            { volleyError -> onVolleyError(function1, volleyError) })


    }


    companion object {
        const val MODE_FIRST = 1

        const val STATE_LOADED = 2

        fun getInstance() = lazyInstance.value

        private val lazyInstance = lazy { DramaDataCenter() }
    }
}
