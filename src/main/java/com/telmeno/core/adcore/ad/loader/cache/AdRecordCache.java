/*
 * A process-wide lookup that always answers null, whatever the record id.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * The statistics of a shown ad, found by the record id a coin operation names. Nothing in the ad core records a
 * shown ad under a record id, so none is found and the operation goes without the ad's details.
 */
public final class AdRecordCache {
    private static final AdRecordCache instance = new AdRecordCache();

    public static AdRecordCache getInstance() {
        return instance;
    }

    /**
     * Callers must handle null; the id is never read, even when it is null.
     */
    public StatisticsAdBean get(String recordId) {
        return null;
    }
}
