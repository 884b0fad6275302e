/*
 * Process-wide service locator: a part registers an implementation under its interface class, and
 * each getter looks it up by that exact class. Most getters fall back to an empty object of the
 * interface, so they never return null. getPushService and getWebBusinessService return null
 * instead. The drama, Ks and draw-widget getters fall back to ContentCenter, and the main business
 * getter falls back to SensorMainBusinessService. The concurrent map lets registration and lookup
 * run on different threads.
 */
package com.syvetor.basis.componentprovider

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.hh.pangle.center.ContentCenter
import com.syvetor.basis.componentprovider.account.AccountService
import com.syvetor.basis.componentprovider.account.UserInfo
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.IMainService
import com.syvetor.basis.componentprovider.main.SensorMainBusinessService
import com.syvetor.basis.componentprovider.push.IPushService
import com.syvetor.basis.componentprovider.syh.AdCallback
import com.syvetor.basis.componentprovider.syh.AdService
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.basis.componentprovider.syh.bean.AdInfo2
import com.syvetor.basis.componentprovider.syh.bean.AdLoadConfig
import com.syvetor.basis.componentprovider.syh.bean.SyhBean
import com.syvetor.basis.componentprovider.web.IWebBusinessService
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import java.util.concurrent.ConcurrentHashMap

/**
 * The program's wiring: each part registers its implementation of a service with [register] (the Application
 * and the parts' own start), and the code gets it from the getters. A service nobody registered is handed out
 * as its interface's defaults; an ad loads nothing and an order is not paid.
 * Reached as getInstance(), Companion.getInstance(), instance, INSTANCE.get(), appComponent(),
 * Holder/Manager/Registry/Providers.getInstance() and core.ComponentProvider.getInstance(): one object.
 */
class ComponentProvider private constructor() : IThirdGGSdkService {
    /**
     * Keyed by the Class passed to register, so a service is found only under that same class.
     * Registering under a subtype or supertype finds nothing.
     */
    private val services = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> register(type: Class<T>, service: T) {
        // A later registration for the same class replaces the earlier one. Nothing removes an
        // entry, so a service stays for the life of the process.
        services[type] = service
    }

    /**
     * Class.cast on null returns null, which each getter turns into its fallback. The signature of
     * register ensures the stored value always casts.
     */
    fun <T : Any> find(type: Class<T>): T? = type.cast(services[type])

    /**
     * Both return the singleton itself, for callers that reach the provider through an accessor.
     */
    fun get(): ComponentProvider = this
    fun getProvider(): ComponentProvider = this

    /**
     * The fallback is built on every access, so it is never shared, and a service registered later
     * is returned by the next call.
     */
    val sdkProvider: SdkProvider get() = find(SdkProvider::class.java) ?: object : SdkProvider {}
    val switchProvider: SwitchProvider get() = find(SwitchProvider::class.java) ?: object : SwitchProvider {}
    fun getConfigProvider(): ConfigProvider = find(ConfigProvider::class.java) ?: object : ConfigProvider {}
    fun getStatisticsProvider(): StatisticsProvider = find(StatisticsProvider::class.java) ?: object : StatisticsProvider {}
    fun getNetworkService(): NetworkService = find(NetworkService::class.java) ?: object : NetworkService {}
    fun sdkCacheHandler(): SdkCacheHandler = find(SdkCacheHandler::class.java) ?: object : SdkCacheHandler {}
    fun getPopupComponent(): PopupComponent = find(PopupComponent::class.java) ?: object : PopupComponent {}
    fun launchManager(): LaunchManager = find(LaunchManager::class.java) ?: object : LaunchManager {}
    fun getChannelService(): ChannelService = find(ChannelService::class.java) ?: object : ChannelService {}
    fun getTaskService(): TaskService = find(TaskService::class.java) ?: object : TaskService {}
    fun getSdkService(): SdkService = find(SdkService::class.java) ?: object : SdkService {}
    fun getReportService(): ReportService = find(ReportService::class.java) ?: object : ReportService {}
    fun getConfigService(): ConfigService = find(ConfigService::class.java) ?: object : ConfigService {}
    fun getTrackService(): TrackService = find(TrackService::class.java) ?: object : TrackService {}
    fun getStrategyService(): StrategyService = find(StrategyService::class.java) ?: object : StrategyService {}
    fun getDeviceProvider(): DeviceProvider = find(DeviceProvider::class.java) ?: object : DeviceProvider {}
    fun getAppProvider(): AppProvider = find(AppProvider::class.java) ?: object : AppProvider {}
    fun getBasisProvider(): BasisProvider = find(BasisProvider::class.java) ?: object : BasisProvider {}
    /**
     * Goes through getBasisProvider, so with nothing registered it returns an AppInfo whose
     * channel is empty.
     */
    fun getConfig(): AppInfo = getBasisProvider().getAppInfo()
    fun getAccountProvider(): AccountProvider = find(AccountProvider::class.java) ?: object : AccountProvider {}
    fun getAccountService(): AccountService = find(AccountService::class.java) ?: object : AccountService {}
    /**
     * The JvmName avoids a clash with getAccountService, which is the name the default getter
     * would take; both return the same service.
     */
    @get:JvmName("accountService") val accountService: AccountService get() = getAccountService()
    fun getService(): AccountService = getAccountService()
    /**
     * Unlike most getters, this returns null when nothing is registered, so callers must check for
     * null.
     */
    fun getPushService(): IPushService? = find(IPushService::class.java)
    fun getMainService(): IMainService = find(IMainService::class.java) ?: object : IMainService {}
    fun getUserService(): UserService = find(UserService::class.java) ?: object : UserService {}
    fun getAccount(): Account = find(Account::class.java) ?: object : Account {}
    /**
     * Falls back to a new SensorMainBusinessService on each call rather than to an interface
     * default.
     */
    fun getMainBusinessService(): IMainBusinessService = find(IMainBusinessService::class.java) ?: SensorMainBusinessService()
    fun getWebBusinessService(): IWebBusinessService? = find(IWebBusinessService::class.java)
    /**
     * An override of IThirdGGSdkService, so the provider itself serves as that service. An
     * unregistered drama service falls back to ContentCenter's instance.
     */
    override fun getDramaService(): IThirdGGSdkService.DramaService = find(IThirdGGSdkService.DramaService::class.java) ?: ContentCenter.getInstance()
    fun getDramaProvider(): IThirdGGSdkService.DramaService = getDramaService()
    /**
     * ContentCenter.getInstance() is the fallback for the drama, Ks and draw-widget services
     * alike.
     */
    fun getKsProvider(): IThirdGGSdkService.DramaKsService = find(IThirdGGSdkService.DramaKsService::class.java) ?: ContentCenter.getInstance()
    override fun getDramaKsService(): IThirdGGSdkService.DramaKsService = getKsProvider()
    fun getDrawWidgetService(): IThirdGGSdkService.DrawWidgetService = find(IThirdGGSdkService.DrawWidgetService::class.java) ?: ContentCenter.getInstance()
    fun getDpProvider(): DpProvider = find(DpProvider::class.java) ?: object : DpProvider {}

