package com.telmeno.core.adcore.core;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.base.log.LogConfigE;

import org.json.JSONObject;

import lombok.Getter;
import unnamed.PrejudgeNatureCallback;
import unnamed.StatusCallback;

/** The ad core's settings: product, environment, channel, app name, keys, SDK option and callbacks. Made by its builder. */
@Getter
public class AdCoreConfig {
    private String productId;
    private int netMode;
    private String channel;
    /** The channel's own code, preferred over the one derived from {@link #channel}. */
    private String channelName;
    private String appName;
    private String appKey;
    private String baiduAppSid;
    /** The device's OAID, sent with the bid requests; none until a device-id service gives one. */
    private String oaid;
    private boolean debugMode;
    /** Whether the core also writes its timer records to a log file. */
    private boolean logFileEnabled;
    /** Whether {@code InstallTracker} reports the apps installed from ads. */
    private boolean installTrackingEnabled;
    private AdCoreContext.RefreshCallback refreshCallback;
    private DeviceInfoProvider deviceInfoProvider;
    private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
    private LogConfigE[] logConfigs;
    private String sdkOption;
    private JSONObject extraInfo;
    private PrejudgeNatureCallback prejudgeNatureCallback;
    /** Told whether the device id (CDID) came; none is set by the app. */
    private StatusCallback statusCallback;
    private String reportParam;
    private String statisticsValue;
    /** The page a launch config opens (the app's main page). */
    private Class<?> activityClass;
    private Class<?> launchActivityClass;
    private int configVersion;
    /** The class of the pool that runs the core's tasks, made by {@code RunnablePoolHelper}. */
    private Class<?> taskPoolClass;

    public static Builder builder() {
        return new Builder();
    }

    /** Sets the settings one by one; {@link #build()} gives the config. */
    public static class Builder {
        private final AdCoreConfig config = new AdCoreConfig();

        public Builder productId(String productId) {
            config.productId = productId;
            return this;
        }

        public Builder netMode(int netMode) {
            config.netMode = netMode;
            return this;
        }

        public Builder channel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder channelName(String channelName) {
            config.channelName = channelName;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder appKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder baiduAppSid(String baiduAppSid) {
            config.baiduAppSid = baiduAppSid;
            return this;
        }

        public Builder debugMode(boolean debugMode) {
            config.debugMode = debugMode;
            return this;
        }

        public Builder installTrackingEnabled(boolean installTrackingEnabled) {
            config.installTrackingEnabled = installTrackingEnabled;
            return this;
        }

        public Builder logFileEnabled(boolean logFileEnabled) {
            config.logFileEnabled = logFileEnabled;
            return this;
        }

        public Builder refreshCallback(AdCoreContext.RefreshCallback refreshCallback) {
            config.refreshCallback = refreshCallback;
            return this;
        }

        public Builder deviceInfoProvider(DeviceInfoProvider deviceInfoProvider) {
            config.deviceInfoProvider = deviceInfoProvider;
            return this;
        }

        public Builder thirdPartyStatistics(Class<? extends IThirdPartyStatistics> statisticsClass) {
            config.thirdPartyStatisticsClass = statisticsClass;
            return this;
        }

        public Builder logConfigs(LogConfigE[] logConfigs) {
            config.logConfigs = logConfigs;
            return this;
        }

        public Builder activityClass(Class<?> activityClass) {
            config.activityClass = activityClass;
            config.launchActivityClass = activityClass;
            return this;
        }

        public Builder configVersion(int configVersion) {
            config.configVersion = configVersion;
            return this;
        }

        public Builder sdkOption(String sdkOption) {
            config.sdkOption = sdkOption;
            return this;
        }

        public Builder extraInfo(JSONObject extraInfo) {
            config.extraInfo = extraInfo;
            return this;
        }

        public Builder prejudgeNatureCallback(PrejudgeNatureCallback prejudgeNatureCallback) {
            config.prejudgeNatureCallback = prejudgeNatureCallback;
            return this;
        }

        public Builder taskPoolClass(Class<?> taskPoolClass) {
            config.taskPoolClass = taskPoolClass;
            return this;
        }

        public AdCoreConfig build() {
            return config;
        }
    }
}
