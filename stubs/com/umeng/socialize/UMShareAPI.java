// Stand-in for the Umeng share SDK (com.umeng.socialize.UMShareAPI): sign-in through WeChat. There is no WeChat
// here, so asking for the user's platform info answers cancelled (not signed in); only a test's setTestResult signs in.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> testPlatformInfo;

    /** Test hook: only a test calls this, to be signed in with the given platform info (null: not signed in). */
    public static void setTestResult(Map<String, String> platformInfo) {
        testPlatformInfo = platformInfo;
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (testPlatformInfo != null) {
            listener.onComplete(platform, ACTION_GET_PROFILE, testPlatformInfo);
        } else {
            listener.onCancel(platform, ACTION_GET_PROFILE);
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        testPlatformInfo = null;
        listener.onStart(platform);
        listener.onComplete(platform, ACTION_DELETE, new HashMap<>());
    }
}
