/*
 * Keeps a list of ad loaders capped by maxSize, which starts at 1. tryAdd refuses a loader when
 * the list is full or already holds it. release removes one, destroying it when the caller marks
 * it single-use. Subclasses give the pool's key.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/** A pool of loaded ad loaders under one key, holding at most its maximum size. */
public abstract class AbstractLoaderPool {
    private final List<AdLoader> loaders = new ArrayList<>();
    private int maxSize = 1;

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    /** Takes the loader out of the pool; a single-use loader is destroyed as well. */
    public void release(AdLoader loader, boolean isSingle) {
        loaders.remove(loader);
        if (isSingle) {
            loader.destroy();
        }
    }

    /** Adds the loader while the pool has room. */
    public boolean tryAdd(AdLoader loader) {
        // With maxSize 2 and two loaders held, 2 >= 2 refuses a third; a maxSize of 0 or less
        // refuses every loader.
        if (loaders.size() >= maxSize || loaders.contains(loader)) {
            return false;
        }
        return loaders.add(loader);
    }

    public int getSize() {
        return loaders.size();
    }

    public abstract String getKey();
}
