/*
 * On completion, hands the download info and its saved file to the ApkDownloader singleton to
 * record.
 */
package com.syvetor.basis.net.download.update;

import java.io.File;

import unnamed.ApkDownloader;
import unnamed.DownloadInfo;

/** Records the finished file of the download by its url. */
public class FinishCreator implements DownloadCreator {
    @Override
    public void onComplete(DownloadInfo info, File file, long size) {
        ApkDownloader.getInstance().recordFinished(info, file);
    }
}
