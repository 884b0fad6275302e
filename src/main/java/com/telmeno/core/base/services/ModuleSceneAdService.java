/*
 * Answers each module query from AdCoreContext, BuildConfig or a fixed value, so every call
 * reflects what the ad core holds at that moment.
 */
package com.telmeno.core.base.services;

import android.app.Application;

import com.telmeno.core.BuildConfig;
import com.telmeno.core.adcore.core.AdCoreContext;

import java.util.Collections;
import java.util.List;

import unnamed.DeviceInfoUtils;

/** The SDK module service the content and statistics parts ask for: the ad core's product, environment and application. */
public class ModuleSceneAdService implements IModuleSceneAdService {

    @Override
    public boolean isDisableAndroidId() {
        // Always false, so the Android id is never disabled through this service.
        return false;
    }

    @Override
    public String getPrdId() {
        return AdCoreContext.getProductId();
    }

    @Override
    public boolean isOnlyPreInit() {
        return false;
    }

    @Override
    public boolean isDebug() {
        return AdCoreContext.isDebug();
    }

    @Override
    public List<String> getFilterUploadEventList() {
        // Always an empty filter list, so no event name is filtered out.
        return Collections.emptyList();
    }

    @Override
    public int getNetMode() {
        // Needs AdCoreContext to hold a config; a null config throws NullPointerException here.
        return AdCoreContext.getConfig().getNetMode();
    }

    @Override
    public Application getApplication() {
        return AdCoreContext.getApplication();
    }

    @Override
    public int getSDKVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    @Override
    public int getAppVersionCode() {
        // Asks unnamed.DeviceInfoUtils, not com.telmeno's DeviceInfoUtils, for the version code of
        // the Application from getApplication.
        return DeviceInfoUtils.getVersionCode(getApplication());
    }
}
