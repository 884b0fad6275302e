/*
 * Picks the save file: the app-specific external Downloads folder plus the download's name, cut to
 * its last path part and ending in .apk.
 */
package com.syvetor.basis.net.download.update;

import android.os.Environment;

import com.syvetor.basis.utils.AppContextHolder;

import java.io.File;

import unnamed.DownloadInfo;

/** Saves the APK straight in the app's download folder. */
public class DefaultPathCreator implements DownloadCreator {
    @Override
    public File createSaveFile(DownloadInfo info) {
        return new File(AppContextHolder.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                SavePathCreator.getSaveFileName(info.getFileName()));
    }
}
