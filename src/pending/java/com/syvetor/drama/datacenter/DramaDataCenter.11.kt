package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.model.DramaUserInfo.BalanceInfo
import com.syvetor.drama.model.DramaUserInfo.UserStatisticalData
import com.syvetor.drama.model.DramaUserInfo.WithdrawInfo
import com.syvetor.drama.model.UserAccountInfo
import com.syvetor.drama.util.TimeManager
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.CacheStore
import unnamed.Drama
import unnamed.TaskScheduler
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 用户相关 -- 信息数据中心
 */
class DramaDataCenter {

    private val loading2 = AtomicBoolean(false)

    private val listCallbacks = CopyOnWriteArrayList<(List<Drama>?) -> Unit>()


    private var selectedIndex: Int? = null
    private var dramaDetail: DramaUserInfo.ConfigInfo? = null
    private var config: BalanceInfo? = null

    private var config2: UserStatisticalData? = null
    private var dramaRecords: List<WithdrawInfo>? = null

    private var lastUpdateTime2: Long = 0
    private var errorCount = 0
    private var lastUpdateTime: Long = 0

    private var lastFetchTime: Long = 0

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
                    lastUpdateTime2 = userInfo.userExp
                    errorCount = userInfo.userLevel
                    function.invoke(lastUpdateTime2, errorCount)
                    return
                }

            } catch (e: Exception) {
            }
        }
        loadDrama {
            loadTimeAndLevel(function)
        }
    }

    fun saveTimeAndLevel(time: Long? = null, level: Int? = null) {
        if (time == null && level == null) return
        if (time != null) lastUpdateTime2 = time
        if (level != null) errorCount = level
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

    fun checkUnlocked(duration: Long, function: (isUnlocked: Boolean) -> Unit) {
        loadTimeAndLevel { time, level ->
            getLevelRange(level) { range ->
                time.coerceAtLeast(range.first) - range.first >= duration
            }
        }
    }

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

    fun checkReady(function: ((block: Boolean) -> Unit)?) {
        checkLevelUnlock(1000, function)
    }

    fun checkAllowed(function: ((block: Boolean) -> Unit)?) {
        checkLevelUnlock(Long.MAX_VALUE, function)
    }

    fun checkLevelUnlock(cacheInterval: Long, callback: ((allowed: Boolean) -> Unit)?) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        loadDrama(cacheInterval) {
            dramaDetail?.let {
                sourceInfo?.userMemberInfo?.let { member ->
                    if (member.memberType == 20) {
                        isLoaded = true
                        TaskScheduler.runOnUiThread {
                            callback?.invoke(true)
                        }
                        return@loadDrama
                    } else if (member.memberType == 0) {
                        TaskScheduler.runOnUiThread {
                            callback?.invoke(false)
                        }
                        if (isLoaded) {
                            checkReady { }
                            isLoaded = false
                        }
                        return@loadDrama
                    } else if (TimeManager.getInstance().getCurrentTime() < member.expireTime) {
                        isLoaded = true
                        TaskScheduler.runOnUiThread {
                            callback?.invoke(true)
                        }
                        return@loadDrama
                    }
                }
                TaskScheduler.runOnUiThread {
                    callback?.invoke(false)
                }
            }
        }
    }

    fun withdraw(movieTicketBalanceBean: UserAccountInfo, withdrawInfo: (withdrawInfo: WithdrawInfo?) -> Unit) {
        loadDrama(Long.MAX_VALUE) {
            loadTimeAndLevel(WithdrawCallback(this, withdrawInfo, movieTicketBalanceBean))
        }
    }

    private fun onRequestError(error: VolleyError?) {
    }

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val lazyInstance by lazy {
            DramaDataCenter()
        }

        /**
         * 获取用户数据管理类
         */
        val instance: DramaDataCenter?
            get() = lazyInstance

        const val STATE_LOADED: Int = 2
    }
}
