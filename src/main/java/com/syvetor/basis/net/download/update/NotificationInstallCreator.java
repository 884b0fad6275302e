/*
 * Shows the system notification while the download runs and keeps it after completion. When the
 * download completes, AppUtils2 is asked to install the saved file.
 */
package com.syvetor.basis.net.download.update;

import android.app.DownloadManager;

import com.syvetor.basis.utils.AppContextHolder;

import java.io.File;

import unnamed.AppUtils2;
import unnamed.DownloadInfo;

/** Notifies the finished download and starts the APK's install. */
public class NotificationInstallCreator implements DownloadCreator {
    @Override
    public void onRequest(DownloadManager.Request request) {
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    }

    @Override
    public void onComplete(DownloadInfo info, File file, long size) {
        // Uses the held Application as the Context, so no Activity is needed when completion
        // arrives.
        AppUtils2.installApk(AppContextHolder.getContext(), file);
    }
}
