/*
 * Keeps at most one tip toast on screen, from a process-wide singleton built on the application
 * context.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Shows the caller's tip text while a full-screen video ad plays, and takes it away when the video ends. */
public final class VideoTipsController {
    private static volatile VideoTipsController instance;
    private final Context context;
    private Toast tips;

    private VideoTipsController(Context context) {
        // The application context is kept so that the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public static VideoTipsController getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoTipsController.class) {
                if (instance == null) {
                    instance = new VideoTipsController(context);
                }
            }
        }
        return instance;
    }

    public void showTips(String text) {
        // Cancels any earlier tip first, so a new text replaces it instead of queueing behind it;
        // an empty or null text only clears it.
        hideTips();
        if (!TextUtils.isEmpty(text)) {
            tips = Toast.makeText(context, text, Toast.LENGTH_LONG);
            tips.show();
        }
    }

    public void hideTips() {
        if (tips != null) {
            tips.cancel();
            tips = null;
        }
    }

    /**
     * These two are aliases of showTips and hideTips.
     */
    public void showVideoTips(String text) {
        showTips(text);
    }

    public void dismissVideoTips() {
        hideTips();
    }
}
