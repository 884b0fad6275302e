/*
 * Keeps one eagerly built instance that answers bid-param queries; the instance has no fields of
 * its own.
 */
package com.telmeno.core.adcore.core.managers;

import android.util.ArrayMap;

/** The bid records Baidu's requests carry as custom params, per position type; none is kept yet. */
public final class BidRecordManager {
    private static final BidRecordManager INSTANCE = new BidRecordManager();

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    /** The params of the position type's last bids, or null when none were recorded. */
    public ArrayMap<String, String> getBaiduParams(int positionType, boolean propertyFive) {
        // Every position type and flag value yields null here, so callers must treat a null map as
        // no params.
        return null;
    }
}
