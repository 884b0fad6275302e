/*
 * One shared instance answers both interfaces by delegating. Sign-in goes to LoginManager;
 * authorization, VIP and user data go to AccountManager; the token goes to NetClient. verify is
 * the same call as the token login, and fetchVipInfo the same as loadUserInfo. The getters read
 * whatever AccountManager holds at the time and start no request.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.AccountProvider;
import com.syvetor.basis.componentprovider.account.AccountService;
import com.syvetor.basis.componentprovider.account.UserInfo2;
import com.syvetor.basis.componentprovider.account.UserInfoBean;
import com.syvetor.basis.componentprovider.account.VipInfoBean;
import com.syvetor.basis.componentprovider.account.VipInfoCallback;

import org.json.JSONObject;

/**
 * The app's account service and provider: WeChat sign-in through LoginManager, the token and the profile through
 * NetClient, the user kept by AccountManager. Registered by the Application.
 */
public class AccountServiceImpl implements AccountService, AccountProvider {
    /**
     * Created eagerly; it keeps no state of its own, so every method reads through to the
     * managers.
     */
    public static final AccountServiceImpl INSTANCE = new AccountServiceImpl();

    @Override
    public void login(Context context, GameCallback callback) {
        LoginManager.getInstance().loginWeixin(context, callback);
    }

    @Override
    public void authorize(Context context, GameCallback callback) {
        AccountManager.getInstance().authorize(context, callback);
    }

    /** Hands the WeChat token and profile to the account server. */
    @Override
    public void login(AccessToken token, Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
        // Anything thrown while the request is built or queued is wrapped in a VolleyError and
        // given to onError, so a synchronous failure reaches callers through the same listener as
        // a request error.
        try {
            NetClient.getInstance().submitOrder(token, onSuccess, onError);
        } catch (Exception e) {
            onError.onErrorResponse(new VolleyError(e));
        }
    }

    @Override
    public void verify(AccessToken token, Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
        login(token, onSuccess, onError);
    }

    @Override
    public void loadUserInfo(VipInfoCallback callback, boolean isCache) {
        AccountManager.getInstance().fetchVipInfo(callback);
    }

    @Override
    public void fetchVipInfo(VipInfoCallback callback, boolean isCache) {
        loadUserInfo(callback, isCache);
    }

    @Override
    public String getPhoneNumber() {
        VipInfoBean vipInfo = AccountManager.getInstance().getVipInfo();
        // With no VIP record held, the result is null rather than an empty string.
        return vipInfo == null ? null : vipInfo.mobile;
    }

    @Override
    public void sync() {
        // Passes no callback, so the caller is not told when the refresh ends or fails.
        AccountManager.getInstance().fetchUserInfo(null);
    }

    @Override
    public UserInfoBean getCurrentUser() {
        UserInfoBean userInfo = AccountManager.getInstance().getUserInfo();
        // Never null: with no user held it returns a fresh empty bean, while getUserInfo passes
        // the held value through as it is.
        return userInfo == null ? new UserInfoBean() : userInfo;
    }

    @Override
    public UserInfo2 getUserInfo() {
        return AccountManager.getInstance().getUserInfo();
    }

    @Override
    public void clear() {
    }
}
