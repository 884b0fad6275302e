/*
 * Runs the drama module's side of the main app lifecycle: splash styling, launch redirection,
 * login-gated notifications, remote switch and account config, the main fragment choice and a
 * notification-permission flow. handleLaunch sets isJumping and a one-shot
 * SplashVisibilityListener, and jumpToDramaInnerBuyActivity does nothing while isJumping is true,
 * so the purchase page cannot open until that listener fires. The app-pause and listener paths
 * both reach jumpToDramaInnerBuyActivity, which chains data-loaded, VIP, readiness and
 * elapsed-time checks before routing. paused is shared between onAppResume, onAppPause and the
 * delayed notification task. The splash hooks must run in order, because onSplashIntent captures
 * the extra that onSplashShow later posts.
 */
package com.syvetor.drama.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.SensorMainBusinessService
import com.syvetor.basis.componentprovider.syh.bean.SyhBean
import com.syvetor.basis.utils.ActivityHelper
import com.syvetor.basis.utils.AppConfig
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.DateUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.debug.DebugSettings
import com.syvetor.drama.innerbuy.DramaInnerBuyActivity
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.permission.DramaCheckPermissionActivity
import com.syvetor.drama.util.DramaConfig
import com.syvetor.drama.util.DramaFlagCache
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.debugtools.model.DebugModel
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.AppContext
import unnamed.AppStartStats
import unnamed.ChannelGuard
import unnamed.GameConfig
import unnamed.ReportSender
import unnamed.SplashVisibilityListener
import unnamed.StateHandler
import unnamed.ThreadUtils2
import unnamed.TextBean
import unnamed.AppConstants

/**
 * Holds no constructor state; every field below is mutated from lifecycle callbacks and Handler
 * tasks posted to the main looper.
 */
class DramaMainBusinessService : SensorMainBusinessService() {

