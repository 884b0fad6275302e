/*
 * Every show method ends in show with LENGTH_SHORT, so showWarning and showSuccess look the same
 * as a plain toast; makeText and makeToast return the toast without showing it. Toast.makeText
 * needs a thread with a Looper, usually the main thread.
 */
package com.syvetor.basis.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/** Short messages on screen. */
public class ToastUtils2 {

    public static Toast makeText(Context context, String msg, int duration) {
        return Toast.makeText(context, msg, duration);
    }

    public static Toast makeToast(Context context, String msg, int duration) {
        return makeText(context, msg, duration);
    }

    public static void show(Context context, String msg) {
        makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showWarning(Activity activity, String msg) {
        show(activity, msg);
    }

    public static void showSuccess(Activity activity, String msg) {
        show(activity, msg);
    }
}
