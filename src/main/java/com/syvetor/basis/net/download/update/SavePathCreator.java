/*
 * Places the APK at Downloads/namePre/name.apk inside the app's external files folder. The static
 * helpers are also used by DefaultPathCreator for the file name.
 */
package com.syvetor.basis.net.download.update;

import android.os.Environment;

import com.syvetor.basis.utils.AppContextHolder;

import java.io.File;

import unnamed.DownloadInfo;

/** Saves the APK in the app's download folder under a folder of its own (namePre), named after the file name. */
public class SavePathCreator implements DownloadCreator {
    private static final String APK_SUFFIX = ".apk";
    private final String namePre;

    public SavePathCreator(String namePre) {
        this.namePre = namePre;
    }

    public static File getSaveDir(String apkSign) {
        // Only builds the path; the folder is not created here.
        return new File(AppContextHolder.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkSign);
    }

    /** The last part of the name (a name may be a url), ending in .apk. */
    public static String getSaveFileName(String name) {
        String fileName = name.substring(name.lastIndexOf('/') + 1);
        return fileName.endsWith(APK_SUFFIX) ? fileName : fileName + APK_SUFFIX;
    }

    @Override
    public File createSaveFile(DownloadInfo info) {
        return new File(getSaveDir(namePre), getSaveFileName(info.getFileName()));
    }
}
