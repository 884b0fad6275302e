/*
 * Gives every IMainBusinessService member a neutral answer, so a subclass overrides only the steps
 * it needs. Void steps are empty, and queries answer false, null or an empty label. The class is
 * open, and so is every member.
 */
package com.syvetor.basis.componentprovider.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.syh.bean.SyhBean
import com.telmeno.core.debugtools.model.DebugModel
import org.json.JSONObject
import unnamed.GameConfig
import unnamed.SplashVisibilityListener
import unnamed.StateHandler

/** The base of the main business services: every step does nothing, and the host keeps its own navigation. */
open class SensorMainBusinessService : IMainBusinessService {
    override fun init(context: Context?) {}
    override fun onAppResume() {}
    override fun onAppPause() {}
    override fun getDebugModel(): DebugModel? = null
    override fun onSplashCreate(activity: Activity) {}
    override fun onSplashIntent(activity: Activity?, intent: Intent?) {}
    override fun onSplashShow(activity: Activity?) {}
    override fun onSplashFinish(activity: Activity) {}
    override fun onSplashStop(activity: Activity?) {}
    override fun isSpecialChannel(): Boolean = false
    /**
     * The empty string, not null, because the declared return type is a non-null String.
     */
    override fun getChannelLabel(): String = ""
    override fun getSplashVisibilityListener(): SplashVisibilityListener? = null
    override fun handleLaunch(): Boolean = false
    override fun startNormalMode() {}
    override fun stopNormalMode() {}
    override fun applySwitchConfig(json: JSONObject?) {}
    override fun applyAccountConfig(json: JSONObject?) {}
    override fun requestNotificationPermission(stateHandler: StateHandler?) {}
    /**
     * Never calls fragmentHost.addFragment, so with this default the main page gets no fragment
     * from the service.
     */
    override fun addMainFragment(activity: Activity?, gameConfig: GameConfig?, fragmentHost: IMainBusinessService.FragmentHost?) {}
    override fun onMainReady() {}
    override fun onMainPageCreate(activity: Activity?) {}
    /**
     * Null means the host gets no fragment for the game config, so callers must handle it.
     */
    override fun createFragment(gameConfig: GameConfig?): LayoutBaseFragment? = null
    override fun updateSyhBean(bean: SyhBean?) {}
    override fun isStatisticsEnabled(): Boolean = false
    /**
     * Null rather than false, the third answer the Boolean? type allows.
     */
    override fun getStatisticsSwitch(): Boolean? = null
    override fun onActivityCreated(activity: Activity?, bundle: Bundle?) {}
    override fun needSecurityCheck(): Boolean = false
    /**
     * Runs neither runnable, so work the caller passes here is dropped unless a subclass overrides
     * this.
     */
    override fun runWithActivity(activity: Activity?, runnable: Runnable?, runnable1: Runnable?) {}
    override fun needUpdateDialog(): Boolean = false
    override fun isEventEnabled(): Boolean = false
    /**
     * Stores nothing, so isEventEnabled stays false whatever value is set.
     */
    override fun setEventEnabled(enabled: Boolean) {}
    /**
     * No string is restricted by default, null included.
     */
    override fun isRestricted(s: String?): Boolean = false
}
