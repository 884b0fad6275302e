/*
 * Single entry point for Weixin and Alipay login, held as a lazily created singleton. The login
 * and logout methods resolve an Activity from the given Context, falling back to the top Activity
 * tracked by ActivityStackManager. They return without any callback when the Context is null or no
 * Activity is found. The login methods then check that the app is installed and hand off to
 * WeixinAuth or AlipayLogin. loginWithCallback drives loginWeixin and turns its error or close
 * into LoginCallback.onLoginFailed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.componentprovider.account.other.LoginCallback;
import com.syvetor.basis.utils.ActivityStackManager;
import com.syvetor.basis.utils.AppContextHolder;

public class LoginManager implements AlipayLoginApi, LoginStarter, WeixinLoginApi {

    private LoginManager() {
    }

    public static LoginManager getInstance(){
        return Holder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches Holder, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class Holder {
        private static final LoginManager INSTANCE = new LoginManager();
    }

    @Override
    public void loginWeixin(Context context, GameCallback callback) {
        if (context == null) {
            return;
        }
        // When the Context yields no Activity, the top of the activity stack is used instead.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStackManager.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        // A missing Weixin app is reported through onError before any authorization request
        // starts.
        if (!AppContextHolder.isWeixinInstalled(activity)) {
            callback.onError(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        WeixinAuth.fetchUserInfo(activity, callback);
    }

    @Override
    public void logoutWeixin(Context context, GameCallback callback) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStackManager.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        // Unlike loginWeixin, logout does not check whether Weixin is installed.
        WeixinAuth.deleteAuth(activity, callback);
    }

    @Override
    public void loginAlipay(Context context, AlipayAuthCallback callback) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStackManager.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        // A missing Alipay app is reported as a failure without contacting the server.
        if (!AppContextHolder.isAlipayInstalled()) {
            callback.onFailure(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AlipayLogin.login(activity, callback);
    }

    @Override
    public void logoutAlipay(Context context, AlipayAuthCallback callback) {
    }

    @Override
    public void loginWithCallback(String pageName, Context context, LoginCallback callback) {
        // When Weixin is not installed, this method returns without invoking callback.
        if (AppContextHolder.isWeixinInstalled(context)) {
            if (callback != null) {
                callback.onLoginStart(LoginCallback.LOGIN_STYLE.WEIXIN);
            }
            // Only onError and onClose report back to the LoginCallback; onResult defers to the
            // adapter.
            loginWeixin(context, new GameCallbackAdapter() {
                @Override
                public void onResult(AccessToken data) {
                    super.onResult(data);
                }

                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    if (callback != null) {
                        callback.onLoginFailed();
                    }
                }

                @Override
                public void onClose() {
                    super.onClose();
                    if (callback != null) {
                        callback.onLoginFailed();
                    }
                }
            });
        }
    }
}
