/*
 * Keeps small pieces of app state in MMKV key-value stores: named counters, a string list,
 * per-drama playback positions, user and device settings, a saved date, an expiry time and two
 * daily launch tallies. Each method looks up its store through MmkvManager on every call. If the
 * store comes back null, setters do nothing and getters fall back to a default. Structured values
 * are stored as JSON text through fastjson, and playback positions as a comma-joined string. Store
 * names and keys come from the companion object, which resolves them once when the class is
 * loaded.
 */
package unnamed

import android.text.TextUtils
import android.text.format.DateUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.syvetor.basis.utils.MmkvManager
import com.syvetor.basis.utils.date.DateStyle
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.vipgift.StringDecoder
import java.util.Date

/**
 * The constructor is private, so callers share the one object exposed by the companion's instance
 * field and getInstance().
 */
class LocalPrefs private constructor() {

    /**
     * This reads and writes in two separate steps: it reads the current value through getCounter,
     * then writes value + 1 under the same prefixed key. With no stored value the read gives 0, so
     * the first call stores 1.
     */
    fun incrementCounter(key: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        if (mmkv != null) {
            val count = getCounter(key) + 1
            mmkv.encode(counterPrefix + key, count)
        }
    }

    /**
     * The given key is joined to counterPrefix, so counter names share one namespace inside the
     * main store. Returns 0 when the key is unset or the store is unavailable.
     */
    fun getCounter(key: String): Long {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        if (mmkv != null) {
            return mmkv.decodeLong(counterPrefix + key, 0L)
        }
        return 0L
    }

    /**
     * The whole list is replaced by a single JSON array string. An empty list is written as an
     * empty array, not removed.
     */
    fun saveList(list: List<String>) {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        if (mmkv != null) {
            mmkv.encode(listKey, JSONArray.toJSONString(list))
        }
    }

    /**
     * A missing entry, an empty string or JSON that fails to parse all produce an empty list
     * rather than null. Parse exceptions are swallowed.
     */
    fun loadList(): List<String> {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        var result: List<String>? = null
        if (mmkv != null) {
            val json = mmkv.decodeString(listKey, "")
            if (!TextUtils.isEmpty(json)) {
                try {
                    result = JSONArray.parseArray(json, String::class.java)
                } catch (e: Exception) {
                    // Ignored
                }
            }
        }
        return result ?: emptyList()
    }

    /**
     * The value is stored under the drama id in its own store, as "episode,position". For example,
     * episode 3 at 42000 gives "3,42000". Nothing is written when the progress or its dpDrama is
     * null.
     */
    fun savePosition(progress: DramaProgress?, position: Long) {
        val mmkv = MmkvManager.getInstance().getMmkv(positionStore)
        if (mmkv != null && progress?.dpDrama != null) {
            val drama = progress.dpDrama!!
            val key = drama.dramaId.toString()
            val value = "${drama.currentEpisode},${position.toString()}"
            mmkv.encode(key, value)
        }
    }

    /**
     * Returns the saved position only if it was saved for the episode the drama is on now.
     * Otherwise it returns 0, which also covers a missing entry.
     */
    fun getPosition(progress: DramaProgress?): Long {
        val mmkv = MmkvManager.getInstance().getMmkv(positionStore)
        if (mmkv != null && progress?.dpDrama != null) {
            val drama = progress.dpDrama!!
            val key = drama.dramaId.toString()
            val value = mmkv.decodeString(key, "")
            // Taking the example "3,42000": if currentEpisode is still 3 the result is 42000. If
            // currentEpisode is now 4 the check fails and 0 is returned. A value without a comma
            // or with a non-numeric second part throws, is caught, and also ends in 0.
            if (!TextUtils.isEmpty(value) && value.split(",")[0] == drama.currentEpisode.toString()) {
                try {
                    return value.split(",")[1].toLong()
                } catch (e: Exception) {
                    // Ignored
                }
            }
        }
        return 0L
    }

    /**
     * The settings pairs below all follow one pattern in the settings store. Each setter
     * overwrites the key, and each getter returns null when the key is unset or the store is
     * unavailable.
     */
    fun setPushToken(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        if (mmkv != null) {
            mmkv.encode(pushToken, value)
        }
    }

