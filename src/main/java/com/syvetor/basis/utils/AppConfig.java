/*
 * Answers app settings for the rest of the code. Privacy consent and the news switch are stored in
 * the private "app_config" SharedPreferences. Login state comes from the account provider, the
 * channel from AppContextHolder, and every server URL from RequestUtils' base URL, while the other
 * switches return constants. Calls that read preferences or the channel need AppContextHolder.init
 * to have run.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.net.RequestUtils;

/**
 * The app's settings and switches. With no config server, each switch keeps what was set here or its default;
 * privacy consent is what the user agreed to.
 */
public final class AppConfig {

    /**
     * Also returned by getInstance; this is the single shared instance, and it has no fields of
     * its own.
     */
    public static final AppConfig instance = new AppConfig();

    private static final String PREFS = "app_config";
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";
    private static final String KEY_NEWS_SWITCH = "news_switch_open";

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return instance;
    }

    private static SharedPreferences prefs() {
        // Opened on each call; the platform caches the SharedPreferences object for each name, so
        // repeated calls reuse it.
        return AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isAgreed() {
        return isPrivacyAgreed();
    }

    public boolean isPrivacyAgreed() {
        // Defaults to false, so a fresh install counts as not agreed until agreePrivacy runs.
        return prefs().getBoolean(KEY_PRIVACY_AGREED, false);
    }

    public void agreePrivacy() {
        // apply writes to disk in the background, but reads in this process see the new value at
        // once.
        prefs().edit().putBoolean(KEY_PRIVACY_AGREED, true).apply();
    }

    /** Takes the consent back; written at once, as the app restarts right after. */
    public void revokePrivacy() {
        prefs().edit().putBoolean(KEY_PRIVACY_AGREED, false).commit();
    }

    public boolean isLoggedIn() {
        // Logged in means the account provider returns a user info object, whatever that object
        // contains.
        return ComponentProvider.getInstance().getAccountProvider().getUserInfo() != null;
    }

    public boolean isNotifyEnabled() {
        return true;
    }

    public String getChannel() {
        return AppContextHolder.getChannel();
    }

    public int getChannelId() {
        try {
            // A channel that is not a decimal int, or a null channel, gives 0. "12" gives 12.
            return Integer.parseInt(getChannel());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getZoneId() {
        return 0;
    }

    public boolean isDpSdkConfigEnabled() {
        return false;
    }

    public boolean isNewsSwitchOpen() {
        // Defaults to true, so the news switch is open until setNewsSwitchOpen(false) is stored.
        return prefs().getBoolean(KEY_NEWS_SWITCH, true);
    }

    public void setNewsSwitchOpen(boolean open) {
        prefs().edit().putBoolean(KEY_NEWS_SWITCH, open).apply();
    }

    public boolean isAdEnabled() {
        return true;
    }

    public boolean isAdReleaseEnabled() {
        return false;
    }

    public String getScore() {
        return "";
    }

    public boolean isImeiPermissionEnabled() {
        return false;
    }

    public String getServerUrl() {
        return RequestUtils.getBaseUrl(DebugUtils.isDebug());
    }

    public String getAltServerUrl() {
        return getServerUrl();
    }

    public String getMediaServerUrl() {
        return getServerUrl();
    }

    public String getStreamServerUrl() {
        return getServerUrl();
    }

    public boolean isRestrictedMode() {
        return false;
    }

    public int getDebugConfigVersion() {
        return 0;
    }

    public boolean useStoredStatus() {
        return false;
    }

    public boolean isSwitchEnabled() {
        return false;
    }

    /** Ad requests counted today: nothing counts them without the config server. */
    public static long getTodayRequestTimes() {
        return 0;
    }
}
