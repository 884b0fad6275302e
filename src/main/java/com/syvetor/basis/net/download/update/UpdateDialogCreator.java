/*
 * Uses VISIBILITY_VISIBLE, which shows the notification only while the download runs, unlike
 * NotificationInstallCreator's setting, which keeps it after completion.
 */
package com.syvetor.basis.net.download.update;

import android.app.DownloadManager;

/** Shows the update's download to the user: its progress in the notification and in the downloads list. */
public class UpdateDialogCreator implements DownloadCreator {
    @Override
    public void onRequest(DownloadManager.Request request) {
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
    }
}
