/*
 * Holds the ad core's startup settings as plain fields with Lombok getters and no setters, so
 * values are written only by the nested builder. Each builder method writes straight into one
 * config object and returns the builder for chaining; build hands back that same object rather
 * than a copy. Nothing is checked or defaulted. A setting never given keeps Java's default of
 * null, 0 or false, and objects such as arrays, lists and JSON are stored by reference.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.base.log.LogConfigE;

import org.json.JSONObject;

import java.util.List;

import lombok.Getter;
import unnamed.PrejudgeNatureCallback;
import unnamed.StatusCallback;

/** The ad core's settings: product, environment, channel, app name, keys, options and callbacks. Made by its builder. */
@Getter
public class AdCoreConfig {
    private String productId;
    /**
     * An int taken as given; the builder checks no range.
     */
    private int netMode;
    private String channel;
    /** The channel's own code, preferred over the one derived from {@link #channel}. */
    private String channelName;
    private String appName;
    private String appKey;
    private String baiduAppSid;
    /** The device's OAID, sent with the bid requests; none until a device-id service gives one. */
    private String oaid;
    /**
     * Lombok names the getter of a primitive boolean field with "is", so this one is read through
     * isDebugMode, like the other boolean fields here.
     */
    private boolean debugMode;
    /** Whether the core also writes its timer records to a log file. */
    private boolean logFileEnabled;
    /** Whether {@code InstallTracker} reports the apps installed from ads. */
    private boolean installTrackingEnabled;
    /**
     * Held as given; nothing in this class calls it.
     */
    private AdCoreContext.RefreshCallback refreshCallback;
    private DeviceInfoProvider deviceInfoProvider;
    /**
     * A class rather than an instance; the bound limits it to IThirdPartyStatistics types.
     */
    private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
    private LogConfigE[] logConfigs;
    private String sdkOption;
    /**
     * Kept by reference, so edits made to the JSONObject after building change what the config
     * returns.
     */
    private JSONObject extraInfo;
    private PrejudgeNatureCallback prejudgeNatureCallback;
    /** Told whether the device id (CDID) came; the app gives none. */
    private StatusCallback statusCallback;
    private String reportParam;
    private String statisticsValue;
    /** The page a launch config opens (the app's main page). */
    private Class<?> activityClass;
    private Class<?> launchActivityClass;
    private int configVersion;
    /** The class of the pool that runs the core's tasks, made by {@code RunnablePoolHelper}. */
    private Class<?> taskPoolClass;
    /**
     * The product's keys the app gives, each from its {@code ConfigKeys3.ARG_*} constant (C2: ARG_C given a second
     * time); what each is for is the maker's and not known here.
     */
    private String productKeyA, productKeyB, productKeyC, productKeyC2, productKeyQUpper, productKeyM, productKeyU, productKeyBAlt,
            productKeyCAlt, productKeyG, productKeyH, productKeyV, productKeyGUpper, productKeyBUpper, productKeyHUpper,
            productKeyJ, productKeyK, productKeyL, productKeyKUpper, productKeyLUpper, productKeyMUpper, productKeyPUpper,
            productKeyOUpper, productKeyAi, productKeyAh, productKeyCUpper, productKeyF, productKeyTUpper;
    /** The product's texts the app gives (empty or hidden); each named after the builder slot of the first commit. */
    private String productTextAk, productTextR, productTextT, productTextZ;
    private boolean productFlagH, productFlagB;
    private int productNumberG;
    /** The app's name as shown, given beside {@link #appName}. */
    private String appDisplayName;
    /** The value of the app's manifest meta-data that the app names. */
    private String manifestMetaData;
    /** The ad options of {@code AdOptionUtils}: the option, its flag (1 on) and its switch state. */
    private int adOption, adOptionFlag, adOptionSwitchState;
    /** The label of the app's default channel, and the channel labels the app knows. */
    private String defaultChannelName;
    /**
     * Stored as given, not copied, so the caller's later edits to the list show through here.
     */
    private List<String> channelList;

    /**
     * Each call gives a fresh builder with its own new config.
     */
    public static Builder builder() {
        return new Builder();
    }