    fun getPushToken(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        return mmkv?.decodeString(pushToken, null)
    }

    fun setUserId(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        if (mmkv != null) {
            mmkv.encode(userId, value)
        }
    }

    fun getUserId(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        return mmkv?.decodeString(userId, null)
    }

    fun setNickname(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        if (mmkv != null) {
            mmkv.encode(nickname, value)
        }
    }

    fun getNickname(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        return mmkv?.decodeString(nickname, null)
    }

    fun setAvatarUrl(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        if (mmkv != null) {
            mmkv.encode(avatarUrl, value)
        }
    }

    fun getAvatarUrl(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        return mmkv?.decodeString(avatarUrl, null)
    }

    /**
     * Stores today's date as a string in DateStyle.YYYY_MM_DD format. isSavedToday compares
     * against this value.
     */
    fun saveTodayDate() {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        if (mmkv != null) {
            mmkv.encode(todayDate, com.syvetor.basis.utils.date.DateUtils.format(Date(), DateStyle.YYYY_MM_DD))
        }
    }

    fun getTodayDate(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        return mmkv?.decodeString(todayDate, null)
    }

    fun setExpireTime(value: Long) {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        if (mmkv != null) {
            mmkv.encode(expireTime, value)
        }
    }

    /**
     * 60 * 60 * 1000 is 3,600,000 ms, so the stored expiry is one hour after the current time.
     */
    fun refreshExpireTime() {
        setExpireTime(System.currentTimeMillis() + 60 * 60 * 1000)  // 1 hour from now
    }

    /**
     * A stored 0, or an unavailable store, counts as "never set". In that case a fresh expiry is
     * written and a newly computed now + 1 hour is returned. Because the clock is read again, the
     * returned value can differ by a few milliseconds from the one stored.
     */
    fun getExpireTime(): Long {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        val time = mmkv?.decodeLong(expireTime, 0L) ?: 0L
        return if (time == 0L) {
            refreshExpireTime()
            System.currentTimeMillis() + 60 * 60 * 1000  // 1 hour from now
        } else {
            time
        }
    }

    /**
     * Returns false when no date was ever saved, because the null read from getTodayDate never
     * equals the formatted date. The answer changes when the formatted local date changes.
     */
    fun isSavedToday(): Boolean {
        val today = com.syvetor.basis.utils.date.DateUtils.format(Date(), DateStyle.YYYY_MM_DD)
        return today == getTodayDate()
    }

    // 获取每日次数的记录信息
    fun getDailyCountRecord(): AppStartStats? {
        // Returns null when the store is unavailable, the entry is empty, or the JSON cannot be
        // parsed into AppStartStats. Callers must handle that case.
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        var result: AppStartStats? = null
        if (mmkv != null) {
            try {
                val appStart = mmkv.decodeString(statsKey, "")
                if (!TextUtils.isEmpty(appStart)) {
                    result = JSON.parseObject(appStart, AppStartStats::class.java)
                }
            } catch (e: Exception) {
                // Ignored
            }
        }
        return result
    }

    // 记录每日次数统计信息
    fun recordDailyCount() {
        // A missing or unreadable record is replaced by a new AppStartStats. Its counts then start
        // from the fields' initial values.
        var record = getDailyCountRecord()
        if (record == null) {
            record = AppStartStats()
        }
        var todayCount = record.todayAppStartCount
        val totalCount = record.totalAppStartCount
        // The daily count continues only if the previous launch time falls on today's date;
        // otherwise it restarts at 1. For example, today 5 and total 10 with a last launch
        // yesterday become today 1 and total 11. The same values with a last launch earlier today
        // become 6 and 11.
        todayCount = if (DateUtils.isToday(record.insertTimeMiss)) (todayCount + 1) else 1
        record.todayAppStartCount = todayCount
        record.totalAppStartCount = totalCount + 1
        record.insertTimeMiss = System.currentTimeMillis()
        saveDailyCountRecord(record)
    }

    // 保存每日次数统计信息
    private fun saveDailyCountRecord(record: AppStartStats?) {
        // The whole record is written back as JSON, replacing the previous entry under statsKey.
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(statsKey, JSON.toJSONString(record))
    }

    fun setSessionId(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(sessionId, value)
    }