    companion object {
        private val TAG = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )
    }

    // 粘贴事件防抖
    private var stickyPosted: Boolean = false
    /**
     * Filled in onSplashIntent and read later by postStickyIntent; a null here means no sticky
     * event is posted.
     */
    private var intentExtra: String? = null

    /**
     * True between onAppPause and the next onAppResume; the delayed notification task reads it
     * when it runs, not when it is scheduled.
     */
    private var paused: Boolean = false

    // 延迟通知使用的主线程 Handler
    private val openNotificationNotifyMaxHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Only a logged-in user gets a notification attempt, scheduled for 5 seconds after each
     * resume.
     */
    override fun onAppResume() {
        paused = false
        if (AppConfig.getInstance().isLoggedIn) {
            // Clears pending tasks first, so quick resumes leave one pending notification, timed
            // from the last resume.
            openNotificationNotifyMaxHandler.removeCallbacksAndMessages(null)
            openNotificationNotifyMaxHandler.postDelayed({ showNotificationIfBackground() }, 5_000L)
        }
        val currentTimeMillis = System.currentTimeMillis()
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DateUtils.formatTime(currentTimeMillis))
        // Stores the resume time; jumpToDramaInnerBuyActivity later reads
        // AppContext.lastLaunchTime to measure the elapsed interval.
        AppContext.recordLaunchTime(currentTimeMillis)
    }

    /**
     * Runs 5 seconds after a resume and shows the notification only if no onAppPause came in
     * between, since a pause both sets paused and cancels this task.
     */
    private fun showNotificationIfBackground() {
        if (!paused) {
            DramaNotificationManagement.getInstance().showNotification()
        }
    }

    override fun onAppPause() {
        paused = true
        openNotificationNotifyMaxHandler.removeCallbacksAndMessages(null)
        // Every pause attempts the purchase-page jump, which may still be blocked by isJumping or
        // by the checks inside.
        jumpToDramaInnerBuyActivity()
    }

    override fun getDebugModel(): DebugModel {
        return DebugSettings.createDebugModel()
    }

    // ---- 跳转状态 ----
    private var isJumping = false
    /**
     * Non-null only between handleLaunch and the moment the listener itself runs, because the
     * listener clears this reference.
     */
    private var redirectCallback: SplashVisibilityListener? = null

    override fun init(context: Context?) {}

    override fun onSplashCreate(activity: Activity) {
        ActivityHelper.setup(activity)
        BarUtils.setStatusBarVisibility(activity, false)
        BarUtils.setNavBarColor(activity,
            ContextCompat.getColor(activity, R.color.color_ffffff))
    }

    /**
     * Resets the one-shot guard so each new splash intent can post its own sticky event.
     */
    override fun onSplashIntent(activity: Activity?, intent: Intent?) {
        stickyPosted = false
        // Reads the extra from the activity's current intent, not from the intent parameter, which
        // this method leaves unused.
        intentExtra = activity?.intent?.getStringExtra(StringDecoder.decode(
            byteArrayOf(), byteArrayOf()))
    }

    /**
     * A splash can be shown more than once, but the guard lets the sticky event go out once per
     * onSplashIntent.
     */
    override fun onSplashShow(activity: Activity?) {
        if (!stickyPosted) {
            // Posting to the main looper delays the EventBus post until after the current show
            // callback returns.
            Handler(Looper.getMainLooper()).post { postStickyIntent() }
            stickyPosted = true
        }
    }

    override fun onSplashFinish(activity: Activity) {
        BarUtils.setStatusBarVisibility(activity, true)
        BarUtils.transparentStatusBar(activity)
    }

    /**
     * Both conditions must hold: the channel check on the application context and a match of the
     * product id.
     */
    override fun isSpecialChannel(): Boolean {
        return ChannelGuard.isBlockGroupFive(
            AppContextHolder.getContext()) && AppConstants.PRODUCT_ID == StringDecoder.decode(
            byteArrayOf(), byteArrayOf())
    }

    /**
     * Returns an empty string for any product id other than the one compared here.
     */
    override fun getChannelLabel(): String {
        return if (AppConstants.PRODUCT_ID == StringDecoder.decode(
                byteArrayOf(), byteArrayOf())) StringDecoder.decode(
            byteArrayOf(), byteArrayOf()) else ""
    }

    /**
     * Returns null before handleLaunch and again after the listener has run, since it clears
     * redirectCallback.
     */
    override fun getSplashVisibilityListener(): SplashVisibilityListener? {
        return redirectCallback
    }

    /**
     * 接管启动导航：创建回调，100ms 后无动画跳转，返回 true。
     */
    override fun handleLaunch(): Boolean {
        // Reuses an existing listener, so repeated handleLaunch calls do not replace the pending
        // one.
        if (redirectCallback == null) {
            // 回调触发后清除跳转状态，并补检付费页跳转
            redirectCallback = SplashVisibilityListener {
                isJumping = false
                redirectCallback = null
                jumpToDramaInnerBuyActivity()
            }
        }
        // The route opens 100 ms later on the UI thread; isJumping is already true by then,
        // because the flag is set right after this post.
        ThreadUtils2.postDelayedOnUiThread({ performJump() }, 100L)
        // Stays true until the splash listener runs; until then every jumpToDramaInnerBuyActivity
        // call returns at once.
        isJumping = true
        return true
    }

    /**
     * 路由跳转（无转场动画）
     */
    private fun performJump() {
        ARouter.getInstance().build(StringDecoder.decode(
                byteArrayOf(), byteArrayOf())).withTransition(0, 0).navigation()
    }

    /**
     * Opens the purchase page only when all of these pass in order: not jumping, logged in, data
     * loaded, VIP, not ready, enough time elapsed, and the page not already in the stack. Every
     * other outcome just logs.
     */
    private fun jumpToDramaInnerBuyActivity() {
        LogUtils.d(TAG, StringDecoder.decode(
                byteArrayOf(), byteArrayOf()))
        if (isJumping) return
        if (AppConfig.getInstance().isLoggedIn) {
            LogUtils.d(TAG, StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()))

            // The checks below run inside asynchronous callbacks, so the login and isJumping
            // results may be stale when the route fires.
            DramaDataCenter.getInstance().checkDataLoaded { isLoaded ->
                if (isLoaded) {
                    LogUtils.d(StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()), StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()))
                    if (DramaConfig.getInstance().isVip()) {
                        LogUtils.d(StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()), StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()))
                        // Continues to the time check only when the readiness result is false.
                        DramaDataCenter.getInstance().checkReady { isReady ->
                            if (!isReady) {
                                LogUtils.d(StringDecoder.decode(
                                        byteArrayOf(), byteArrayOf()), StringDecoder.decode(
                                        byteArrayOf(), byteArrayOf()))
                                val lastLaunch = AppContext.lastLaunchTime
                                LogUtils.d(StringDecoder.decode(
                                        byteArrayOf(), byteArrayOf()), StringDecoder.decode(
                                        byteArrayOf(), byteArrayOf()) + DateUtils.formatTime(lastLaunch))

                                // This value is used as a number of minutes; for example 30 gives
                                // 30 × 60 × 1000 = 1,800,000 ms, so a stored time 10 minutes
                                // (600,000 ms) old does not trigger the jump.
                                val limitMinutes = DramaConfig.getInstance().getVipLevel()
                                LogUtils.d(StringDecoder.decode(
                                        byteArrayOf(), byteArrayOf()), StringDecoder.decode(
                                        byteArrayOf(), byteArrayOf()) + limitMinutes)

                                val now = System.currentTimeMillis()
                                LogUtils.d(StringDecoder.decode(
                                        byteArrayOf(), byteArrayOf()), StringDecoder.decode(
                                        byteArrayOf(), byteArrayOf()) + DateUtils.formatTime(now))
                                // 距上次记录超过配置的分钟数才跳转
                                if (now - lastLaunch >= limitMinutes * 60 * 1000) {
                                    LogUtils.d(StringDecoder.decode(
                                            byteArrayOf(), byteArrayOf()), StringDecoder.decode(
                                            byteArrayOf(), byteArrayOf()
                                        ))

                                    // Waits for the main service before touching activities, then
                                    // moves to the UI thread, which the activity-stack calls and
                                    // navigation need.
                                    ComponentProvider.getInstance().getMainService().runWhenReady {
                                        ThreadUtils2.runOnUiThread {
                                            // Skips the route when DramaInnerBuyActivity is
                                            // already in the stack, so repeated pauses do not
                                            // stack copies.
                                            if (!ActivityUtils.isActivityExistsInStack(
                                                    DramaInnerBuyActivity::class.java)) {
                                                val activityList = ActivityUtils.getActivityList()
                                                // Picks the next-to-last entry when there are two or
                                                // more (size 3 gives index 1), the only entry when
                                                // there is one, and null when the list is empty.
                                                val parentActivity = if (activityList.isNotEmpty()) {
                                                    if (activityList.size > 1) activityList[activityList.size - 2] else activityList[0]
                                                } else null
                                                LogUtils.d(
                                                    StringDecoder.decode(
                                                        byteArrayOf(), byteArrayOf()
                                                    ), StringDecoder.decode(
                                                        byteArrayOf(), byteArrayOf()
                                                    )
                                                )
                                                // Navigates with parentActivity as the context, so a
                                                // null parent means ARouter falls back to its own
                                                // default context.
                                                ARouter.getInstance()
                                                    .build(StringDecoder.decode(
                                                            byteArrayOf(), byteArrayOf()))
                                                    .withString(StringDecoder.decode(
                                                            byteArrayOf(), byteArrayOf()), StringDecoder.decode(
                                                            byteArrayOf(), byteArrayOf()))
                                                    .navigation(parentActivity)
                                            }
                                        }
                                    }
                                }
                            } else {
                                LogUtils.d(StringDecoder.decode(
                                        byteArrayOf(), byteArrayOf()), StringDecoder.decode(
                                        byteArrayOf(), byteArrayOf()))
                            }
                        }
                    } else {
                        LogUtils.d(StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()), StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()))
                    }
                } else {
                    LogUtils.d(StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()), StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()))
                }
            }
        } else {
            LogUtils.d(TAG, StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()))
        }
    }

    override fun startNormalMode() {}

    override fun stopNormalMode() {}

    /**
     * A null json or a missing sub-object leaves DramaConfig unchanged and sends no event.
     */
    override fun applySwitchConfig(json: JSONObject?) {
        if (json != null) {
            val dramaObj = json.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (dramaObj != null) {
                // A missing key defaults to true, so the module stays enabled unless the flag is
                // set false on purpose.
                val enabled = dramaObj.optBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                DramaConfig.getInstance().enabled = enabled
                // Exactly one of three events is sent: two that depend on the enabled state once
                // the user has agreed, and a separate one before agreement.
                if (AppConfig.getInstance().isAgreed) {
                    if (DramaConfig.getInstance().isEnabled()) {
                        ReportSender.reportEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    } else {
                        ReportSender.reportEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                } else {
                    ReportSender.reportEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }
        }
    }

    /**
     * Each field is overwritten on every call, so a key missing from the sub-object replaces the
     * earlier value with an empty string rather than keeping it.
     */
    override fun applyAccountConfig(json: JSONObject?) {
        if (json != null) {
            val accountObj = json.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (accountObj != null) {
                val cfg = DramaConfig.getInstance()
                cfg.uid = accountObj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                cfg.token = accountObj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                cfg.openId = accountObj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                cfg.phone = accountObj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                cfg.avatar = accountObj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                cfg.email = accountObj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                cfg.region = accountObj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                cfg.language = accountObj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                cfg.theme = accountObj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
            }
        }
    }

    // 通知权限请求
    override fun requestNotificationPermission(stateHandler: StateHandler?) {
        // When no request is needed, onHide is the only callback the handler gets; otherwise
        // onShow is called before the permission activity's result comes back.
        if (DramaCheckPermissionActivity.needRequestPermission(AppContextHolder.getContext())) {
            stateHandler?.onShow()
            DramaCheckPermissionActivity.requestPermission(PermissionCallback(stateHandler))
        } else {
            stateHandler?.onHide()
        }
    }

    /**
     * Maps the permission result onto the handler: allowed calls onClick, rejected calls
     * onDismiss, and a null handler ignores both.
     */
    class PermissionCallback(private val stateHandler: StateHandler?) :
        DramaCheckPermissionActivity.PermissionResultCallback {
        override fun onAllowed() {
            stateHandler?.onClick()
        }
        override fun onRejected() {
            stateHandler?.onDismiss()
        }
    }

    /**
     * After agreement a fixed route is always used; before agreement the fragment depends on
     * gameConfig.pageUrlHead, and a null config or null URL adds nothing.
     */
    override fun addMainFragment(activity: Activity?, gameConfig: GameConfig?, fragmentHost: IMainBusinessService.FragmentHost?) {
        if (AppConfig.getInstance().isAgreed) {
            val fragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).navigation()
            // A route that resolves to anything other than a LayoutBaseFragment, or a missing
            // host, is silently dropped.
            if (fragment is LayoutBaseFragment && fragmentHost != null) {
                fragmentHost.addFragment(fragment)
            }
        } else {
            if (gameConfig != null) {
                val pageUrl = gameConfig.pageUrlHead
                if (pageUrl != null) {
                    // A URL that starts with neither prefix is used directly as the route URI.
                    if (!pageUrl.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf())) &&
                        !pageUrl.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        val fragment = ARouter.getInstance().build(Uri.parse(gameConfig.pageUrlHead)).navigation()
                        if (fragment != null && fragment is LayoutBaseFragment && fragmentHost != null) {
                            fragmentHost.addFragment(fragment)
                        }
                    } else {
                        // A URL that starts with either prefix opens a fixed route instead, with
                        // the whole URL passed as a string extra.
                        val fragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), gameConfig.pageUrlHead).navigation()
                        if (fragment is LayoutBaseFragment && fragmentHost != null) {
                            fragmentHost.addFragment(fragment)
                        }
                    }
                }
            }
        }
    }

    override fun onMainReady() {}

    /**
     * Notifications start only after agreement, but the daily count below is recorded either way.
     */
    override fun onMainPageCreate(activity: Activity?) {
        var startRecord: AppStartStats?
        if (AppConfig.getInstance().isAgreed) {
            DramaNotificationManagement.getInstance().start()
        }
        // Read before recordDailyCount, so the check sees the count from before this page
        // creation.
        startRecord = AppContext.dailyCountRecord
        if (startRecord != null && startRecord.totalAppStartCount > 0) {
            // Clears the cached flag when the record shows at least one earlier start.
            DramaFlagCache.setCachedFlag(false)
        }
        AppContext.recordDailyCount()
    }

    /**
     * Returns no fragment; this service adds its fragment only through addMainFragment.
     */
    override fun createFragment(gameConfig: GameConfig?): LayoutBaseFragment? {
        return null
    }

    override fun updateSyhBean(bean: SyhBean?) {
    }

    override fun isStatisticsEnabled(): Boolean {
        return true
    }

    override fun getStatisticsSwitch(): Boolean? {
        return null
    }

    override fun onActivityCreated(activity: Activity?, bundle: Bundle?) {
    }

    override fun onSplashStop(activity: Activity?) {
    }

    override fun needSecurityCheck(): Boolean {
        return false
    }

    override fun runWithActivity(activity: Activity?, runnable: Runnable?, runnable1: Runnable?) {
    }

    override fun needUpdateDialog(): Boolean {
        return false
    }

    override fun isEventEnabled(): Boolean = false

    override fun setEventEnabled(enabled: Boolean) {
    }

    /**
     * Ignores its argument: everything counts as restricted until the user has agreed.
     */
    override fun isRestricted(s: String?): Boolean {
        return !AppConfig.getInstance().isAgreed
    }

    /**
     * Runs on the main looper once per onSplashIntent; a sticky post lets a subscriber that
     * registers later still receive the TextBean.
     */
    private fun postStickyIntent() {
        if (intentExtra != null) {
            EventBus.getDefault().postSticky(TextBean(intentExtra!!))
        }
    }
}
