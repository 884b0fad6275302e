/*
 * Turns the ad core's valid cache entries for a position into ValidCache objects for the component
 * provider. It asks ValidCacheManager for entries using the given count, and pairs each entry with
 * the single loader AdCacheManager returns for the position.
 */
package com.syvetor.syhsdk;

import com.syvetor.basis.componentprovider.SdkCacheHandler;
import com.syvetor.basis.componentprovider.syh.bean.ValidCache;
import com.telmeno.core.adcore.ad.cache.AdCacheManager;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

import unnamed.ValidCacheManager;

/**
 * The ad cache the component provider hands out: the valid ads the ad core keeps cached for a position
 * ({@link ValidCacheManager}), each named by its position and the cached loader, so a newly cached ad of the same
 * position is another cache.
 */
public class ValidCacheHandler implements SdkCacheHandler {

    @Override
    public List<ValidCache> useValidCache(String position, int count) {
        List<ValidCache> caches = new ArrayList<>();
        // Looked up once before the loop, so every returned cache shares this loader and the same
        // cacheId; only ecpm differs between them.
        AdLoader loader = AdCacheManager.getInstance().getValidLoader(position);
        for (com.telmeno.core.adcore.ad.cache.ValidCache cached : ValidCacheManager.getInstance().getValidCaches(position, count)) {
            ValidCache cache = new ValidCache();
            // The id is the position, an @, and the loader's identity hash in hex. For example,
            // position home with hash 255 gives home@ff; a null loader hashes to 0.
            cache.cacheId = position + "@" + Integer.toHexString(System.identityHashCode(loader));
            cache.ecpm = cached.ecpm;
            cache.value = loader;
            caches.add(cache);
        }
        // With no entries the list is empty; it is never null.
        return caches;
    }
}
