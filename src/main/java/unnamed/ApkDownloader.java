/*
 * download asks the creators for the target file. It reports completion at once when caching is
 * allowed and the file exists. Otherwise it queues a DownloadManager request and remembers the
 * creators and file under the returned id. One completion receiver, registered on first use, takes
 * each finished id out of that map, queries its status, and reports success with the total size or
 * a failure.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.syvetor.basis.utils.AppContextHolder;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads APKs through the system DownloadManager. The creators of each download choose the file it is saved to,
 * add to the request and hear its start, completion and failure; the finished files are kept by url.
 */
public class ApkDownloader {
    private static final ApkDownloader INSTANCE = new ApkDownloader();

    /**
     * Maps each id from DownloadManager.enqueue to what its completion reports to; an entry leaves
     * when its completion broadcast is handled.
     */
    private final Map<Long, Download> downloads = new ConcurrentHashMap<>();
    /**
     * Filled only by recordFinished, not by the completion path, so getFinishedFile returns null
     * for a url until a caller records it.
     */
    private final Map<String, File> finishedFiles = new ConcurrentHashMap<>();
    private BroadcastReceiver completeReceiver;

    public static ApkDownloader getInstance() {
        return INSTANCE;
    }

    public void download(DownloadInfo info, DownloadCreatorList creators) {
        Context context = AppContextHolder.getContext();
        File file = creators.createSaveFile(info);
        // A cache hit reports completion with the file's current length, and neither
        // DownloadManager nor onStart is involved.
        if (info.isUseCache() && file.isFile()) {
            creators.onComplete(info, file, file.length());
            return;
        }
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(info.getUrl()))
                    .setTitle(info.getFileName())
                    .setDestinationUri(Uri.fromFile(file));
            // Creators may change the request here, before it is queued; once enqueue has run,
            // changes to the request object no longer reach the download.
            creators.onRequest(request);
            // Registered before enqueue so that a download finishing very quickly still finds a
            // receiver.
            listenForCompletion(context);
            // Stored under the enqueue id, the value the completion broadcast carries back as
            // EXTRA_DOWNLOAD_ID.
            downloads.put(downloadManager(context).enqueue(request), new Download(info, creators, file));
            creators.onStart();
        } catch (Exception e) {
            // A bad url, a failing enqueue, or an exception from a creator's onRequest or onStart
            // all end here; if enqueue threw, nothing was stored.
            creators.onError(info, e);
        }
    }

    public File getFinishedFile(String url) {
        return finishedFiles.get(url);
    }

    public void recordFinished(DownloadInfo info, File file) {
        finishedFiles.put(info.getUrl(), file);
    }

    private static DownloadManager downloadManager(Context context) {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * The synchronized null check makes concurrent first downloads register a single receiver,
     * kept on the context passed by the first caller.
     */
    private synchronized void listenForCompletion(Context context) {
        if (completeReceiver != null) {
            return;
        }
        completeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast also comes for downloads queued by other code in the app; their
                // ids have no entry here, and onDownloadComplete drops them.
                onDownloadComplete(context, intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From API 33, registerReceiver takes an explicit exported flag; older releases only offer
        // the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(completeReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(completeReceiver, filter);
        }
    }

    private void onDownloadComplete(Context context, long downloadId) {
        // remove rather than get makes each id report only once, even if its broadcast is
        // delivered again.
        Download download = downloads.remove(downloadId);
        if (download == null) {
            return;
        }
        try (Cursor cursor = downloadManager(context).query(new DownloadManager.Query().setFilterById(downloadId))) {
            // Success needs a row and STATUS_SUCCESSFUL. A null cursor, an empty result or any
            // other status, failed included, goes to onError.
            if (cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow(
                    DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                // The size is the byte total DownloadManager recorded, unlike the cache path,
                // which uses the file's length.
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                download.creators.onComplete(download.info, download.file, size);
            } else {
                download.creators.onError(download.info, new IllegalStateException("download " + downloadId + " failed"));
            }
        }
    }

    private static final class Download {
        final DownloadInfo info;
        final DownloadCreatorList creators;
        final File file;

        Download(DownloadInfo info, DownloadCreatorList creators, File file) {
            this.info = info;
            this.creators = creators;
            this.file = file;
        }
    }
}