    /**
     * With no channel service registered, the default calls back at once with null.
     */
    fun loadChannels(context: Context?, bean: SyhBean, callback: (List<String>?) -> Unit) =
        getChannelService().loadChannels(context, bean, callback)

    /**
     * With no channel service registered, the default body is empty, so the callback is never
     * called.
     */
    fun loadContentFragment(context: Context?, posId: String?, channel: String?, needRefresh: Boolean, type: Int,
                            callback: (Fragment, Runnable?) -> Unit) =
        getChannelService().loadContentFragment(context, posId, channel, needRefresh, type, callback)

    /** The ad core registers its own; until then every ad answers no fill through the config's callback. */
    fun getAdProvider(): AdProvider = find(AdProvider::class.java) ?: AdProvider { NoFillAdService(it) }

    /** The membership order; until one is registered an order is refused (unpaid) through fail. */
    fun getSyhInnerBuyService(): ISyhInnerBuyService = find(ISyhInnerBuyService::class.java)
        ?: ISyhInnerBuyService { _, _, _, _, fail -> fail.accept(null) }

    /**
     * A fun interface, so the fallback can be written as a lambda from config to service.
     */
    fun interface AdProvider {
        fun createAdService(config: AdLoadConfig): AdService
    }

    /**
     * Keeps the config, because the config holds the callback that load and show report through.
     */
    private class NoFillAdService(private val config: AdLoadConfig) : AdService {
        override fun getParam(): AdLoadConfig = config
        /**
         * Stores the callback on the config itself, so getParam and the failure calls below see
         * the same callback.
         */
        override fun setCallback(callback: AdCallback?) = config.setCallback(callback)
        /**
         * Fails synchronously inside load with NO_FILL. With a null callback, the failure goes
         * nowhere.
         */
        override fun load() { config.callback?.onAdFailed(NO_FILL) }
        /**
         * Show reports failure the same way, since nothing was ever loaded.
         */
        override fun show(activity: Activity?) { config.callback?.onAdShowFailed() }
        override fun release() {}
        override fun pause() {}
        override fun resume() {}
        override fun stop() {}
        override fun getAdData(): AdInfo2? = null
        /**
         * Always false, so a caller that checks readiness before showing never shows an ad.
         */
        override fun isReady(): Boolean = false
        override fun clearTimeout() {}
    }

    /**
     * JvmStatic lets Java call Holder.getInstance() directly, without going through the object's
     * INSTANCE field.
     */
    object Holder {
        @JvmStatic fun getInstance(): ComponentProvider = instance
    }

    object Manager {
        @JvmStatic fun getInstance(): ComponentProvider = instance
    }

    object Registry {
        @JvmStatic fun getInstance(): ComponentProvider = instance
    }

    object Providers {
        @JvmStatic fun getInstance(): ComponentProvider = instance
    }

    companion object {
        /**
         * The message NoFillAdService passes to onAdFailed.
         */
        const val NO_FILL = "no fill"

        /**
         * Created when the companion is initialized. JvmField exposes it to Java as a static
         * field.
         */
        @JvmField val instance = ComponentProvider()
        @JvmField val INSTANCE = instance

        @JvmStatic fun getInstance(): ComponentProvider = instance
        @JvmStatic fun appComponent(): ComponentProvider = instance
        /**
         * Returns the provider typed as IThirdGGSdkService, which it implements.
         */
        @JvmStatic fun getThirdGgSdk(): IThirdGGSdkService = instance
    }
}
