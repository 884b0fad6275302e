/*
 * Bridges UMShareAPI Weixin operations to GameCallback. fetchUserInfo requests the platform
 * profile and copies selected entries of the returned map into a new AccessToken. deleteAuth
 * removes the Weixin authorization and reports completion with a null token. In both methods,
 * errors go to onError and cancellation goes to onClose. A null callback suppresses every report,
 * and onStart is ignored.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WeixinAuth {

    public static void fetchUserInfo(Activity activity, GameCallback callback) {
        // The listener's onComplete, onError and onCancel methods carry the outcome back to the
        // callback.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {}

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> result) {
                if (callback != null) {
                    // Each token field is looked up by its key, so a key missing from result
                    // leaves that field null. expiresIn is kept as the String the map supplies.
                    AccessToken token = new AccessToken();

                    token.openId = result.get(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    token.accessToken = result.get(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    token.refreshToken = result.get(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    token.expiresIn = result.get(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    token.unionId = result.get(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    token.nickname = result.get(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    token.gender = result.get(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    token.province = result.get(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    token.city = result.get(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    token.country = result.get(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    token.headImgUrl = result.get(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    callback.onResult(token);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (callback != null) {
                    // The message combines a label, the action code and the Throwable's message,
                    // or an empty string when t is null.
                    callback.onError(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + action
                            + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}) + (t != null ? t.getMessage() : ""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
    }

    public static void deleteAuth(Activity activity, GameCallback callback) {
        // deleteOauth clears the Weixin authorization held by the social SDK for this activity.
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> result) {
                if (callback != null) {
                    // Completion carries no token, so onResult receives null.
                    callback.onResult((AccessToken) null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (callback != null) {
                    // Unlike fetchUserInfo, this error message includes neither the action code
                    // nor the cause.
                    callback.onError(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
    }

}
