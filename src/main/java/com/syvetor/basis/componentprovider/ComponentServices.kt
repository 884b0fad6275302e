/*
 * Kotlin default bodies let ComponentProvider's empty object fallbacks compile with no members and
 * behave through these defaults. Queries answer false, empty or null. Callback-taking defaults
 * split two ways: some call back at once, synchronously, with a neutral result, and others never
 * call back. A caller cannot assume a reply will come.
 */
package com.syvetor.basis.componentprovider

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import com.syvetor.basis.componentprovider.account.UserInfo
import com.syvetor.basis.componentprovider.account.UserInfo2
import com.syvetor.basis.componentprovider.syh.bean.ChannelRequest
import com.syvetor.basis.componentprovider.syh.bean.StartupParams
import com.syvetor.basis.componentprovider.syh.bean.SyhBean
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import org.json.JSONObject
import unnamed.Callback2
import unnamed.NamedValue

// The services ComponentProvider hands out. Where the project has no implementation of a service,
// the provider hands out the interface's own defaults: nothing configured, nothing pending, nothing cached.

/** Starts the base SDKs; with none registered there is nothing to start, so it is ready at once. */
interface SdkProvider {
    /**
     * Calls back on the caller's thread before startSdk returns, so code after the call runs after
     * onStarted.
     */
    fun startSdk(context: Context, onStarted: () -> Unit) = onStarted()
    fun isReady(): Boolean = true
}

/** Remote switches, all off unless a switch source is registered. */
interface SwitchProvider {
    /**
     * Every key reads false, so features behind a switch stay off.
     */
    fun isEnabled(key: String): Boolean = false
}

/** Remote config. */
interface ConfigProvider {
    fun refresh() {}
    fun isCaseNumberEnabled(): Boolean = false
}

interface StatisticsProvider {
    fun track(eventId: String, data: JSONObject?) {}
}

interface NetworkService {
    /** Tells the user there is no network; [onRetry] runs when the user may go on. */
    fun showNoNetworkDialog(context: Context, onRetry: Runnable) = onRetry.run()
}

/** Loaded ads waiting in the ad core's cache for a position. */
interface SdkCacheHandler {
    /**
     * Ignores the position and count and returns an empty list, never null.
     */
    fun useValidCache(position: String, count: Int): List<ValidCache> = emptyList()
}

/** Popups queued by the app; [addPopupListener] hears whether one is still showing. */
interface PopupComponent {
    fun hasPendingPopup(): Boolean = false
    /**
     * Adding and removing do nothing, so a listener is never called.
     */
    fun addPopupListener(listener: Callback2<Boolean>) {}
    fun removePopupListener(listener: Callback2<Boolean>) {}
}

/** Runs work once the app's launch is done; with no launch in progress, at once. */
interface LaunchManager {
    /**
     * Runs the listener at once, as if the launch had already finished.
     */
    fun addLaunchListener(listener: () -> Unit) = listener()
}

/** News channels and the channel the app was installed from. */
interface ChannelService {
    /**
     * Both list loads call back with null rather than an empty list, so callers must handle null.
     */
    fun loadChannelList(context: Context?, request: ChannelRequest, callback: (List<String>?) -> Unit) = callback(null)
    fun loadChannels(context: Context?, bean: SyhBean, callback: (List<String>?) -> Unit) = callback(null)
    fun loadContentFragment(context: Context?, posId: String?, channel: String?, needRefresh: Boolean, type: Int,
                            callback: (Fragment, Runnable?) -> Unit) {}
    fun preload() {}
    /**
     * Empty strings rather than null when no channel is known.
     */
    fun getChannel(): String = ""
    fun getExtraChannel(): String = ""
}

/** The news pages of a channel; with none registered no page comes. */
interface DpProvider {
    fun createDpFragment(context: Context?, channel: String?, value: NamedValue, callback: (Fragment) -> Unit) {}
    /**
     * Does nothing, so the fragment keeps its own settings.
     */
    fun configDpFragment(fragment: Fragment, needRefresh: Boolean, type: Int) {}
}

interface TaskService {
    fun start() {}
    fun refresh() {}
}

/** The analytics SDK's start and its super properties. */
interface SdkService {
    fun setPreInit(application: Application, preInit: Boolean) {}
    fun preInit(application: Application, params: StartupParams?) {}
    fun init(application: Application, params: StartupParams?) {}
    fun setTestDeviceId(deviceId: String?) {}
    /**
     * Both properties are empty strings until a service is registered.
     */
    fun getFirstSuperProperty(): String = ""
    fun getSecondSuperProperty(): String = ""
}

/** A part that starts with the app (reports, remote config, tracking, strategy). */
interface StartService {
    /**
     * All three steps do nothing by default.
     */
    fun init(application: Application) {}
    fun start() {}
    fun refresh() {}
}

interface DeviceProvider {
    fun getDeviceInfo(): String = ""
}

interface AppProvider {
    fun refresh() {}
}

interface AppInfo {
    fun getChannel(): String = ""
}

interface BasisProvider {
    /**
     * Returns a new AppInfo on each call, and its channel is empty.
     */
    fun getAppInfo(): AppInfo = object : AppInfo {}
}

interface AccountProvider {
    /**
     * Null until an account provider is registered.
     */
    fun getUserInfo(): UserInfo2? = null
    fun clear() {}
}

/**
 * These four add no members. They exist as separate class keys, so each part can register under
 * its own type in ComponentProvider's map.
 */
interface ReportService : StartService
interface ConfigService : StartService
interface TrackService : StartService
interface StrategyService : StartService

/** The signed-in user; none until the account registers one. */
interface UserService {
    fun getUserInfo(): UserInfo? = null
}

/** The signed-in account; with no account registered nobody is signed in (empty uid). */
interface Account {
    /**
     * A getter, so each read builds a new AccountUser with an empty uid. Compare the uid, not the
     * object.
     */
    val user: AccountUser get() = AccountUser("")
}

/**
 * Holds only the uid; Account's default uses an empty uid.
 */
class AccountUser(val uid: String)
