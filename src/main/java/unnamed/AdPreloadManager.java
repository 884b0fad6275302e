/*
 * Keeps a push-mode preload and ordinary loads of the same ad id from running at once. preload
 * hands each request to a single-thread executor, and the callback answers true when the caller
 * should not load now and false when it should load itself. A push preload records itself in
 * cacheMap with a list of waiting ordinary requests, and when it loads or fails each waiter is
 * loaded and the id's entry dropped. Ordinary loads mark the id in loadingKeys until they finish,
 * which makes push requests for that id skip.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdPreloadManager {

    // ad id -> (preloading request -> requests waiting for that preload)
    private final ConcurrentHashMap<String, ConcurrentHashMap<AdRequestKey, CopyOnWriteArrayList<AdRequestKey>>> cacheMap = new ConcurrentHashMap<>();

    // ad ids currently loading outside of push mode
    private final CopyOnWriteArrayList<String> loadingKeys = new CopyOnWriteArrayList<>();

    /**
     * One thread keeps the check-then-update steps of separate doPreload calls from interleaving.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private static class PreloadListener extends EmptyAdListener {
        final AdWrapper wrapper;

        public PreloadListener(AdWrapper wrapper) {
            this.wrapper = wrapper;
        }
    }

    private static class SingletonHolder {
        private static final AdPreloadManager INSTANCE = new AdPreloadManager();
    }

    public static AdPreloadManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Equality and hash delegate to the wrapper, and AdWrapper does not override equals, so two
     * keys match only when they hold the same wrapper instance.
     */
    private static class AdRequestKey {
        private AdWrapper wrapper;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof AdRequestKey)) {
                return false;
            }

            AdRequestKey value = (AdRequestKey) o;
            return wrapper.equals(value.wrapper);
        }

        @Override
        public int hashCode() {
            return wrapper.hashCode();
        }
    }

    public void preload(AdWrapper wrapper, final Callback2<Boolean> callback2) {
        executor.execute(() -> {
            doPreload(wrapper, callback2);
        });
    }

    /**
     * An empty ad id cannot be grouped, so it reports false and the caller loads directly.
     */
    private void doPreload(AdWrapper wrapper, final Callback2<Boolean> callback2) {
        final String adId = wrapper.getAdId();

        if (TextUtils.isEmpty(adId)) {
            callback2.accept(false);
            return;
        }

        final AdRequestKey requestKey = new AdRequestKey();
        requestKey.wrapper = wrapper;

        ConcurrentHashMap<AdRequestKey, CopyOnWriteArrayList<AdRequestKey>> map;

        if (wrapper.isPushEnabled()) {
            // An ordinary load of this id is in flight, so push mode reports true and starts
            // nothing.
            if (loadingKeys.contains(adId)) {
                LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        wrapper.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                callback2.accept(true);
                return;
            }

            if (cacheMap.containsKey(adId)) {
                map = cacheMap.get(adId);

                if (map == null) {
                    map = new ConcurrentHashMap<>();
                }
            } else {
                map = new ConcurrentHashMap<>();
                cacheMap.put(adId, map);
            }

            // A non-empty map means a push preload for this id is already registered; each map
            // holds at most one key, since this path only adds to an empty map.
            if (!map.isEmpty()) {
                callback2.accept(true);
                return;
            }

            // Registers this request as the id's push preload with an empty waiter list; the
            // listener below loads every waiter once it loads or fails, then drops the id.
            map.put(requestKey, new CopyOnWriteArrayList<>());

            requestKey.wrapper.addListener(new PreloadListener(wrapper) {
                @Override
                public void onAdLoaded() {
                    LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            wrapper.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    final List<AdRequestKey> cache = findCachedList(wrapper);

                    if (cache == null) {
                        return;
                    }

                    for (AdRequestKey key : cache) {
                        key.wrapper.load();
                    }

                    cacheMap.remove(wrapper.getAdId());
                }

                @Override
                public void onAdFailed(final String msg) {
                    LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            wrapper.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    final List<AdRequestKey> cache = findCachedList(wrapper);

                    if (cache == null) {
                        return;
                    }

                    for (AdRequestKey key : cache) {
                        key.wrapper.load();
                    }

                    cacheMap.remove(wrapper.getAdId());
                }
            });

            // False tells the caller to start its own push load.
            callback2.accept(false);
        } else {
            // An ordinary request while a push preload exists joins that preload's waiter list and
            // reports true, so the push listener loads it later instead of now.
            if (cacheMap.containsKey(adId)) {
                map = cacheMap.get(adId);

                if (map != null && !map.isEmpty()) {
                    for (AdRequestKey key : map.keySet()) {
                        CopyOnWriteArrayList<AdRequestKey> currentCache = map.get(key);

                        if (currentCache != null) {
                            currentCache.add(requestKey);
                        } else {
                            final CopyOnWriteArrayList<AdRequestKey> cache = new CopyOnWriteArrayList<>();
                            cache.add(requestKey);

                            map.put(key, cache);
                        }

                        callback2.accept(true);
                        return;
                    }
                }
            }

            // Each call adds one loadingKeys entry and each completion removes one occurrence, so
            // with two ordinary loads of one id it stays marked until both finish.
            requestKey.wrapper.addListener(new PreloadListener(wrapper) {
                @Override
                public void onAdLoaded() {
                    loadingKeys.remove(adId);
                }

                @Override
                public void onAdFailed(final String msg) {
                    loadingKeys.remove(adId);
                }
            });

            loadingKeys.add(adId);

            callback2.accept(false);
        }
    }

    /**
     * Returns the waiter list of the id's single push entry, or null when there is none; lookup is
     * by the wrapper's ad id, not its instance.
     */
    private List<AdRequestKey> findCachedList(final AdWrapper key) {
        final String adId = key.getAdId();

        if (adId == null) {
            return null;
        }

        if (cacheMap.containsKey(adId)) {
            ConcurrentHashMap<AdRequestKey, CopyOnWriteArrayList<AdRequestKey>> map = cacheMap.get(adId);

            if (map != null && !map.isEmpty()) {
                for (AdRequestKey requestKey : map.keySet()) {
                    final CopyOnWriteArrayList<AdRequestKey> cache = map.get(requestKey);

                    if (cache != null) {
                        return cache;
                    }
                }
            }
        }

        return null;
    }
}