    /** Sets the settings one by one; {@link #build()} gives the config. */
    public static class Builder {
        /**
         * Created with the builder; every setter below writes into it and build returns it, so one
         * builder yields one shared config.
         */
        private final AdCoreConfig config = new AdCoreConfig();

        /**
         * Every setter follows this pattern: it stores the value unchecked, nulls included, and
         * returns this for chaining.
         */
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

        /**
         * Separate from channel: setting one never changes the other.
         */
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

        /**
         * Only stores the flag; this class does no file work itself.
         */
        public Builder logFileEnabled(boolean logFileEnabled) {
            config.logFileEnabled = logFileEnabled;
            return this;
        }

        /**
         * The config keeps a reference to the callback for as long as the config lives.
         */
        public Builder refreshCallback(AdCoreContext.RefreshCallback refreshCallback) {
            config.refreshCallback = refreshCallback;
            return this;
        }

        public Builder deviceInfoProvider(DeviceInfoProvider deviceInfoProvider) {
            config.deviceInfoProvider = deviceInfoProvider;
            return this;
        }

        /**
         * Stores the class only; no instance is made here.
         */
        public Builder thirdPartyStatistics(Class<? extends IThirdPartyStatistics> statisticsClass) {
            config.thirdPartyStatisticsClass = statisticsClass;
            return this;
        }

        /**
         * The array is kept by reference; passing null leaves the field null, with no empty array
         * put in its place.
         */
        public Builder logConfigs(LogConfigE[] logConfigs) {
            config.logConfigs = logConfigs;
            return this;
        }

        public Builder activityClass(Class<?> activityClass) {
            config.activityClass = activityClass;
            // launchActivityClass has no setter of its own, so it always follows the last class
            // passed here.
            config.launchActivityClass = activityClass;
            return this;
        }

        public Builder configVersion(int configVersion) {
            config.configVersion = configVersion;
            return this;
        }

        /**
         * A free-form string, stored unparsed.
         */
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

        /**
         * Any class is accepted; nothing here checks it against a pool type.
         */
        public Builder taskPoolClass(Class<?> taskPoolClass) {
            config.taskPoolClass = taskPoolClass;
            return this;
        }

        /**
         * Keys are plain strings stored unchecked, and none is required before build.
         */
        public Builder productKeyA(String productKeyA) {
            config.productKeyA = productKeyA;
            return this;
        }

        public Builder productKeyB(String productKeyB) {
            config.productKeyB = productKeyB;
            return this;
        }

        public Builder productKeyC(String productKeyC) {
            config.productKeyC = productKeyC;
            return this;
        }

        /**
         * A slot of its own: setting productKeyC2 leaves productKeyC untouched, and the reverse.
         */
        public Builder productKeyC2(String productKeyC2) {
            config.productKeyC2 = productKeyC2;
            return this;
        }

        public Builder productKeyQUpper(String productKeyQUpper) {
            config.productKeyQUpper = productKeyQUpper;
            return this;
        }

        public Builder productKeyM(String productKeyM) {
            config.productKeyM = productKeyM;
            return this;
        }

        public Builder productKeyU(String productKeyU) {
            config.productKeyU = productKeyU;
            return this;
        }

        /**
         * Distinct from productKeyB and productKeyBUpper; each of the three is stored in its own
         * field.
         */
        public Builder productKeyBAlt(String productKeyBAlt) {
            config.productKeyBAlt = productKeyBAlt;
            return this;
        }

        public Builder productKeyCAlt(String productKeyCAlt) {
            config.productKeyCAlt = productKeyCAlt;
            return this;
        }

        public Builder productKeyG(String productKeyG) {
            config.productKeyG = productKeyG;
            return this;
        }

        public Builder productKeyH(String productKeyH) {
            config.productKeyH = productKeyH;
            return this;
        }

        public Builder productKeyV(String productKeyV) {
            config.productKeyV = productKeyV;
            return this;
        }

        public Builder productKeyGUpper(String productKeyGUpper) {
            config.productKeyGUpper = productKeyGUpper;
            return this;
        }

        public Builder productKeyBUpper(String productKeyBUpper) {
            config.productKeyBUpper = productKeyBUpper;
            return this;
        }

        public Builder productKeyHUpper(String productKeyHUpper) {
            config.productKeyHUpper = productKeyHUpper;
            return this;
        }

