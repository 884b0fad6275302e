/*
 * Singleton that hands URLs to the system DownloadManager, passes each finished file to
 * AppUtils2.installApk and can later launch a matching package. enqueueDownload starts a thread
 * that enqueues the request and records its id and optional key. The download receiver maps a
 * completion id back to that key, installs the file and drops the key. The package receiver
 * launches a package whose name matches a persistent key. Once both key lists are empty,
 * stopIfIdle unregisters the receivers and clears the singleton, so the next getInstance builds a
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
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper {

    private Context appContext;
    /**
     * Keys of downloads still in progress. This is a list, so a key enqueued twice must complete
     * twice before it is gone.
     */
    private List<String> pendingKeys;
    /**
     * Keys whose package should be launched when the package receiver sees it. They stay after the
     * download finishes, until that launch.
     */
    private List<String> persistentKeys;
    /**
     * Maps a DownloadManager id to the caller's key; only clearAll removes entries.
     */
    private ConcurrentHashMap<Long, String> idToKey;
    /**
     * Ids this instance enqueued. The download receiver queries only ids found here, which also
     * means downloadManager is already set at that point.
     */
    private Set<Long> enqueuedIds;
    private DownloadManager downloadManager;

    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver downloadReceiver;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile DownloadHelper instance;

    /**
     * Receivers are registered on the application context at once and stay registered until
     * clearAll.
     */
    private DownloadHelper(Context context) {
        this.appContext = context.getApplicationContext();
        pendingKeys = Collections.synchronizedList(new ArrayList<>());
        persistentKeys = Collections.synchronizedList(new ArrayList<>());
        idToKey = new ConcurrentHashMap<>();
        enqueuedIds = Collections.synchronizedSet(new HashSet<Long>());
        registerReceivers();
    }

    /**
     * Only the first call's context is used; later contexts are ignored until clearAll resets the
     * singleton.
     */
    public static DownloadHelper getInstance(final Context context) {
        long startTs = System.currentTimeMillis();
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > 1695363089461L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return instance;
    }

    private void registerReceivers() {
        long startTs = System.currentTimeMillis();
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long startTs = System.currentTimeMillis();
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The scheme-specific part of the intent's data URI is taken as the package
                    // name and matched against persistent keys.
                    String pkgName = intent.getData().getSchemeSpecificPart();
                    if (persistentKeys.contains(pkgName)) {
                        AppUtils2.launchApp(context, pkgName);
                        // Removes one occurrence only, then checks whether anything is still
                        // tracked.
                        persistentKeys.remove(pkgName);
                        stopIfIdle();
                    }
                }
                long elapsed = System.currentTimeMillis() - startTs;
                if (elapsed > 1695363089460L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        IntentFilter pkgFilter = new IntentFilter();
        pkgFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        pkgFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appContext.registerReceiver(packageReceiver, pkgFilter);
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long startTs = System.currentTimeMillis();
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The default is -1 when the extra is missing. It is never in enqueuedIds, so
                    // no query runs.
                    long id = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);

                    String downloadPath = null;
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(id);
                    Cursor cursor = null;
                    try {
                        // remove both tests and consumes the id, so a repeated broadcast for the
                        // same id does not install twice.
                        if (enqueuedIds.remove(id)) {
                            cursor = downloadManager.query(query);
                        }
                        if (cursor != null && cursor.moveToFirst()
                                && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                            // Older releases report a file path, newer ones a URI
                            if (Build.VERSION.SDK_INT <= 23) {
                                downloadPath = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            } else {
                                String uri = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                if (uri != null) {
                                    Uri u = Uri.parse(uri);
                                    // Only the path part of the URI is kept as the file location.
                                    downloadPath = u.getPath();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Query or column errors leave downloadPath null, so nothing is installed,
                        // but the key is still released below.
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if (downloadPath != null) {
                        AppUtils2.installApk(appContext,new File(downloadPath));
                    }
                    // For an id without a key, k is null and remove finds nothing. stopIfIdle
                    // still runs, so a completion while no keys are tracked unregisters the
                    // receivers.
                    String k = idToKey.get(id);
                    pendingKeys.remove(k);
                    stopIfIdle();
                }
                long elapsed = System.currentTimeMillis() - startTs;
                if (elapsed > 1695363089460L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        appContext.registerReceiver(downloadReceiver, new IntentFilter(
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > 1695363089461L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns at once. Each call runs on its own new thread, so several calls may reach
     * DownloadManager in any order.
     */
    public void enqueueDownload(final String name, final String url, final String key, final boolean persistent) {
        long startTs = System.currentTimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                long startTs = System.currentTimeMillis();
                startDownload(name, url, key, persistent);
                long elapsed = System.currentTimeMillis() - startTs;
                if (elapsed > 1695363089460L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).start();
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > 1695363089461L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Any failure while building or enqueuing the request is reported by a toast and leaves
     * nothing tracked.
     */
    private void startDownload(String nameTmp, String url, String key, boolean persistent) {
        String name = nameTmp;
        long startTs = System.currentTimeMillis();
        if (downloadManager == null) {
            // Fetched lazily on first use; the receiver relies on it only for ids added after this
            // point.
            downloadManager = (DownloadManager) appContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        com.telmeno.core.base.common.a.c config = new com.telmeno.core.base.common.a.c();
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // A null name becomes the current milliseconds, e.g. 12345 becomes "12345" plus the
            // suffix below. The suffix is added only when it is missing.
            name = (name == null ? String.valueOf(System.currentTimeMillis()) : name);
            name = (name.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ? name : (name + StringDecoder.decode(new byte[]{}, new byte[]{})));
            request.setDestinationInExternalPublicDir(config.e, name);
            // The description uses the caller's original name, or empty text when it was null.
            request.setDescription((nameTmp == null ? "" : nameTmp) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long requestId = downloadManager.enqueue(request);
            // The id is recorded first so the receiver recognises it. An empty key leaves the
            // download untracked, so it does not keep the receivers alive.
            enqueuedIds.add(requestId);
            if (!TextUtils.isEmpty(key)) {
                idToKey.put(requestId, key);
                pendingKeys.add(key);
                if (persistent) {
                    persistentKeys.add(key);
                }
            }
        } catch (Exception e) {
            // This catch runs on the worker thread, so the toast is posted to the main looper.
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    long startTs = System.currentTimeMillis();
                    com.syvetor.basis.utils.ToastUtils2.makeToast(appContext, nameTmp + StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                    long elapsed = System.currentTimeMillis() - startTs;
                    if (elapsed > 1695363089460L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > 1695363089461L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Releases the receivers once nothing is tracked any more
    private void stopIfIdle() {
        long startTs = System.currentTimeMillis();
        if (pendingKeys.isEmpty() && persistentKeys.isEmpty()) {
            clearAll();
        }
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > 1695363089461L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unregisters both receivers and forgets all state. Setting instance to null keeps destroy
     * from reaching this instance again and lets getInstance create a new one.
     */
    private void clearAll() {
        long startTs = System.currentTimeMillis();
        appContext.unregisterReceiver(packageReceiver);
        appContext.unregisterReceiver(downloadReceiver);
        pendingKeys.clear();
        persistentKeys.clear();
        idToKey.clear();
        enqueuedIds.clear();
        instance = null;
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > 1695363089461L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing when no instance exists, including after stopIfIdle has already cleared it.
     */
    public static void destroy() {
        long startTs = System.currentTimeMillis();
        if (instance != null) {
            instance.clearAll();
        }
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > 1695363089461L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
