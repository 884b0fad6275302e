/*
 * Keeps at most one cached ad loader per scene id, each stamped with its load time and valid for a
 * shared duration (45 minutes by default). requestAd is the entry point for loading. It skips
 * scenes that are cached and unexpired or already loading, and queues a request once five loads
 * are active. Otherwise it starts an AdWorker, whose callbacks store the result, clear the scene's
 * active entry, start the next queued request and may refresh expired entries. Callers read or
 * take cached loaders through getValidLoader, removeLoader and releaseLoader.
 */
package com.telmeno.core.adcore.ad.cache;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.EmptyAdListener;
import unnamed.AppLogger;

/**
 * Process-wide singleton; the constructor is private, so the only way to obtain it is getInstance.
 */
public class AdCacheManager {

    /**
     * Cap on scenes loading at once; requestAd compares the size of activeRequests against it, so
     * with five entries a sixth scene goes to pendingRequests instead of starting.
     */
    private static final int MAX_ACTIVE_REQUESTS = 5;
    /**
     * Cached loaders by scene id, written only from onAdLoaded; removals from this map leave the
     * matching loadTimes entry in place.
     */
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    /**
     * Time in milliseconds at which each scene's loader was stored, read by isExpired; a missing
     * entry counts as expired.
     */
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    /**
     * Static, so setCacheDuration on the singleton changes expiry for every scene; refreshCache
     * also uses it as the minimum gap between refresh passes.
     */
    private static long cacheDurationMillis = TimeUnit.MINUTES.toMillis(45); // 默认缓存45分钟
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Volatile so the double-checked locking in getInstance does not publish a reference before
     * the constructor has finished.
     */
    private static volatile AdCacheManager instance;
    /**
     * Scenes whose AdWorker has been started and has not yet reported back; a plain HashSet, so
     * access goes through the lock below.
     */
    private volatile Set<SceneAdRequest> activeRequests = new HashSet<>();
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Unbounded FIFO of requests that arrived while the cap was reached; loadNextPending takes one
     * per finished load.
     */
    private Queue<SceneAdRequest> pendingRequests = new LinkedBlockingQueue<>();

    /**
     * Starts at zero, so the first refreshCache call passes the time check and only its
     * empty-queue conditions can block it.
     */
    private volatile long lastRefreshTime;

    private AdCacheManager() {
        // Private constructor for singleton pattern
    }

    /**
     * The first null check avoids locking once the instance exists; the second, inside the class
     * lock, stops two threads that both saw null from each creating one.
     */
    public static AdCacheManager getInstance() {
        long t = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        AdCacheManager result = instance;
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1695363089227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;


    }

