/*
 * Process-wide facade over ValidCachePool. Cache lookups and listener registration pass straight
 * through to the pool, so callers never touch it directly. The single instance is created by the
 * holder class on the first getInstance call.
 */
package unnamed;

import com.telmeno.core.adcore.ad.cache.ValidCache;

import java.util.ArrayList;
import java.util.List;

public class ValidCacheManager {
    private final List<ValueCallback<ValidCache>> listeners = new ArrayList<>();

    public static ValidCacheManager getInstance(){
        return Holder.INSTANCE;
    }

    /**
     * Delegates to the pool's static lookup with pid and preloadCount passed unchanged.
     */
    public List<ValidCache> getValidCaches(String pid, int preloadCount) {
        return com.telmeno.core.adcore.ad.loader.ValidCachePool.getValidCaches(pid, preloadCount);
    }

    public void addListener(ValueCallback<ValidCache> listener){
        // Registration goes to the pool's singleton, not to this class's own list.
        com.telmeno.core.adcore.ad.loader.ValidCachePool.getInstance().addListener(listener);
    }

    public boolean removeListener(ValueCallback<ValidCache> listener){
        return com.telmeno.core.adcore.ad.loader.ValidCachePool.getInstance().removeListener(listener);
    }

    /**
     * The JVM initialises this nested class only when getInstance first reads INSTANCE, and class
     * initialisation runs once even under concurrent first calls.
     */
    private static final class Holder{
        private static final ValidCacheManager INSTANCE = new ValidCacheManager();
    }
}
