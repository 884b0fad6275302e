/*
 * A single process-wide registry. Sources are keyed by their source type and position configs by
 * position id, so adding one whose key is already present replaces the earlier one. AdWorker reads
 * all three collections when it builds the loaders of a load.
 */
package com.telmeno.core.adcore.core;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;

/** The ad networks the core knows by name, the factories of their loaders, and the positions' configs. */
public final class AdSourceManager {
    /** Makes the loader of a source for a position item, or null when it has none for the item's ad type. */
    public interface LoaderFactory {
        AdLoader create(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                        IAdListener listener, AdWorkerParams params, String sceneAdId);
    }

    private static final AdSourceManager INSTANCE = new AdSourceManager();
    private final Map<String, AdSource> sources = new ConcurrentHashMap<>();
    private final Map<String, PositionConfigBean> positionConfigs = new ConcurrentHashMap<>();
    /**
     * Copy-on-write so a worker can iterate the factories while another thread adds one; factories
     * are tried in the order they were added.
     */
    private final List<LoaderFactory> loaderFactories = new CopyOnWriteArrayList<>();

    public static AdSourceManager getInstance() {
        return INSTANCE;
    }

    public void addAdSource(AdSource source) {
        sources.put(source.getSourceType(), source);
    }

    public AdSource getAdSource(String sourceType) {
        // The null check is needed because a ConcurrentHashMap throws on a null key.
        return sourceType == null ? null : sources.get(sourceType);
    }

    public Iterable<String> getAdSourceNames() {
        // A live view of the keys, so sources added later appear in it.
        return sources.keySet();
    }

    public void addLoaderFactory(LoaderFactory factory) {
        loaderFactories.add(factory);
    }

    public List<LoaderFactory> getLoaderFactories() {
        return loaderFactories;
    }

    public void putPositionConfig(PositionConfigBean config) {
        positionConfigs.put(config.getAdPositionId(), config);
    }

    public PositionConfigBean getPositionConfig(String positionId) {
        return positionId == null ? null : positionConfigs.get(positionId);
    }
}
