package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.model.DramaUserInfo.BalanceInfo
import com.syvetor.drama.model.DramaUserInfo.ConfigInfo
import com.syvetor.drama.model.DramaUserInfo.UserStatisticalData
import com.syvetor.drama.model.DramaUserInfo.ViewDramaDetail
import com.syvetor.drama.model.DramaUserInfo.WithdrawInfo
import com.syvetor.drama.util.NumberUtils
import com.syvetor.vipgift.StringDecoder
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.CacheStore
import unnamed.ThreadUtils2

class DramaDataCenter {
    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val dataCenter by lazy { DramaDataCenter() }

        @JvmStatic
        fun getInstance(): DramaDataCenter {
            return dataCenter
        }

        const val STATE_LOADED = 2
        const val MODE_FIRST = 1
        
    }
    private var mode: Int? = MODE_FIRST
    private var selectedIndex = -1

    private var dramaDetail: ConfigInfo? = null
    private var episodeList: List<ViewDramaDetail> = mutableListOf()
    private var dramaRecords = mutableListOf<WithdrawInfo>()
    
    private var config: BalanceInfo? = null
    private var config2: UserStatisticalData? = null

    private var cachedKey: String? = null
    private val loading = AtomicBoolean()


    fun loadEpisodes(key: String, function: (List<DramaProgress>) -> Unit) {
        val progressList = mutableListOf<DramaProgress>()
        val callback = EpisodeListCallback(key, progressList, function)
        fetchMergedList(30 * 60 * 1000L, callback)
    }
    
    
    /**
     *  优惠 == viewFinishEpisodeRatio
     */
    fun getDiscount(function: (Double) -> Unit) {
        val detail = dramaDetail
        if (detail != null) {
            function(detail.viewFinishEpisodeRatio)
            return
        }
        refreshDrama {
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
        refreshDrama {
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
        refreshDrama {
            dramaDetail?.let { function(it.episodeBalanceAward) }
        }
    }

    /**
     * 提现抵扣金额
     */
    fun loadConfig(function: (BalanceInfo) -> Unit) {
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
            info.showBalance = formatAmount(info, info.balance.toString())
            ThreadUtils2.runOnUiThread { function(info) };
            return
        }
        refreshBalanceInfo {
            val balance = config;
            if (balance != null) {
                balance.showBalance = calculateAmount(balance, balance.balance.toString());
                ThreadUtils2.runOnUiThread { function(balance) };
            }
        }
    }


    fun requestPriceLabel(key: String, function: (String) -> Unit) {
        loadConfig(PriceLabelCallback(key, function, this))
    }

    fun requestSignText(key: String, function: (String) -> Unit) {
        loadConfig(SignTextCallback(key, function, this))
    }

    /**
     * 按匹配的提现比例配置换算金额，未匹配时原样返回
     */
    private fun calculateAmount(info: BalanceInfo, prefInfo: String) : String{
        val key = cachedKey
        var start = prefInfo
        if (key != null) {
            if (!key.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            } else {
                val configId: Int? = info.userWithdrawInfo?.run {
                    configId
                }
                if (configId != null) {
                    val withdrawConfigId = configId.toInt()
                    LogUtils.a(DramaDataCenter.TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawConfigId)
                    LogUtils.a(DramaDataCenter.TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + start)
                    val items = info.withdrawBalanceRatioConfigs
                    if (items != null) {
                        for (it in items) {
                            if (it == null) {
                                continue
                            }
                            if (it.configId == withdrawConfigId) {
                                LogUtils.a(DramaDataCenter.TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it)
                                val ratio1 = BigDecimal(it.cashbackRatio).multiply(BigDecimal(0.01))
                                val rate22 = BigDecimal(it.withdrawRatio).multiply(BigDecimal(0.01))
                                LogUtils.a(DramaDataCenter.TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratio1)
                                LogUtils.a(DramaDataCenter.TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rate22)
                                dramaDetail?.let {
                                    val fir = NumberUtils.divideString(it.minEcpm,
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    val compare = NumberUtils.isGreaterThan(start, fir)
                                    if (!compare) start = fir
                                }
                                LogUtils.a(DramaDataCenter.TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + start)
                                val sec = BigDecimal(start)
                                    .multiply(ratio1).toString()
                                LogUtils.a(DramaDataCenter.TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + sec)
                                var thir = sec;
                                dramaDetail?.let {
                                        val compare = NumberUtils.isGreaterThan(sec, it.maxBalanceAward)
                                        thir = if (compare) it.maxBalanceAward else sec
                                    }
                                LogUtils.a(DramaDataCenter.TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + thir)
                                var f = BigDecimal(thir).divide(rate22, 4, RoundingMode.HALF_UP).toString()
                                LogUtils.a(DramaDataCenter.TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + f)
                                return NumberUtils.formatNumberSafe(f)
                            }
                        }
                    }
                }
            }
        }
        return start
    }

}
