/*
 * Turns the loader that AdCacheManager holds as valid for a position into a ValidCache with its
 * eCPM. getValidCaches polls for it, and onCached pushes a new one to every registered listener.
 * Listeners are kept in a copy-on-write list, so adding or removing one while onCached iterates
 * does not disturb that round.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.cache.AdCacheManager;
import com.telmeno.core.adcore.ad.cache.ValidCache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ValueCallback;

/** The valid (unexpired) cached ads of a position, and the listeners told of each new one. */
public final class ValidCachePool {
    private static final ValidCachePool INSTANCE = new ValidCachePool();
    private final List<ValueCallback<ValidCache>> listeners = new CopyOnWriteArrayList<>();

    public static ValidCachePool getInstance() {
        return INSTANCE;
    }

    /** At most preloadCount valid caches of the position: its cached ad while unexpired, with its eCPM. */
    public static List<ValidCache> getValidCaches(String positionId, int preloadCount) {
        List<ValidCache> caches = new ArrayList<>();
        AdLoader loader = AdCacheManager.getInstance().getValidLoader(positionId);
        // getValidLoader yields a single loader, so the list has 0 or 1 entries however large
        // preloadCount is; a count of 0 or less always gives an empty list.
        if (loader != null && preloadCount > 0) {
            ValidCache cache = new ValidCache();
            cache.ecpm = loader.getEcpmByProperty();
            caches.add(cache);
        }
        return caches;
    }

    /** Tells the listeners of a new valid cached ad of the position: the loader its cache now holds. */
    public void onCached(String positionId, AdLoader loader) {
        // Announces only the loader that the cache manager currently returns for the position; any
        // other loader is dropped without notice.
        if (AdCacheManager.getInstance().getValidLoader(positionId) != loader) {
            return;
        }
        ValidCache cache = new ValidCache();
        cache.ecpm = loader.getEcpmByProperty();
        for (ValueCallback<ValidCache> listener : listeners) {
            listener.onResult(cache);
        }
    }

    public void addListener(ValueCallback<ValidCache> listener) {
        listeners.add(listener);
    }

    public boolean removeListener(ValueCallback<ValidCache> listener) {
        return listeners.remove(listener);
    }
}
