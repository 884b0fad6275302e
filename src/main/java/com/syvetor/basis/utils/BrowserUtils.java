/*
 * Asks the system to view a URL in whatever app handles it, and reports whether an activity was
 * found.
 */
package com.syvetor.basis.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 用系统浏览器打开网页
 */
public class BrowserUtils {

    /**
     * @return 是否已交给浏览器
     */
    public static boolean openInBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-Activity Context, such as the Application, start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
