/*
 * A module-level service for the product id, debug and net mode, the Application and version
 * codes; ContextProvider reads getApplication from it.
 */
package com.telmeno.core.base.services;

import android.app.Application;

import java.util.List;

public interface IModuleSceneAdService {
    boolean isDisableAndroidId();

    String getPrdId();

    boolean isOnlyPreInit();

    boolean isDebug();

    List<String> getFilterUploadEventList();

    int getNetMode();

    Application getApplication();

    int getSDKVersionCode();

    int getAppVersionCode();
}
