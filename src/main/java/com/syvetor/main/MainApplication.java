package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.utils.ActivityStackManager;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.LaunchManager;
import com.syvetor.basis.componentprovider.main.IMainService;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.componentprovider.syh.bean.AdSdkConfig;
import com.syvetor.syhsdk.AdSdkManager;
import com.syvetor.syhsdk.AdWorkerService;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.debugtools.DebugEntry;
import com.tencent.mmkv.MMKV;

import unnamed.ImageLoaderUtils;

/** The program's Application: sets up the base parts before any screen starts. */
public class MainApplication extends Application {

    private final MainLaunch launch = new MainLaunch();

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
        MMKV.initialize(this);
        ImageLoaderUtils.initImageLoader(this);
        ARouter.init(this);
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
        AdCoreContext.init(this, AdSdkManager.getInstance().init(new AdSdkConfig()));
        ComponentProvider.Companion.getInstance().register(ComponentProvider.AdProvider.class, AdWorkerService::new);
        ComponentProvider.Companion.getInstance().register(IMainService.class, launch);
        ComponentProvider.Companion.getInstance().register(LaunchManager.class, launch);
        if (DebugUtils.isDebug()) {
            registerActivityLifecycleCallbacks(new DebugEntry(MainActivity.class, () -> ComponentProvider.Companion.getInstance().getMainBusinessService().getDebugModel()));
        }
    }

    public MainLaunch getLaunch() {
        return launch;
    }
}
