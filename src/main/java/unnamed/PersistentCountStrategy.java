/*
 * Counts ad loads for position types 4 and 6 and keeps the running total in an MMKV store, so the
 * count persists between runs. The constructor seeds the count from the store. Each matching
 * trackLoad increments it under a write lock, reports the new total as a string through the
 * callback, then writes it back to the store.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PersistentCountStrategy implements AdTracker {
    private static final String TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SECONDARY_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String COUNT_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Guards count so the increment, report and persist for one load happen as a single step
     * across threads.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private int count;
    private final MMKV store;

    public PersistentCountStrategy() {
        store = com.telmeno.core.base.utils.MmkvUtils.getMmkv(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Starts from the saved value, or from 0 when nothing is stored.
        count = store.getInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public void trackLoad(AdLoader adLoader, AdTracker.Callback2 callback2) {
        if (adLoader == null) return;
        int adType = adLoader.getPositionType();
        // Other position types are ignored and leave the count unchanged.
        if (adType == 6 || adType == 4) {
            lock.writeLock().lock();
            try {
                ++count;
                String pid = adLoader.getPositionId();
                AppLogger.logDebug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + pid);
                AppLogger.logDebug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
                // Example: a count of 2 becomes 3, the callback receives "3", and 3 is then
                // encoded into the store.
                callback2.onResult(String.valueOf(count));
                store.encode(COUNT_KEY, count);
            } finally {
                lock.writeLock().unlock();
            }
        }
    }

    /**
     * Left empty; counting is driven only by trackLoad.
     */
    @Override
    public void track(AdTracker.Callback2 callback2) {

    }

    /**
     * Type id 5 identifies this tracker among AdTracker implementations.
     */
    @Override
    public int getType() {
        return 5;
    }
}
