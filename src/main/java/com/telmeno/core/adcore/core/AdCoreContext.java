/*
 * Holds the ad core's process-wide state in static fields. init stores the application and config,
 * registers fallback services, and sets up statistics and logging. Every getter after that reads
 * the stored config and answers null, false or 0 before init has run. Several getters hand out the
 * same UserInfo object. It also bridges to the account services: WeChat and Alipay sign-in results
 * are mapped into the core's callback types, and the rollback page revokes privacy consent and
 * restarts the process.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.telmeno.core.base.log.LogManager;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import org.json.JSONObject;
import com.syvetor.basis.utils.AppConfig;
import com.syvetor.basis.utils.ProcessPhoenix;
import com.telmeno.core.support.functions.PageNavigator;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.ali.a;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;

import lombok.Data;
import unnamed.AccessToken;
import unnamed.AlipayLogin;
import unnamed.DeviceInfoUtils;
import unnamed.GameCallback;

/** The ad core's application and config, set once by {@link #init}. */
public final class AdCoreContext {
    /**
     * Set only by init; getContext and getApplication return null until then.
     */
    private static Application application;
    private static AdCoreConfig config;
    /**
     * Created once and never replaced, so getUserInfo and getIdentifiers return the same object,
     * and edits made through one show through the other.
     */
    private static final UserInfo userInfo = new UserInfo();
    private static String launchParam;

    private AdCoreContext() {
    }

    /** Asks the app to refresh its remote config. */
    public interface RefreshCallback {
        void refresh();
    }

    public static void init(Application app, AdCoreConfig adCoreConfig) {
        application = app;
        config = adCoreConfig;
        // Fills in the module and user services only where none is registered yet.
        AdCoreServices.register();
        ThirdPartyStatistics.getInstance().setStatisticsClass(adCoreConfig.getThirdPartyStatisticsClass());
        // Without log configs the log manager keeps whatever tags it already had.
        if (adCoreConfig.getLogConfigs() != null) {
            LogManager.getInstance().setEnabledTags(adCoreConfig.getLogConfigs());
        }
    }

    /** The core's config was refreshed: the app is asked to refresh its own. */
    public static void onConfigRefreshed() {
        // Does nothing before init or when the config has no refresh callback.
        if (config != null && config.getRefreshCallback() != null) {
            config.getRefreshCallback().refresh();
        }
    }

    /** Whether the ad core was started with this application. */
    public static boolean isReady(Application app) {
        // Compares identity, so only the exact instance passed to init counts, and null is never
        // ready.
        return app != null && app == application;
    }

    /** The activity on top, which the cache's reloads run in. */
    public static Activity getCurrentActivity() {
        return ActivityUtils.getTopActivity();
    }

    public static Context getContext() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * getInstance, getConfig and getParams all return the same config object, which is null before
     * init.
     */
    public static AdCoreConfig getInstance() {
        return config;
    }

    public static AdCoreConfig getConfig() {
        return config;
    }

    public static AdCoreConfig getParams() {
        return config;
    }

    public static boolean isDebug() {
        return config != null && config.isDebugMode();
    }

    public static String getChannel() {
        return config == null ? null : config.getChannel();
    }

    public static String getProductId() {
        return config == null ? null : config.getProductId();
    }

    public static boolean isTest() {
        // Net mode 0 counts as test and 1 as official; any other value, or no config, makes both
        // false.
        return config != null && config.getNetMode() == 0;
    }

    public static boolean isOfficial() {
        return config != null && config.getNetMode() == 1;
    }

    /** Sends one of the core's own events to the app's statistics. */
    public static void sendEvent(String eventName, JSONObject properties) {
        ComponentProvider.getInstance().getStatisticsProvider().track(eventName, properties);
    }

    /** The device and user ids the ad core knows; the debug panel shows and overrides them. */
    @Data
    public static class UserInfo {
        private String oaid;
        private String cdid;
        private String aaid;
        private String userId;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    /** Binds WeChat for a cash-out through the account's WeChat sign-in: result code 0 once authorised, -1 if not. */
    public static void authorizeWx(Context context, IWxCallback callback) {
        // The access token is not passed on: the caller only gets result code 0 on success, and -1
        // on an error or when the user closes the sign-in.
        ComponentProvider.getInstance().getAccountService().authorize(context, new GameCallback() {
            @Override
            public void onResult(AccessToken result) {
                callback.onWxLoginAuthorizeResult(wxResult(0));
            }

            @Override
            public void onError(String errorCode) {
                callback.onWxLoginAuthorizeResult(wxResult(-1));
            }

            @Override
            public void onClose() {
                callback.onWxLoginAuthorizeResult(wxResult(-1));
            }
        });
    }

    private static WxLoginResult wxResult(int resultCode) {
        WxLoginResult result = new WxLoginResult();
        result.setResultCode(resultCode);
        return result;
    }

    /** Binds Alipay for a cash-out through the Alipay sign-in. */
    public static void authorizeAli(Activity activity, IAliCallback callback) {
        AlipayLogin.login(activity, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean result) {
                // The result's ali user id and open id are copied into the object handed to
                // onLoginSuccessful. Closing the sign-in reports a failure with an empty message.
                a signIn = new a();
                signIn.userId = result.aliUserId;
                signIn.authCode = result.aliOpenId;
                callback.onLoginSuccessful(signIn);
            }

            @Override
            public void onError(String message) {
                callback.onLoginFailure(message);
            }

            @Override
            public void onClose() {
                callback.onLoginFailure("");
            }
        });
    }

    public static UserInfo getIdentifiers() {
        return userInfo;
    }

    public static String getAaid() {
        return userInfo.getAaid();
    }

    public static String getDid(Activity activity) {
        return DeviceInfoUtils.getDeviceId(activity);
    }

    public static void setLaunchParam(String param) {
        launchParam = param;
    }

    public static String getAppId() {
        return getProductId();
    }

    public static String getRawChannel() {
        return getChannel();
    }

    /** The channel number with the config version it runs; a channel that is no number throws NumberFormatException. */
    public static String getChannelVersion(String channel) {
        // Parsing drops leading zeros: channel "012" with config version 3 gives "12.3". Before
        // init the version part is 0, giving "12.0".
        return Integer.parseInt(channel) + "." + getConfigVersion();
    }

    public static int getConfigVersion() {
        return config == null ? 0 : config.getConfigVersion();
    }

    /** The app's id, version and screen size. */
    public static String getAppInfo(String appId) {
        android.util.DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        // Three lines joined by newlines: the given id, the version name, and width x height in
        // pixels, such as 1080x1920 on the last line.
        return appId + "\n" + DeviceInfoUtils.getVersionName(application) + "\n" + metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /** Revokes the privacy consent and restarts the app, which then asks for it again. */
    public static void launchRollbackPage(Activity activity) {
        // Consent is revoked and the activity finished before the restart, so the restarted
        // process starts without consent.
        AppConfig.getInstance().revokePrivacy();
        activity.finish();
        ProcessPhoenix.restart(activity);
    }

    public static void launchLogoutAccountPage(Activity activity) {
        PageNavigator.launchLogoutAccountPage(activity);
    }
}