        public Builder productKeyJ(String productKeyJ) {
            config.productKeyJ = productKeyJ;
            return this;
        }

        public Builder productKeyK(String productKeyK) {
            config.productKeyK = productKeyK;
            return this;
        }

        public Builder productKeyL(String productKeyL) {
            config.productKeyL = productKeyL;
            return this;
        }

        public Builder productKeyKUpper(String productKeyKUpper) {
            config.productKeyKUpper = productKeyKUpper;
            return this;
        }

        public Builder productKeyLUpper(String productKeyLUpper) {
            config.productKeyLUpper = productKeyLUpper;
            return this;
        }

        public Builder productKeyMUpper(String productKeyMUpper) {
            config.productKeyMUpper = productKeyMUpper;
            return this;
        }

        public Builder productKeyPUpper(String productKeyPUpper) {
            config.productKeyPUpper = productKeyPUpper;
            return this;
        }

        public Builder productKeyOUpper(String productKeyOUpper) {
            config.productKeyOUpper = productKeyOUpper;
            return this;
        }

        public Builder productKeyAi(String productKeyAi) {
            config.productKeyAi = productKeyAi;
            return this;
        }

        public Builder productKeyAh(String productKeyAh) {
            config.productKeyAh = productKeyAh;
            return this;
        }

        public Builder productKeyCUpper(String productKeyCUpper) {
            config.productKeyCUpper = productKeyCUpper;
            return this;
        }

        public Builder productKeyF(String productKeyF) {
            config.productKeyF = productKeyF;
            return this;
        }

        public Builder productKeyTUpper(String productKeyTUpper) {
            config.productKeyTUpper = productKeyTUpper;
            return this;
        }

        /**
         * Stored as given; an empty string stays empty and is not turned into null.
         */
        public Builder productTextAk(String productTextAk) {
            config.productTextAk = productTextAk;
            return this;
        }

        public Builder productTextR(String productTextR) {
            config.productTextR = productTextR;
            return this;
        }

        public Builder productTextT(String productTextT) {
            config.productTextT = productTextT;
            return this;
        }

        public Builder productTextZ(String productTextZ) {
            config.productTextZ = productTextZ;
            return this;
        }

        /**
         * Both flags start false when never set.
         */
        public Builder productFlagH(boolean productFlagH) {
            config.productFlagH = productFlagH;
            return this;
        }

        public Builder productFlagB(boolean productFlagB) {
            config.productFlagB = productFlagB;
            return this;
        }

        /**
         * An int stored as given, 0 until set.
         */
        public Builder productNumberG(int productNumberG) {
            config.productNumberG = productNumberG;
            return this;
        }

        /**
         * Kept apart from appName; setting one leaves the other as it was.
         */
        public Builder appDisplayName(String appDisplayName) {
            config.appDisplayName = appDisplayName;
            return this;
        }

        /**
         * Stores the string the app passes; nothing here reads the manifest.
         */
        public Builder manifestMetaData(String manifestMetaData) {
            config.manifestMetaData = manifestMetaData;
            return this;
        }

        /**
         * The three ad-option ints are set independently; none is derived from another here.
         */
        public Builder adOption(int adOption) {
            config.adOption = adOption;
            return this;
        }

        public Builder adOptionFlag(int adOptionFlag) {
            config.adOptionFlag = adOptionFlag;
            return this;
        }

        public Builder adOptionSwitchState(int adOptionSwitchState) {
            config.adOptionSwitchState = adOptionSwitchState;
            return this;
        }

        /**
         * A single label, kept apart from channel and channelName.
         */
        public Builder defaultChannelName(String defaultChannelName) {
            config.defaultChannelName = defaultChannelName;
            return this;
        }

        /**
         * Null is accepted and kept, and the list is not copied.
         */
        public Builder channelList(List<String> channelList) {
            config.channelList = channelList;
            return this;
        }

        /**
         * Stored only; this class never calls it.
         */
        public Builder statusCallback(StatusCallback statusCallback) {
            config.statusCallback = statusCallback;
            return this;
        }

        /**
         * Returns the same object every time, so a second build, or a setter called after build,
         * changes the config already handed out.
         */
        public AdCoreConfig build() {
            return config;
        }
    }
}