    fun getSessionId(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        return mmkv?.decodeString(sessionId, null)
    }

    fun setDeviceToken(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(deviceToken, value)
    }

    fun getDeviceToken(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        return mmkv?.decodeString(deviceToken, null)
    }

    fun setLastLaunchTime(value: Long) {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(lastLaunchTime, value)
    }

    /**
     * When nothing is stored, or the store is unavailable, the current time is returned. A first
     * launch therefore looks as if it just happened.
     */
    fun getLastLaunchTime(): Long {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        return mmkv?.decodeLong(lastLaunchTime, System.currentTimeMillis()) ?: System.currentTimeMillis()
    }

    /**
     * Applies the same today/total rule as recordDailyCount. It uses an AppStartRecord kept under
     * usageKey, so the two tallies are counted separately.
     */
    fun recordDailyUsage() {
        var record = getDailyUsageRecord()
        if (record == null) {
            record = AppStartRecord()
        }
        var todayCount = record.todayAppStartCount
        val totalCount = record.totalAppStartCount
        todayCount = if (DateUtils.isToday(record.insertTimeMiss)) (todayCount + 1) else 1
        record.todayAppStartCount = todayCount
        record.totalAppStartCount = totalCount + 1
        record.insertTimeMiss = System.currentTimeMillis()
        saveDailyUsageRecord(record)
    }

    private fun saveDailyUsageRecord(record: AppStartRecord?) {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(usageKey, JSON.toJSONString(record))
    }

    /**
     * Returns null when the store is unavailable, the entry is empty, or parsing fails. Any
     * exception during the read is swallowed.
     */
    private fun getDailyUsageRecord(): AppStartRecord? {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        var result: AppStartRecord? = null
        if (mmkv != null) {
            try {
                val appStart = mmkv.decodeString(usageKey, "")
                if (!TextUtils.isEmpty(appStart)) {
                    result = JSON.parseObject(appStart, AppStartRecord::class.java)
                }
            } catch (e: Exception) {
                // Ignored
            }
        }
        return result
    }

    /**
     * Returns the stored today count without checking insertTimeMiss. For example, a record last
     * written yesterday with 4 still reports 4 until recordDailyUsage runs again.
     */
    fun getDailyUsageCount(): Int {
        val record = getDailyUsageRecord()
        return record?.todayAppStartCount ?: 0
    }

    fun setAppVersion(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(appVersion, value)
    }

    fun getAppVersion(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        return mmkv?.decodeString(appVersion, null)
    }

    fun setChannel(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(channel, value)
    }

    fun getChannel(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        return mmkv?.decodeString(channel, null)
    }

    fun setUserAgent(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(userAgent, value)
    }

    fun getUserAgent(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        return mmkv?.decodeString(userAgent, null)
    }

    fun setReferrer(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(referrer, value)
    }

    fun getReferrer(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        return mmkv?.decodeString(referrer, null)
    }

    fun setRegion(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(region, value)
    }

    fun getRegion(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        return mmkv?.decodeString(region, null)
    }

    fun setPrivacyAccepted(value: Boolean) {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(privacyAccepted, value)
    }

    /**
     * Returns true when the key was never written, and null only when the store itself is
     * unavailable.
     */
    fun getPrivacyAccepted(): Boolean? {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        return mmkv?.decodeBool(privacyAccepted, true)
    }

    /**
     * These values are computed once when the companion is initialised. Every method above depends
     * on them for store names and keys, so changing one makes earlier stored data unreachable
     * under the new name.
     */
    companion object {
        private val mainStore = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val statsKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val usageKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val settingsStore = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val pushToken = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val userId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val nickname = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val sessionId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val deviceToken = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val lastLaunchTime = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val positionStore = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val counterPrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val listKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val todayDate = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val expireTime = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val avatarUrl = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val appVersion = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val channel = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val userAgent = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val referrer = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val region = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val privacyAccepted = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val instance: LocalPrefs = LocalPrefs()

        @JvmStatic
        fun getInstance(): LocalPrefs = instance

        /**
         * Lets callers increment a counter through the companion without fetching the instance
         * first.
         */
        fun incrementCounter(key: String) = instance.incrementCounter(key)
    }
}
