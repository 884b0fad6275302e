package com.syvetor.syhsdk;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.AdSdkConfig;
import com.syvetor.basis.componentprovider.syh.bean.LogConfig;
import com.syvetor.basis.net.RequestUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DebugUtils;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ChannelHelper;
import unnamed.NatureChecker;

public class AdSdkManager {

    private AdCoreConfig adSdk;

    //静态内部类持有单例
    private static class Holder {
        private static final AdSdkManager INSTANCE = new AdSdkManager();
    }




    public static AdSdkManager getInstance() {
        return Holder.INSTANCE;
    }

    private AdSdkManager() {
    }

    public AdCoreConfig init(AdSdkConfig config) {
        if (adSdk == null) {
            //构造配置
            adSdk = AdCoreConfig.builder()
                    .productId(config.productId)
                    .netMode(RequestUtils.isTestEnvironment()? 0: RequestUtils.isPreReleaseEnvironment()? 2: 1)
                    .channel(ChannelHelper.getChannel(AppContextHolder.getContext()))
                    .appName(AppContextHolder.getContext().getResources().getString(R.string.app_name))
                    .refreshCallback(() -> {
                        refreshConfig();
                    })
                    .deviceInfoProvider(()-> buildDeviceInfo())
                    .sdkOption(config.sdkOption)
                    .debugMode(DebugUtils.isDebug())
                    .thirdPartyStatistics(AdStatistics.class)
                    .prejudgeNatureCallback(new NatureChecker())
                    .extraInfo(config.extraInfo)
                    .logConfigs(buildLogConfigs(config.logConfig))
                    .activityClass(config.activityClass)
                    .build();
        }
        return adSdk;
    }

    private static void refreshConfig() {
        ComponentProvider.Companion.getInstance().getConfigProvider().refresh();
    }

    private static JSONObject buildDeviceInfo() {
        return RequestUtils.buildRequestHeader(AppContextHolder.getContext(), false, DeviceActivateManager.getInstance().isActivated()? false: true);
    }

    private LogConfigE[] buildLogConfigs(LogConfig logConfig) {
        if (logConfig == null) {
            return new LogConfigE[]{
                    LogConfigE.AD_LOAD,
                    LogConfigE.AD_SOURCE
            };
        }
        List<LogConfigE> logConfigES = new ArrayList<>();
        if (logConfig.isUserTagEnabled()) {
            logConfigES.add(LogConfigE.USER_TAG);
        }
        if (logConfig.isAdStatUploadTagEnabled()) {
            logConfigES.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        }
        if (logConfig.isAdStatistLogEnabled()) {
            logConfigES.add(LogConfigE.AD_STATIST_LOG);
        }
        if (logConfig.isRecordAdShowCountEnabled()) {
            logConfigES.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        }
        if (logConfig.isAdLoadEnabled()) {
            logConfigES.add(LogConfigE.AD_LOAD);
        }
        if (logConfig.isHighEcpmEnabled()) {
            logConfigES.add(LogConfigE.HIGH_ECPM);
        }
        if (logConfig.isNetRequestEnabled()) {
            logConfigES.add(LogConfigE.NET_REQUEST);
        }
        if (logConfig.isInnerSensorsDataEnabled()) {
            logConfigES.add(LogConfigE.INNER_SENSORS_DATA);
        }
        if (logConfig.isWindControlEnabled()) {
            logConfigES.add(LogConfigE.WIND_CONTROL);
        }
        if (logConfig.isBehaviorEnabled()) {
            logConfigES.add(LogConfigE.BEHAVIOR);
        }
        if (logConfig.isAdSourceEnabled()) {
            logConfigES.add(LogConfigE.AD_SOURCE);
        }
        if (logConfig.isPushEnabled()) {
            logConfigES.add(LogConfigE.PUSH);
        }
        if (logConfig.isAdLoaderInterceptEnabled()) {
            logConfigES.add(LogConfigE.AD_LOADER_INTERCEPT);
        }
        return logConfigES.toArray(new LogConfigE[0]);
    }
}
