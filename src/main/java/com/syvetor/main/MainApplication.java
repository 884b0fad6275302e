/*
 * Builds the app's shared services once per process in onCreate, in an order later steps depend
 * on. First come the context holder and the account, then key-value storage, image loading,
 * routing and the initializer. Next come the ad core with its source and loader factories, and
 * then the registrations that ComponentProvider and ServiceLocator hand out. One MainLaunch
 * instance is registered under two interfaces, so work queued through either one runs when
 * MainActivity calls finish. Startup ends with onLogin, after every registration.
 */
package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hh.pangle.center.ContentCenter;
import com.syvetor.basis.componentprovider.AccountProvider;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.DpProvider;
import com.syvetor.basis.componentprovider.SdkCacheHandler;
import com.syvetor.basis.componentprovider.LaunchManager;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.componentprovider.main.IMainService;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.syvetor.basis.componentprovider.account.AccountService;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.componentprovider.syh.bean.AdSdkConfig;
import com.syvetor.basis.componentprovider.syh.bean.StartupParams;
import com.syvetor.basis.componentprovider.web.IWebBusinessService;
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService;
import com.syvetor.basis.pay.SyhInnerBuyService;
import com.syvetor.drama.router.DramaMainBusinessService;
import com.syvetor.drama.router.DramaWebBusinessService;
import com.syvetor.drama.router.DramaSupportService;
import com.syvetor.syhsdk.AdSdkManager;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.syhsdk.AdWorkerService;
import com.syvetor.syhsdk.ValidCacheHandler;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.contentsdk.base.ContentConfig2;
import com.telmeno.core.contentsdk.content.ContentSdk;
import com.telmeno.core.debugtools.DebugEntry;
import com.tencent.mmkv.MMKV;

import unnamed.ImageLoaderUtils;
import unnamed.AdLoaderFactory3;
import unnamed.AccountServiceImpl;
import unnamed.AppInitializer;
import unnamed.AccountManager2;
import unnamed.ProviderManager;

/** The program's Application: sets up the base parts before any screen starts. */
public class MainApplication extends Application {

    /**
     * One per process. It is registered below as both IMainService and LaunchManager, and
     * MainActivity reaches it through getLaunch.
     */
    private final MainLaunch launch = new MainLaunch();

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first, so every later step that asks AppContextHolder for the application gets this
        // one, including the lifecycle registration in DramaWindowManager.
        AppContextHolder.init(this);
        AccountManager2.getInstance().setAccount(new MainAccount());
        // MMKV has to be initialized before any of its instances are used, so it comes ahead of
        // the initializer and the ad core.
        MMKV.initialize(this);
        ImageLoaderUtils.initImageLoader(this);
        ARouter.init(this);
        AppInitializer.getInstance().init();
        AdSdkConfig adSdkConfig = new AdSdkConfig();
        // The ad SDK config names MainActivity and the product id, and the result of the SDK init
        // is what AdCoreContext is built from.
        adSdkConfig.activityClass = MainActivity.class;
        adSdkConfig.productId = unnamed.AppConstants.PRODUCT_ID;
        AdCoreContext.init(this, AdSdkManager.getInstance().init(adSdkConfig));
        AdSourceManager.getInstance().addAdSource(new AdSource(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // The five loader factories are method references added one after another, after the
        // single ad source above.
        AdSourceManager.getInstance().addLoaderFactory(AdLoaderFactory3::createLoader);
        AdSourceManager.getInstance().addLoaderFactory(unnamed.AdLoaderFactory5::createAdLoader);
        AdSourceManager.getInstance().addLoaderFactory(unnamed.AdLoaderFactory2::createLoader);
        AdSourceManager.getInstance().addLoaderFactory(unnamed.AdLoaderFactory4::createAdLoader);
        AdSourceManager.getInstance().addLoaderFactory(unnamed.AdLoaderFactory6::createAdLoader);
        // Registered as a constructor reference, not an instance, so the provider gets a factory
        // that builds an AdWorkerService from a load config.
        ComponentProvider.Companion.getInstance().register(ComponentProvider.AdProvider.class, AdWorkerService::new);
        ComponentProvider.Companion.getInstance().register(IMainService.class, launch);
        ComponentProvider.Companion.getInstance().register(LaunchManager.class, launch);
        // ContentCenter's single instance serves three content interfaces here, and DpProvider
        // below.
        ComponentProvider.Companion.getInstance().register(IThirdGGSdkService.DramaService.class, ContentCenter.Companion.getInstance());
        ComponentProvider.Companion.getInstance().register(IThirdGGSdkService.DramaKsService.class, ContentCenter.Companion.getInstance());
        ComponentProvider.Companion.getInstance().register(IThirdGGSdkService.DrawWidgetService.class, ContentCenter.Companion.getInstance());
        ServiceLocator.register(IModuleSceneAdService.class, new ModuleSceneAdService());
        ServiceLocator.register(com.telmeno.core.base.services.IUserService.class, new MainUserService());
        // ContentSdk starts only after the scene ad service and the user service are in
        // ServiceLocator.
        ContentSdk.init(this, ContentConfig2.builder().build());
        ComponentProvider.Companion.getInstance().register(AccountService.class, AccountServiceImpl.INSTANCE);
        ComponentProvider.Companion.getInstance().register(AccountProvider.class, AccountServiceImpl.INSTANCE);
        ComponentProvider.Companion.getInstance().register(IMainBusinessService.class, new DramaMainBusinessService());
        ComponentProvider.Companion.getInstance().register(IWebBusinessService.class, new DramaWebBusinessService());
        ComponentProvider.Companion.getInstance().register(ISyhInnerBuyService.class, new SyhInnerBuyService());
        ComponentProvider.Companion.getInstance().register(SdkCacheHandler.class, new ValidCacheHandler());
        ComponentProvider.Companion.getInstance().register(DpProvider.class, ContentCenter.Companion.getInstance());
        ServiceLocator.register(ISupportService.class, new DramaSupportService());
        ProviderManager.getInstance().setProvider(new MainDataProvider());
        if (DebugUtils.isDebug()) {
            // Only debug builds register this entry. The lambda looks up the debug model each time
            // the entry asks, not at registration.
            registerActivityLifecycleCallbacks(new DebugEntry(MainActivity.class, () -> ComponentProvider.Companion.getInstance().getMainBusinessService().getDebugModel()));
        }
        // Runs last with a freshly built StartupParams, so anything it looks up through
        // ComponentProvider or ServiceLocator is already registered.
        AppInitializer.getInstance().onLogin(new StartupParams());
    }

    /**
     * MainActivity casts getApplication to this class to reach the launch.
     */
    public MainLaunch getLaunch() {
        return launch;
    }
}
