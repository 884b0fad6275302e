/*
 * Queues file downloads through the system DownloadManager on a worker thread, passes each
 * finished file to AppContextHolder.installApk, and records installs of packages the caller asked
 * to auto-install. A single lazily created instance registers two broadcast receivers when it is
 * built: one reacts to download completion, the other to a package broadcast whose data carries a
 * package name. Downloads started with a package name are tracked in idToName, pendingNames and
 * autoInstallNames. Once both name lists are empty, the receivers are unregistered, all tracking
 * is cleared and the instance is dropped, so the next getInstance call builds and registers a
 * fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.PackageInstallRecorder;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AppDownloader {
    /**
     * Relative directory under the app's external files dir; both the destination and the
     * pre-delete check build their paths from it.
     */
    private static final String downloadDir = Environment.DIRECTORY_DOWNLOADS + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile AppDownloader instance;
    private BroadcastReceiver downloadReceiver;
    private DownloadManager downloadManager;
    private Context context;
    /**
     * Package names whose download was enqueued but whose completion broadcast has not arrived
     * yet.
     */
    private List<String> pendingNames;
    /**
     * Maps DownloadManager ids to the package name given at enqueue time, so the completion
     * receiver knows which name to drop.
     */
    private ConcurrentHashMap<Long, String> idToName;
    private BroadcastReceiver packageReceiver;
    /**
     * Package names still awaiting the package broadcast; filled only when autoInstall was true.
     */
    private List<String> autoInstallNames;

    private AppDownloader(Context context) {
        // Keeps the application context so the singleton holds no Activity; receivers are
        // registered and unregistered on this same context.
        this.context = context.getApplicationContext();
        // Synchronized lists because enqueueDownload adds from worker threads while the receivers
        // remove on the main thread.
        pendingNames = Collections.synchronizedList(new ArrayList<>());
        autoInstallNames = Collections.synchronizedList(new ArrayList<>());
        idToName = new ConcurrentHashMap<>();
        registerReceivers();
    }

    /**
     * The context argument matters only on the call that creates the instance, either the first
     * call or the first after a reset.
     */
    public static AppDownloader getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDownloader.class) {
                if (instance == null) {
                    instance = new AppDownloader(context);
                }
            }
        }
        return instance;
    }

    private void registerReceivers() {
        packageReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String packageName = intent.getData().getSchemeSpecificPart();
                    // Only names in autoInstallNames are recorded, so packages this class did not
                    // start leave its state untouched.
                    if (autoInstallNames.contains(packageName)) {
                        PackageInstallRecorder.record(context, packageName);
                        autoInstallNames.remove(packageName);
                        // Removing the last tracked name here can unregister both receivers.
                        releaseIfIdle();
                    }
                }
            }

        };
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        packageFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(packageReceiver, packageFilter);
        IntentFilter downloadFilter;
        downloadReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Falls back to -1 when the extra is absent; a query for that id finds no row,
                    // so filePath stays null.
                    long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    String filePath = null;
                    try {
                        // downloadManager is assigned in enqueueDownload, so this receiver depends
                        // on at least one download having been enqueued first.
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            filePath = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // Installation is tried only when a path was read; a failed query skips it but
                    // still clears tracking below.
                    if (filePath != null) {
                        AppContextHolder.installApk(filePath, AppDownloader.this.context);
                    }
                    // For ids enqueued without a package name, get returns null and removing null
                    // leaves the list unchanged.
                    String packageName = idToName.get(downloadId);
                    pendingNames.remove(packageName);
                    releaseIfIdle();
                }
            }

        };
        downloadFilter = new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(downloadReceiver, downloadFilter);
    }

    /**
     * Returns at once; each call enqueues on its own new thread, and failures surface as a toast
     * rather than an exception.
     */
    public void startDownload(String title, String url, String packageName, boolean autoInstall) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                enqueueDownload(title, url, packageName, autoInstall);
            }

        }).start();
    }

    private void enqueueDownload(String title, String url, String packageName, boolean autoInstall) {
        // Fetched lazily on the first enqueue; the completion receiver reads this same field.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // A null title falls back to the current time in milliseconds as the file name.
            String fileName = (title == null) ? String.valueOf(System.currentTimeMillis()) : title;
            // The suffix is appended only when missing, so a title that already ends with it is
            // not doubled.
            if (!fileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fileName = fileName + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            File imagePath = context.getExternalFilesDir(downloadDir + File.separator + fileName);
            // Removes anything already at the target path before the new download is enqueued.
            if (imagePath.exists()) {
                imagePath.delete();
            }
            request.setDestinationInExternalFilesDir(context, downloadDir, fileName);
            request.setDescription((title != null ? title : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long downloadId = downloadManager.enqueue(request);
            // With a null or empty package name the download still runs but is untracked, so its
            // completion never triggers release.
            if (!TextUtils.isEmpty(packageName)) {
                idToName.put(downloadId, packageName);
                pendingNames.add(packageName);
                if (autoInstall) {
                    autoInstallNames.add(packageName);
                }
            }
        } catch (Exception e) {
            // Posted to the main looper because this catch runs on the worker thread, and toasts
            // need the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.makeToast(context, title + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Checked after every removal; teardown happens only when nothing is pending download or
     * awaiting install.
     */
    private void releaseIfIdle() {
        if (pendingNames.isEmpty() && autoInstallNames.isEmpty()) {
            unregisterAndReset();
        }
    }

    private void unregisterAndReset() {
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadReceiver);
        pendingNames.clear();
        autoInstallNames.clear();
        idToName.clear();
        // Nulling the instance makes getInstance build a new object that registers fresh
        // receivers.
        instance = null;
    }

    /**
     * Forces teardown immediately, whatever downloads or installs are still tracked.
     */
    public static void release() {
        if (instance != null) {
            instance.unregisterAndReset();
        }
    }

}
