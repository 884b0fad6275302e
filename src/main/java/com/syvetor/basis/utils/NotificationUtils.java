/*
 * Cancels every notification this app has posted; if the notification service is missing, the call
 * does nothing.
 */
package com.syvetor.basis.utils;

import android.app.NotificationManager;
import android.content.Context;

/** Removes the app's notifications. */
public class NotificationUtils {

    public static void dismissAll(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
