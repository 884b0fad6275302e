/*
 * Declares the hooks a business module gives the host at start-up. They cover the app lifecycle
 * (init, resume, pause), the splash steps named create, intent, show, finish and stop, and the
 * main page, where addMainFragment hands the fragment it builds to a FragmentHost. Config arrives
 * as JSON through applySwitchConfig and applyAccountConfig. Boolean queries decide whether
 * security checks, update dialogs, statistics and events apply. SensorMainBusinessService gives
 * every member a default that does nothing.
 */
package com.syvetor.basis.componentprovider.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.syh.bean.SyhBean
import com.telmeno.core.debugtools.model.DebugModel
import org.json.JSONObject
import unnamed.GameConfig
import unnamed.SplashVisibilityListener
import unnamed.StateHandler

/** The business part behind the host's splash and main page: the host calls it at each step of the start. */
interface IMainBusinessService {
    fun init(context: Context?)
    fun onAppResume()
    fun onAppPause()
    fun getDebugModel(): DebugModel?
    fun onSplashCreate(activity: Activity)
    fun onSplashIntent(activity: Activity?, intent: Intent?)
    fun onSplashShow(activity: Activity?)
    fun onSplashFinish(activity: Activity)
    fun onSplashStop(activity: Activity?)
    fun isSpecialChannel(): Boolean
    fun getChannelLabel(): String
    fun getSplashVisibilityListener(): SplashVisibilityListener?

    /** True when the service takes over the navigation after the splash. */
    fun handleLaunch(): Boolean
    fun startNormalMode()
    fun stopNormalMode()
    fun applySwitchConfig(json: JSONObject?)
    fun applyAccountConfig(json: JSONObject?)
    fun requestNotificationPermission(stateHandler: StateHandler?)
    fun addMainFragment(activity: Activity?, gameConfig: GameConfig?, fragmentHost: FragmentHost?)
    fun onMainReady()
    fun onMainPageCreate(activity: Activity?)
    fun createFragment(gameConfig: GameConfig?): LayoutBaseFragment?
    fun updateSyhBean(bean: SyhBean?)
    fun isStatisticsEnabled(): Boolean
    /**
     * Returns Boolean?, unlike isStatisticsEnabled, so callers must handle null as a third answer.
     */
    fun getStatisticsSwitch(): Boolean?
    fun onActivityCreated(activity: Activity?, bundle: Bundle?)
    fun needSecurityCheck(): Boolean
    fun runWithActivity(activity: Activity?, runnable: Runnable?, runnable1: Runnable?)
    fun needUpdateDialog(): Boolean
    fun isEventEnabled(): Boolean
    fun setEventEnabled(enabled: Boolean)
    fun isRestricted(s: String?): Boolean

    /** The page that holds the main fragment. */
    interface FragmentHost {
        fun addFragment(fragment: Fragment)
    }
}
