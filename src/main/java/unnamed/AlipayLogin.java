/*
 * Runs an Alipay authorization from server-supplied data. login asks NetClient for a JSON
 * response, and handleAuthResult base64-decodes and decrypts the auth string it holds. That string
 * goes to the Alipay SDK's AuthTask, whose returned map is parsed by AuthResult. The outcome is
 * then reported through the callback's success, cancel or failure method. Network errors reach the
 * callback through notifyError. The notify helpers share one rule: a null callback is skipped, so
 * callers may pass none.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.utils.CipherUtils;
import com.syvetor.basis.utils.LogUtils;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class AlipayLogin {

    /**
     * Log tag used when a successful authorization lacks a user id or auth code.
     */
    private static final String TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * resultStatus values that handleAuthResult tells apart, tested in the order OK, cancelled,
     * error.
     */
    private static final String RESULT_OK = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String RESULT_CANCELLED = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String RESULT_ERROR = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String RESULT_PENDING = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * subCode values; STATUS_OK must hold together with RESULT_OK for an authorization to count as
     * successful.
     */
    private static final String STATUS_OK = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String STATUS_ERROR = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final String EXTRA_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * The success lambda feeds the response JSON into handleAuthResult, and the error lambda
     * reports the VolleyError through notifyError. Anything thrown while the request is being
     * issued is printed and reported as a failure instead of escaping to the caller.
     */
    public static void login(Activity activity, AlipayAuthCallback callback) {
        try {
            NetClient.getInstance().fetchInfo(object -> handleAuthResult(callback, activity ,object), e -> {
                notifyError(callback, e);
            });
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure(callback, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Each early return reports a failure first, so a response without the data object or without
     * the encrypted field still produces a callback.
     */
    private static void handleAuthResult(AlipayAuthCallback callback, Activity activity  ,JSONObject object) {
        JSONObject data = object.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (data == null) {
            notifyFailure(callback, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return;
        }
        String alinfo = data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}));
        String version = data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // An empty or missing encrypted field cannot be decoded, so it is rejected before
        // Base64.decode.
        if (TextUtils.isEmpty(alinfo)) {
            notifyFailure(callback, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return;
        }
        // 解密服务端返回的授权信息
        byte[] decryptContent = CipherUtils.decrypt(Base64.decode(alinfo, Base64.DEFAULT));
        // The decrypted bytes are read as UTF-8 to form the request string given to authV2.
        String decryptString = new String(decryptContent, StandardCharsets.UTF_8);
        // The boolean asks the SDK to show its loading indicator. The returned map holds the SDK's
        // raw status, result and memo entries.
        Map<String ,String> authResult = new AuthTask(activity).authV2(decryptString, true);
        // Passing true makes AuthResult strip the leading and trailing markers from each parsed
        // field.
        AuthResult authInfo = new AuthResult(authResult, true);
        String resultStatus = authInfo.getResultStatus();
        // resultStatus与result_code均为成功值则代表授权成功
        if (TextUtils.equals(resultStatus, RESULT_OK) &&
                TextUtils.equals(authInfo.getSubCode(), STATUS_OK)) {
            // Matching status codes alone are not enough. Both userId and authCode must be
            // non-empty before an AlipayAuthBean is built, otherwise the case is logged and
            // reported as a failure.
            if (TextUtils.isEmpty(authInfo.getUserId()) ||
                    TextUtils.isEmpty(authInfo.getAuthCode())) {
                LogUtils.logError(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                notifyFailure(callback, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            AlipayAuthBean result = new AlipayAuthBean(authInfo.getUserId(), authInfo.getAuthCode());
            notifySuccess(callback, result);
        } else if (TextUtils.equals(resultStatus, RESULT_CANCELLED)){
            notifyCancel(callback);
        } else if (TextUtils.equals(resultStatus, RESULT_ERROR)) {
            notifyFailure(callback, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (TextUtils.equals(authInfo.getSubCode(), STATUS_ERROR)) {
            notifyFailure(callback, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } else {
            // 其他状态值则为授权失败
            notifyFailure(callback, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The VolleyError message is forwarded as is, even if it is null.
     */
    private static void notifyError(AlipayAuthCallback callback, VolleyError e) {
        notifyFailure(callback, e.getMessage());
    }

    /**
     * Like notifyCancel and notifyFailure, this does nothing when callback is null.
     */
    private static void notifySuccess(AlipayAuthCallback callback, AlipayAuthBean bean) {
        if (callback != null) {
            callback.onSuccess(bean);
        }
    }

    private static void notifyCancel(AlipayAuthCallback callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    private static void notifyFailure(AlipayAuthCallback callback, String msg) {
        if (callback != null) {
            callback.onFailure(msg);
        }
    }

}