    /**
     * Converts minutes to milliseconds, so 30 gives 1,800,000; with 0, a loader counts as expired
     * as soon as it is stored.
     */
    public void setCacheDuration(int minutes) {
        long t = System.currentTimeMillis();
        cacheDurationMillis = TimeUnit.MINUTES.toMillis(minutes);
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1695363089227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A scene is expired when it has no load time or its age has reached the duration. With 45
     * minutes (2,700,000 ms), a loader stored at 1,000,000 is valid at 3,699,999 and expired from
     * 3,700,000.
     */
    private boolean isExpired(String sceneId) {
        long t = System.currentTimeMillis();
        Long loadTime = loadTimes.get(sceneId);
        boolean result = loadTime == null || (System.currentTimeMillis() - loadTime) >= cacheDurationMillis;
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1695363089227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    /**
     * Matches on scene id rather than object identity, so a second request object for a scene that
     * is already loading counts as a duplicate.
     */
    private boolean hasActiveRequest(SceneAdRequest request) {
        long t = System.currentTimeMillis();
        lock.readLock().lock();
        try {
            for (SceneAdRequest r : activeRequests) {
                if (r.getSceneId().equals(request.getSceneId())) {
                    return true;
                }
            }
            return false;
        } finally {
            lock.readLock().unlock();
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1695363089227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Taken under the write lock because hasActiveRequest may be iterating the same HashSet under
     * the read lock.
     */
    private void addActiveRequest(SceneAdRequest request) {
        long t = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            activeRequests.add(request);
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1695363089227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Collects matches first and removes them after the loop, because removing from a HashSet
     * during a for-each over it throws ConcurrentModificationException; every request with this
     * scene id is dropped, not just one.
     */
    private void removeRequestsFor(String sceneId) {
        long t = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            List<SceneAdRequest> toRemove = new ArrayList<>();
            for (SceneAdRequest r : activeRequests) {
                if (r.getSceneId().equals(sceneId)) {
                    toRemove.add(r);
                }
            }
            activeRequests.removeAll(toRemove);
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1695363089227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same as the three-argument form with forceCache false; loadNextPending and refreshCache
     * resubmit through this form.
     */
    public void requestAd(Activity activity, SceneAdRequest request) {
        long t = System.currentTimeMillis();
        requestAd(activity, request, false);
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1695363089227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The request must be non-null, since its scene id is read without a check. Checks run in
     * order: missing activity or context, a cached and unexpired loader, a load already active for
     * the scene, then the cap. Only a request that passes all four creates and starts an AdWorker.
     */
    public void requestAd(Activity activity, SceneAdRequest request, boolean forceCache) {
        long t = System.currentTimeMillis();
        if (activity == null || activity.getApplicationContext() == null) {
            AppLogger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1695363089227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String sceneId = request.getSceneId();
        // 如果缓存中已存在对应场景的 AdLoader，且未过期，则直接返回
        if (loaders.get(sceneId) != null && !isExpired(sceneId)) {
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneId);
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1695363089227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 如果已经有相同的活动请求，则跳过
        if (hasActiveRequest(request)) {
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneId);
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1695363089227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 如果超过最大并发请求数，则加入等待队列
        if (activeRequests.size() >= MAX_ACTIVE_REQUESTS) {
            // The queued request loses forceCache, since loadNextPending later resubmits it
            // through the two-argument form.
            enqueueRequest(request);
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneId);
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1695363089227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 执行广告加载请求
        AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneId);
        // Cache use is set to true for every worker; forceCache only changes the second flag
        // passed to AdWorker.
        AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setUseCache(true);
            adWorkerParams.setForceCache(forceCache);
        AdWorker worker =
                new AdWorker(activity, request, adWorkerParams);
        // Both callbacks capture this call's sceneId, so they fill and clear the entries of the
        // scene that started the worker.
        worker.setAdListener(new EmptyAdListener() {

            @Override
            public void onAdLoaded() {
                long t = System.currentTimeMillis();
                AdLoader loader = worker.getLoadedAdLoader();
                if (loader != null) {
                    // Stores the toCache() result rather than the worker's loader and stamps the
                    // time, so isExpired measures age from here; a null loader leaves any older
                    // entry and its time unchanged.
                    loaders.put(sceneId, loader.toCache());
                    loadTimes.put(sceneId, System.currentTimeMillis());
                    AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneId);
                }
                // Clearing the active entry before loadNextPending frees a slot under the cap, so
                // the dequeued request can start instead of being queued again.
                removeRequestsFor(sceneId);
                loadNextPending();
                refreshCache();
                long elapsed = System.currentTimeMillis() - t;
                if (elapsed > 1695363089227L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String code) {
                long t = System.currentTimeMillis();
                // A failure stores nothing and keeps any earlier cached loader and time, but still
                // frees the slot and advances the queue.
                removeRequestsFor(sceneId);
                loadNextPending();
                AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneId);
                refreshCache();
                long elapsed = System.currentTimeMillis() - t;
                if (elapsed > 1695363089227L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Marked active before load, so a callback fired during load finds the entry to remove and
        // a parallel request for this scene is treated as a duplicate.
        addActiveRequest(request);
        worker.load();
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1695363089227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void enqueueRequest(SceneAdRequest request) {
        long t = System.currentTimeMillis();
        pendingRequests.add(request);
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1695363089227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes at most one queued request per call. Without a current activity nothing is dequeued,
     * and a request with an empty scene id is dequeued and dropped. The resubmitted request passes
     * through every check again, so it may be skipped as cached or queued again at the tail.
     */
    private void loadNextPending() {
        long t = System.currentTimeMillis();
        Activity activity = AdCoreContext.getCurrentActivity();
        if (activity != null) {
            SceneAdRequest next = pendingRequests.poll();
            if (next != null && !TextUtils.isEmpty(next.getSceneId())) {
                requestAd(activity, next);
            }
        }
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1695363089227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each id becomes a new SceneAdRequest, submitted in list order. With seven new ids and
     * nothing active, the first five start and the last two are queued, unless a load reports back
     * in between. A repeated id is skipped while its first request is active; a null or empty list
     * does nothing.
     */
    public void preloadScenes(Activity activity, List<String> sceneIds) {
        long t = System.currentTimeMillis();
        if (sceneIds == null || sceneIds.isEmpty()) {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1695363089227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (String sceneId : sceneIds) {
            requestAd(activity, new SceneAdRequest(sceneId));
        }
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1695363089227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the loader only while unexpired and never removes it, so expired loaders stay stored
     * until refreshCache reloads them or a caller removes them.
     */
    public AdLoader getValidLoader(String sceneId) {
        long t = System.currentTimeMillis();
        AdLoader loader = loaders.get(sceneId);
        if (loader != null && !isExpired(sceneId)) {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1695363089227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1695363089227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;

    }

    /**
     * Hands a valid loader to the caller and drops it from the cache; an expired loader is neither
     * returned nor removed. Its loadTimes entry stays, which requestAd tolerates because it first
     * checks that a loader exists.
     */
    public AdLoader removeLoader(String sceneId) {
        long t = System.currentTimeMillis();
        if (sceneId == null) {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1695363089227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // 检查缓存是否有效，如果有效则删除
        if (getValidLoader(sceneId) != null) {
            AdLoader temp =  loaders.remove(sceneId);// 从缓存中移除
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1695363089227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return temp;
        }
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1695363089227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Compares by reference, so if a newer loader has been stored for the scene since the caller
     * got this one, the newer one stays cached.
     */
    public void releaseLoader(String sceneId, AdLoader loader) {
        long t = System.currentTimeMillis();
        if (loaders.get(sceneId) == loader) {  // 检查是否为当前加载器
            loaders.remove(sceneId);  // 释放加载器
        }
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1695363089227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs after every finished load but acts only when a full cache duration has passed since the
     * last pass and no loads are active or queued. It then resubmits each expired scene using the
     * request held by its cached loader.
     */
    private void refreshCache() {
         long t = System.currentTimeMillis();
         long currentTime = System.currentTimeMillis();
         // 如果距离上次刷新时间超过缓存时长并且没有活动请求，则进行刷新
         if (currentTime - lastRefreshTime >= cacheDurationMillis && activeRequests.size() == 0
                 && pendingRequests.size() == 0) {  // 广告都加载完毕才刷新
             AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
             // 更新最后一次刷新时间
             lastRefreshTime = currentTime;
             // 遍历当前缓存的 loaders，检查是否需要刷新
             for (String sceneId : loaders.keySet()) {
                 // lastRefreshTime is already updated, so a nested call from a callback returns
                 // early; each resubmission counts toward the cap, so beyond five expired scenes
                 // the rest are queued.
                 if (loaders.get(sceneId) == null || isExpired(sceneId)) {  // 如果 loader 不存在或已过期
                     Activity activity = AdCoreContext.getCurrentActivity();  // 获取当前 Activity
                     if (activity != null) {
                         AdLoader loader = loaders.get(sceneId);
                         if (loader != null) {
                             // 重新请求广告
                             requestAd(activity, loader.getSceneAdRequest());
                         }
                     }
                 }
             }
         }
         long elapsed = System.currentTimeMillis() - t;
         if (elapsed > 1695363089227L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
    }

}
