/*
 * Declares the whole surface of a reward-task service as one interface, covering setup, task
 * requests and updates, page and pendant display, and registration of listeners and callbacks.
 * Most operations return Unit and deliver outcomes through the callback object passed in. Only
 * loadConfig, openPage, isLoggedIn, hasReward and isTaskAvailable return a value directly, and the
 * read-only properties expose current state.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.bytedance.ug.sdk.luckycat.api.new_pendant.PendantConfig
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.json.JSONObject

interface LuckyCatService {
    val configJson: JSONObject
    val pendantView: PendantView
    val status: Int
    val taskCount: Int
    val currentStatus: Int
    val appId: String
    val userId: String

    fun setChannel(channel: String)
    fun reportEvent(event: String, tag: String, params: String)

    fun registerPushHandler(activity: Activity, pushListener: com.bytedance.ug.sdk.luckycat.api.push.a)
    fun requestTask(context: Context, taskKey: com.bytedance.ug.sdk.luckycat.api.model.h, bridgeHandler: BaseBridgeHandler)
    fun openRedPacket(context: Context, redPacket: com.bytedance.ug.sdk.luckycat.api.redpacket.b)
    fun loadConfig(context: Context, channel: String): ConfigResult
    fun openPage(context: Activity, url: String): DraggableView
    /**
     * Despite its name, taskKey here is a TaskCallback, and outcomes arrive through it.
     */
    fun requestReward(url: String, taskKey: TaskCallback)
    fun queryTask(activity: String, taskKey: TaskQueryCallback)
    fun fetchState(type: String, listener: StateCallback)
    fun callService(func: String, host: JSONObject, bridgeHandler: BridgeCallback)
    fun updateTask(taskKey: String, flag: Boolean, i: Int, taskCallback: TaskUpdateCallback)
    /**
     * When info is omitted, each call gets a new TaskInfo(0, 0, 0, ""). Kotlin forbids
     * implementations from redeclaring this default, so it can only be changed here.
     */
    fun updateMultiTimeTask(taskKey: String, flag: Boolean, i: Int, taskCallback: TaskUpdateCallback, info: TaskInfo = TaskInfo(0, 0, 0, ""))
    fun updateTaskOrder(taskKey: String, flag: Boolean, i: Int, info: TaskInfo, taskCallback: TaskUpdateCallback)
    fun updateTaskType(taskKey: String, flag: Boolean, type: TaskType, i: Int, info: TaskInfo)
    fun updateTaskInfo(taskKey: String, flag: Boolean, info: TaskInfo, type: TaskType)
    fun pause()
    fun addListener(listener: ServiceListener)
    fun addObserver(listener: ServiceObserver)
    fun setTimer(timer: TimerHandler)
    fun setCallback(listener: ServiceCallback)
    fun setConfig(config: JSONObject)
    fun release()
    fun removeRewardListener(listener: RewardCallback)
    fun start()
    fun setEnabled(enable: Boolean)
    fun setToken(openId: String)
    fun isLoggedIn(): Boolean
    fun stop()
    fun setRewardListener(listener: RewardCallback)

    fun init(application: Application, initParam: InitParams) // 初始化
    fun hasReward(activity: Context, task: com.bytedance.ug.sdk.luckycat.api.model.h) : Boolean
    fun handleWechatIntent(context: Context, intent: Intent, finalWXCallback: IWXAPIEventHandler)

    fun isTaskAvailable(context: Context, taskKey: String) : Boolean

    fun refresh()
    fun setUserInfoCallback(callback: UserInfoCallback2)
    fun removeUserInfoCallback(callback: UserInfoCallback2)

    /**
     * T binds the callback's type argument to the same subtype of d that the caller chooses.
     */
    fun <T : com.bytedance.ug.sdk.luckycat.api.new_pendant.d> showPendant(
        config: PendantConfig,
        callback: com.bytedance.ug.sdk.luckycat.api.new_pendant.e<T>
    )

    fun setDebug(isDebug: Boolean)
}
