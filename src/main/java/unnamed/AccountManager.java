/*
 * Keeps the current account's user and VIP records. fetchUserInfo and fetchVipInfo ask NetClient
 * for data, parse one string field of the JSON reply with fastjson into a bean, keep that bean in
 * a field and in an MMKV store, then pass the bean or an error text to the caller's callback
 * through ThreadUtils2.runOnUiThread. getUserInfo and getVipInfo return the field, or rebuild it
 * from MMKV while it is still null. Login calls are handed on to LoginManager, and a channel
 * string is kept in preferences and sent to Sensors Analytics when it differs from the configured
 * one.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.basis.net.RequestUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.JsonReporter;
import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.basis.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

public class AccountManager {

    /**
     * Volatile is needed for the double-checked locking in getInstance, so a thread never sees the
     * reference before the constructor has finished.
     */
    private volatile static AccountManager instance;
    /**
     * Read once from ComponentProvider when the singleton is built.
     */
    private final IPushService pushService;
    /**
     * Null until saveUserInfo stores a fetched bean or getUserInfo loads one from MMKV.
     */
    private com.syvetor.basis.componentprovider.account.UserInfoBean userInfo;
    private com.syvetor.basis.componentprovider.account.VipInfoBean vipInfo;

    private AccountManager() {
        pushService = ComponentProvider.instance.getProvider().getPushService();
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both passed the outer check from each building an instance.
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * Drops the singleton so the next getInstance builds a new one with empty caches. Code that
     * still holds the old reference keeps using the old object.
     */
    public synchronized static void release() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * An exception thrown while the request is being set up is reported at once on the calling
     * thread. Replies and network errors arrive later, through the two lambdas.
     */
    public void fetchUserInfo(final com.syvetor.basis.componentprovider.account.UserInfoCallback callback) {
        try {
            NetClient.getInstance().fetchUserInfo(
                    object -> onUserInfoResponse(callback, object),
                    error -> notifyUserInfoError(callback, error));
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * If parsing gives null, the caller gets a ParseError through the same path as a network
     * error, and nothing is saved.
     */
    private void onUserInfoResponse(com.syvetor.basis.componentprovider.account.UserInfoCallback callback, final JSONObject object) {
        com.syvetor.basis.componentprovider.account.UserInfoBean bean = JSON.parseObject(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), com.syvetor.basis.componentprovider.account.UserInfoBean.class);
        if (bean == null) {
            notifyUserInfoError(callback, new ParseError());
            return;
        }
        // A second field of the reply is passed as the storage key, with "" as the default. The
        // bean is cached before the callback is posted, so a getUserInfo call inside onSuccess
        // already returns it.
        saveUserInfo(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""), bean);
        if (callback != null) {
            ThreadUtils2.runOnUiThread(() -> notifyUserInfo(callback, bean));
        }
    }

    private static void notifyUserInfo(com.syvetor.basis.componentprovider.account.UserInfoCallback callback, com.syvetor.basis.componentprovider.account.UserInfoBean bean) {
        callback.onSuccess(bean);
    }

    /**
     * With a null callback the error is dropped. On the success path a bean is still saved even
     * when there is no callback.
     */
    private static void notifyUserInfoError(final com.syvetor.basis.componentprovider.account.UserInfoCallback callback, final VolleyError error) {
        if (callback != null) {
            ThreadUtils2.runOnUiThread(() -> deliverUserInfoError(callback, error));
        }
    }

    private static void deliverUserInfoError(com.syvetor.basis.componentprovider.account.UserInfoCallback callback, VolleyError error) {
        // A ParseError made with no message gives null here, so onError can receive null.
        callback.onError(error.getMessage());
    }

    /**
     * Same flow as fetchUserInfo, but the request goes through NetClient.fetchProfile.
     */
    public void fetchVipInfo(final com.syvetor.basis.componentprovider.account.VipInfoCallback callback) {
        try {
            NetClient.getInstance().fetchProfile(
                    object -> onVipInfoResponse(callback, object),
                    error -> notifyVipInfoError(callback, error));
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Unlike the user path, a null bean is not sent as a ParseError. The caller gets a fixed
     * message and vipInfo keeps its earlier value.
     */
    private void onVipInfoResponse(com.syvetor.basis.componentprovider.account.VipInfoCallback callback, JSONObject object) {
        com.syvetor.basis.componentprovider.account.VipInfoBean bean = JSON.parseObject(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), com.syvetor.basis.componentprovider.account.VipInfoBean.class);
        if (bean == null) {
            if (callback != null) {
                ThreadUtils2.runOnUiThread(() -> notifyVipEmpty(callback));
            }
        } else {
            saveVipInfo(bean);
            if (callback != null) {
                ThreadUtils2.runOnUiThread(() -> notifyVipInfo(callback, bean));
            }
        }
    }

    private static void notifyVipEmpty(com.syvetor.basis.componentprovider.account.VipInfoCallback callback) {
        callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void notifyVipInfo(com.syvetor.basis.componentprovider.account.VipInfoCallback callback, com.syvetor.basis.componentprovider.account.VipInfoBean vip) {
        callback.onSuccess(vip);
    }

    private static void notifyVipInfoError(final com.syvetor.basis.componentprovider.account.VipInfoCallback callback, final VolleyError error) {
        if (callback != null) {
            ThreadUtils2.runOnUiThread(() -> deliverVipInfoError(callback, error));
        }
    }

    private static void deliverVipInfoError(com.syvetor.basis.componentprovider.account.VipInfoCallback callback, VolleyError error) {
        callback.onError(error.getMessage());
    }

    /**
     * Each of the three WeChat login events is passed on unchanged. authCallback is called without
     * a null check, so it must not be null.
     */
    public void authorize(Context context, GameCallback authCallback) {
        LoginManager.getInstance().loginWeixin(context, new GameCallback() {
            @Override
            public void onResult(AccessToken weixinAuthBean) {
                authCallback.onResult(weixinAuthBean);
            }

            @Override
            public void onError(String errMsg) {
                authCallback.onError(errMsg);
            }

            @Override
            public void onClose() {
                authCallback.onClose();
            }
        });
    }

    public void authorizeAlipay(Context context, com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback authCallback) {
        // Relays success, error and close from the Alipay login unchanged. As in authorize,
        // authCallback must not be null.
        LoginManager.getInstance().loginAlipay(context, new com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean result) {
                authCallback.onSuccess(result);
            }

            @Override
            public void onError(String msg) {
                authCallback.onError(msg);
            }

            @Override
            public void onClose() {
                authCallback.onClose();
            }
        });
    }

    /**
     * Resets JsonReporter first, then clears the account provider's data.
     */
    private void clearSession() {
        JsonReporter.reset();
        ComponentProvider.instance.getProvider().getAccountProvider().clear();
    }

    /**
     * Any exception from reading preferences is caught and only printed.
     */
    public void restoreChannel() {
        try {
            String channel = PrefsHelper.getPrefs(AppContextHolder.get()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
            if (TextUtils.isEmpty(channel)) {
                // Not stored yet: read it again after a delay
                ThreadUtils2.postOnBackground(new Runnable() {
                    @Override
                    public void run() {
                        String channel1 = PrefsHelper.getPrefs(AppContextHolder.get()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
                        // The delayed second read is passed on as it is, even if it is still null
                        // or empty. There is no further retry.
                        AccountManager.this.onChannelChanged(channel1);
                    }
                }, 2000L);
            } else {
                onChannelChanged(channel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null channel returns at once and saves nothing. An empty string skips tracking but is
     * still saved, replacing the stored value.
     */
    public void saveChannel(String channel) {
        if (channel == null) {
            return;
        }
        // The change check compares against the channel in the provider config, not the value
        // stored in preferences. Example: config holds "a". Saving "b" sends an event and then
        // stores "b". Saving "a" sends nothing but still stores "a".
        String oldChannel = ComponentProvider.instance.getProvider().getConfig().getChannel();
        if (!TextUtils.isEmpty(channel) && !channel.equals(oldChannel)) {
            try {
                JSONObject properties = new JSONObject();
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The write happens after tracking, so a failed track call never stops the channel from
        // being saved.
        PrefsHelper prefsHelper = PrefsHelper.edit(AppContextHolder.get());
        prefsHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
        prefsHelper.apply();
    }

    /**
     * Loads lazily and without locking. It returns null when nothing is stored under the current
     * user key. Once set, the field changes only through saveUserInfo or release.
     */
    public com.syvetor.basis.componentprovider.account.UserInfoBean getUserInfo() {
        if (userInfo == null) {
            String key = RequestUtils.getUserKey(DebugUtils.getContext());
            // The key is a prefix plus HashUtils.hash of the user key. This matches what
            // saveUserInfo writes when its key argument is empty.
            userInfo = JSON.parseObject(MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + HashUtils.hash(key), null), com.syvetor.basis.componentprovider.account.UserInfoBean.class);
        }
        return userInfo;
    }

    private void saveUserInfo(String key, com.syvetor.basis.componentprovider.account.UserInfoBean userInfo) {
        this.userInfo = userInfo;
        // The user id goes to JsonReporter before the bean is written to MMKV.
        JsonReporter.setUserId(userInfo.userId);

        MMKV mmkv = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String info = JSON.toJSON(userInfo).toString();
        // The key from the reply is used when present, so the record can be stored under a
        // different key than the one getUserInfo reads.
        if (TextUtils.isEmpty(key)) {
            key = RequestUtils.getUserKey(DebugUtils.getContext());
        }
        mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + HashUtils.hash(key), info);
    }

    public void onChannelChanged(String channel) {}

    /**
     * The storage key uses String.hashCode of the user key, not HashUtils.hash, and it must match
     * the key built in saveVipInfo.
     */
    public com.syvetor.basis.componentprovider.account.VipInfoBean getVipInfo() {
        if (vipInfo == null) {
            String key = RequestUtils.getUserKey(DebugUtils.getContext());
            vipInfo = JSON.parseObject(MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key.hashCode(), null), com.syvetor.basis.componentprovider.account.VipInfoBean.class);
        }
        return vipInfo;
    }

    /**
     * Updates the cache first, then writes the bean as JSON under the prefix plus the user key's
     * hashCode.
     */
    private void saveVipInfo(com.syvetor.basis.componentprovider.account.VipInfoBean vipInfo) {
        this.vipInfo = vipInfo;

        MMKV mmkv = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String info = JSON.toJSON(this.vipInfo).toString();
        String key = RequestUtils.getUserKey(DebugUtils.getContext());
        mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key.hashCode(), info);
    }

}
