package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hh.pangle.center.ContentCenter;
import com.syvetor.basis.utils.ActivityStackManager;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.syhsdk.AdWorkerService;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.contentsdk.base.ContentConfig2;
import com.telmeno.core.contentsdk.content.ContentSdk;
import com.tencent.mmkv.MMKV;

import unnamed.ImageLoaderUtils;

/** The program's Application: sets up the base parts before any screen starts. */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
        MMKV.initialize(this);
        ImageLoaderUtils.initImageLoader(this);
        ARouter.init(this);
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
        AdCoreContext.init(this, AdCoreConfig.builder().build());
        ComponentProvider.Companion.getInstance().register(ComponentProvider.AdProvider.class, AdWorkerService::new);
        ComponentProvider.Companion.getInstance().register(IThirdGGSdkService.DramaService.class, ContentCenter.Companion.getInstance());
        ComponentProvider.Companion.getInstance().register(IThirdGGSdkService.DramaKsService.class, ContentCenter.Companion.getInstance());
        ComponentProvider.Companion.getInstance().register(IThirdGGSdkService.DrawWidgetService.class, ContentCenter.Companion.getInstance());
        ServiceLocator.register(IModuleSceneAdService.class, new ModuleSceneAdService());
        ContentSdk.init(this, ContentConfig2.builder().build());
    }
}
