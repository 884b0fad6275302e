package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.DramaApi
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.model.RedpackState
import com.syvetor.drama.util.NumberUtils
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.CacheStore
import unnamed.TaskScheduler
import java.math.BigDecimal

class DramaDataCenter {

    private var installStatus: Int? = null
    private var configInfo: DramaUserInfo.ConfigInfo? = null
    private var switchOn: Boolean? = null
    private var channel: String? = null

    companion object {
        private const val TIMEOUT_MS = 30_000L
        private const val NEVER_EXPIRE = Long.MAX_VALUE
        const val DEFAULT_COUNT = 2
        private val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val instance: DramaDataCenter by lazy { DramaDataCenter() }

        fun getInstance(): DramaDataCenter = instance
    }

    private fun formatAmount(balance: DramaUserInfo.BalanceInfo, amount: String): String {
        val channel = this.channel
        if (channel != null && channel.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            val configId = balance.userWithdrawInfo?.configId
            if (configId != null) {
                LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + configId)
                LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount)
                val withdrawConfigs = balance.withdrawConfigs
                if (withdrawConfigs != null) {
                    for (config in withdrawConfigs) {
                        if (config != null && config.id == configId) {
                            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config)
                            // The configured amount is scaled by 0.01 before dividing
                            val divisor = BigDecimal(config.amount).multiply(BigDecimal(0.01)).toString()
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

    fun checkSwitch(callback: (Boolean) -> Unit) {
        val request = JSONObject()
        request.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cached = CacheStore.read(request)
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
        refreshUserInfo {
            switchOn?.let { callback(it) }
        }
    }

    fun checkEnabled(callback: (Boolean) -> Unit) {
        val request = JSONObject()
        request.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cached = CacheStore.read(request)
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
        refreshUserInfo {
            installStatus?.let {
                callback(installStatus == 1)
            }
        }
    }

    fun fetchItemList(callback: (List<DramaUserInfo.ConfigInfo.RecommendDramaConfig>) -> Unit) {
        configInfo?.let {
            callback(it.recommendDramaConfigs)
            return
        }
        refreshUserInfo {
            configInfo?.let { config ->
                callback(config.recommendDramaConfigs)
            }
        }
    }

    fun fetchConfig(callback: (RedpackState?) -> Unit) {
        DramaApi.Provider.getInstance().requestRedpackState(
            Response.Listener<JSONObject> { json ->
                if (json != null) {
                    val data = json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    try {
                        val state = JSON.parseObject(data, RedpackState::class.java)
                        TaskScheduler.runOnUiThread(Runnable { callback(state) })
                        return@Listener
                    } catch (ignored: Exception) {
                    }
                }
                TaskScheduler.runOnUiThread(Runnable { callback(null) })
            },
            Response.ErrorListener {
                TaskScheduler.runOnUiThread(Runnable { callback(null) })
            }
        )
    }

    fun requestText(type: Int, subType: Int, value: Int, callback: (String?) -> Unit) {
        requestTextWithKey(type, subType, value, null, callback)
    }

    fun requestTextWithKey(type: Int, subType: Int, value: Int, key: String?, callback: (String?) -> Unit) {
        DramaApi.Provider.getInstance().requestText(type, subType, value, key,
            Response.Listener<JSONObject> { json ->
                onTextResponse(this, callback, json)
            },
            Response.ErrorListener { error ->
                onTextError(callback, error)
            }
        )
    }
}
