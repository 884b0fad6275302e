/*
 * Adapts the download hooks to a DownloadListener, forwarding start, completion and failure. It
 * sends no progress steps while bytes arrive.
 */
package com.syvetor.basis.net.download.update;

import java.io.File;

import unnamed.DownloadInfo;
import unnamed.DownloadListener;

/** Tells the download's listener of its start, its size when done, the saved file or the failure. */
public class ProgressCreator implements DownloadCreator {
    private final DownloadListener listener;

    public ProgressCreator(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        listener.onStart();
    }

    @Override
    public void onComplete(DownloadInfo info, File file, long size) {
        // Reports size out of size, that is 100%, right before onComplete, so a progress bar
        // reaches full even with no earlier updates.
        listener.onProgress(size, size);
        listener.onComplete(file);
    }

    @Override
    public void onError(DownloadInfo info, Throwable error) {
        listener.onError(error);
    }
}
