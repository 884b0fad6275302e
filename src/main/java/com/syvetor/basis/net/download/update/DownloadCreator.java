/*
 * Defines the hooks a download step can implement: choosing the save file, changing the system
 * DownloadManager request, and hearing of the start, of completion with the file and its size, or
 * of failure.
 */
package com.syvetor.basis.net.download.update;

import android.app.DownloadManager;

import java.io.File;

import unnamed.DownloadInfo;

/** One part of an APK download (see unnamed.ApkDownloader); each hook does nothing unless the creator needs it. */
public interface DownloadCreator {
    /** The file to save to, or null to leave the choice to a later creator. */
    default File createSaveFile(DownloadInfo info) {
        return null;
    }

    /**
     * Gets the request object, so a creator can set its notification or list visibility, as
     * UpdateDialogCreator and NotificationInstallCreator do.
     */
    default void onRequest(DownloadManager.Request request) {
    }

    default void onStart() {
    }

    default void onComplete(DownloadInfo info, File file, long size) {
    }

    default void onError(DownloadInfo info, Throwable error) {
    }
}
