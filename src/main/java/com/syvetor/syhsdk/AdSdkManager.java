/*
 * Builds one AdCoreConfig for the ad core SDK and then hands out that same instance. The config
 * combines fields of AdSdkConfig with constants from ConfigKeys3, StringDecoder strings, channel
 * data, the network environment and app resources. It registers callbacks the SDK can invoke
 * later: one refreshes the app's config provider, another rebuilds request-header device info, and
 * AdStatistics is passed as the statistics class. Log categories come from the LogConfig flags,
 * with a fixed default when no LogConfig is given.
 */
package com.syvetor.syhsdk;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.AdSdkConfig;
import com.syvetor.basis.componentprovider.syh.bean.LogConfig;
import com.syvetor.basis.net.RequestUtils;
import com.syvetor.basis.utils.AdOptionUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ChannelGuard;
import unnamed.ChannelHelper;
import unnamed.ConfigKeys3;
import unnamed.NatureChecker;
import unnamed.StatusCallback;

public class AdSdkManager {

    /**
     * Null until the first init call; after that it holds the only built config.
     */
    private AdCoreConfig adSdk;

    //静态内部类持有单例
    private static class Holder {
        /**
         * The JVM initializes Holder only on the first getInstance call, and class initialization
         * runs once, so exactly one manager is created.
         */
        private static final AdSdkManager INSTANCE = new AdSdkManager();
    }




    public static AdSdkManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Private so the Holder instance is the only one.
     */
    private AdSdkManager() {
    }

    /**
     * Only the first call uses its argument; later calls return the cached config even if they
     * pass a different AdSdkConfig. The net mode maps the environment to a number: test gives 0,
     * pre-release gives 2, and anything else gives 1.
     */
    public AdCoreConfig init(AdSdkConfig config) {
        // Values such as AdOptionUtils settings, the debug flag and the channel are read once
        // here, so changes made after the first build do not reach the cached config. adOptionFlag
        // becomes 1 when the flag is on and 0 otherwise, and the app name resource fills both
        // appName and appDisplayName.
        if (adSdk == null) {
            //构造配置
            adSdk = AdCoreConfig.builder()
                    .productId(config.productId)
                    .netMode(RequestUtils.isTestEnvironment()? 0: RequestUtils.isPreReleaseEnvironment()? 2: 1)
                    .productKeyA(ConfigKeys3.ARG_A)
                    .productKeyB(ConfigKeys3.ARG_B)
                    .productKeyC(ConfigKeys3.ARG_C)
                    .productKeyC2(ConfigKeys3.ARG_C)
                    .productKeyQUpper(ConfigKeys3.ARG_Q_UPPER)
                    .productTextAk(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .productKeyM(ConfigKeys3.ARG_M)
                    .channel(ChannelHelper.getChannel(AppContextHolder.getContext()))
                    .productKeyU(ConfigKeys3.ARG_U)
                    .productKeyBAlt(ConfigKeys3.ARG_B_ALT)
                    .productKeyCAlt(ConfigKeys3.ARG_C_ALT)
                    .appName(AppContextHolder.getContext().getResources().getString(R.string.app_name))
                    .productTextR("")
                    .refreshCallback(() -> {
                        // Runs when the SDK invokes its refresh callback and delegates to the
                        // component provider.
                        refreshConfig();
                    })
                    .productKeyG(ConfigKeys3.ARG_G)
                    .productKeyH(ConfigKeys3.ARG_H)
                    .productKeyV(ConfigKeys3.ARG_V)
                    .deviceInfoProvider(()-> buildDeviceInfo())
                    .statusCallback((StatusCallback) null)
                    .appDisplayName(AppContextHolder.getContext().getResources().getString(R.string.app_name))
                    .productFlagH(false)
                    .productKeyGUpper(ConfigKeys3.ARG_G_UPPER)
                    .baiduAppSid(ConfigKeys3.ARG_A_UPPER)
                    .productKeyBUpper(ConfigKeys3.ARG_B_UPPER)
                    .productKeyHUpper(ConfigKeys3.ARG_H_UPPER)
                    .productKeyJ(ConfigKeys3.ARG_J)
                    .productKeyK(ConfigKeys3.ARG_K)
                    .productKeyL(ConfigKeys3.ARG_L)
                    .productKeyKUpper(ConfigKeys3.ARG_K_UPPER)
                    .productKeyLUpper(ConfigKeys3.ARG_L_UPPER)
                    .productKeyMUpper(ConfigKeys3.ARG_M_UPPER)
                    .productKeyPUpper(ConfigKeys3.ARG_P_UPPER)
                    .productKeyOUpper(ConfigKeys3.ARG_O_UPPER)
                    .productKeyAi(ConfigKeys3.ARG_AI)
                    .productKeyAh(ConfigKeys3.ARG_AH)
                    .productKeyCUpper(ConfigKeys3.ARG_C_UPPER)
                    .productKeyF(ConfigKeys3.ARG_F)
                    .manifestMetaData(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .productKeyTUpper(ConfigKeys3.ARG_T_UPPER)
                    .productTextT(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .sdkOption(config.sdkOption)
                    .productTextZ(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .debugMode(DebugUtils.isDebug())
                    .productFlagB(true)
                    .thirdPartyStatistics(AdStatistics.class)
                    .adOption(AdOptionUtils.getOption())
                    .adOptionFlag(AdOptionUtils.isFlagOn()? 1: 0)
                    .productNumberG(0)
                    .adOptionSwitchState(AdOptionUtils.getSwitchState())
                    .prejudgeNatureCallback(new NatureChecker())
                    .extraInfo(config.extraInfo)
                    .channelName(ChannelGuard.getChannelLabel(AppContextHolder.getContext()))
                    .defaultChannelName(ChannelGuard.getDefaultLabel())
                    .channelList(ChannelGuard.getChannelList())
                    .logConfigs(buildLogConfigs(config.logConfig))
                    .activityClass(config.activityClass)
                    .build();
        }
        // Returns the same object on every call once built.
        return adSdk;
    }

    /**
     * Asks the app-wide config provider to refresh; this is what the SDK's refresh callback
     * triggers.
     */
    private static void refreshConfig() {
        ComponentProvider.Companion.getInstance().getConfigProvider().refresh();
    }

    /**
     * The lambda registered at build time calls this on every request, so the header is rebuilt
     * each time. The third argument is the negation of isActivated: true for a device not yet
     * activated, false once it is.
     */
    private static JSONObject buildDeviceInfo() {
        return RequestUtils.buildRequestHeader(AppContextHolder.getContext(), false, DeviceActivateManager.getInstance().isActivated()? false: true);
    }

    /**
     * A null LogConfig yields the default pair AD_LOAD and AD_SOURCE. Otherwise each enabled flag
     * adds its category in the fixed order below, so if only user tag and push are enabled the
     * result is USER_TAG then PUSH. If every flag is off the array is empty rather than the
     * default.
     */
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
        // Passing a zero-length array lets toArray allocate an array of exactly the list's size.
        return logConfigES.toArray(new LogConfigE[0]);
    }
}
