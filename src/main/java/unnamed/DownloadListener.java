/*
 * onProgress takes the total before the current amount, so callers and implementations must keep
 * that order.
 */
package unnamed;

import java.io.File;

/** Hears one download: its start, its size when done, the saved file or the failure. */
public interface DownloadListener {
    void onStart();

    void onProgress(long total, long current);

    void onComplete(File file);

    void onError(Throwable error);
}
