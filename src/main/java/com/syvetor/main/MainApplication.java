package com.syvetor.main;

import android.app.Application;

import com.syvetor.basis.utils.ActivityStackManager;
import com.syvetor.basis.utils.AppContextHolder;
import com.tencent.mmkv.MMKV;

/** The program's Application: sets up the base parts before any screen starts. */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
        MMKV.initialize(this);
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
    }
}
