/*
 * Each property reads and writes straight through to the LocalPrefs instance, which is fetched
 * again on every access, so nothing is cached here. Setters store null as an empty string, so
 * after a null is set the getter returns whatever LocalPrefs gives for that stored value.
 */
package unnamed

/** The app's stored settings as properties, kept by LocalPrefs */
object AppContext {
    private val prefs get() = LocalPrefs.instance

    var pushToken: String?
        get() = prefs.getPushToken()
        set(value) = prefs.setPushToken(value ?: "")
    var userId: String?
        get() = prefs.getUserId()
        set(value) = prefs.setUserId(value ?: "")
    var nickname: String?
        get() = prefs.getNickname()
        set(value) = prefs.setNickname(value ?: "")
    var sessionId: String?
        get() = prefs.getSessionId()
        set(value) = prefs.setSessionId(value ?: "")
    var deviceToken: String?
        get() = prefs.getDeviceToken()
        set(value) = prefs.setDeviceToken(value ?: "")
    var appVersion: String?
        get() = prefs.getAppVersion()
        set(value) = prefs.setAppVersion(value ?: "")
    var channel: String?
        get() = prefs.getChannel()
        set(value) = prefs.setChannel(value ?: "")
    var userAgent: String?
        get() = prefs.getUserAgent()
        set(value) = prefs.setUserAgent(value ?: "")
    var referrer: String?
        get() = prefs.getReferrer()
        set(value) = prefs.setReferrer(value ?: "")
    var region: String?
        get() = prefs.getRegion()
        set(value) = prefs.setRegion(value ?: "")

    val lastLaunchTime: Long
        get() = prefs.getLastLaunchTime()
    val dailyCountRecord: AppStartStats?
        get() = prefs.getDailyCountRecord()

    /**
     * Written here and read back through lastLaunchTime; the unit is whatever the caller passes.
     */
    fun recordLaunchTime(time: Long) = prefs.setLastLaunchTime(time)

    /**
     * The counting happens inside LocalPrefs; dailyCountRecord reads the outcome.
     */
    fun recordDailyCount() = prefs.recordDailyCount()
}
