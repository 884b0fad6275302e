package com.telmeno.core.base.services;

import android.app.Application;

import java.util.List;

/** What the SDK's modules need to know of the app hosting them. */
public interface IModuleSceneAdService {

    Application getApplication();

    int getNetMode();

    int getSDKVersionCode();

    int getAppVersionCode();

    boolean isDisableAndroidId();

    String getPrdId();

    boolean isOnlyPreInit();

    boolean isDebug();

    List<String> getFilterUploadEventList();
}
