/*
 * Counts refresh events for users attributed within the last day, reporting each new count as a
 * string and saving it to MMKV. The count changes only through track, which increments, reports
 * and saves under the write lock. trackLoad does not touch the count.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.MmkvUtils;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdShowCounter implements AdTracker {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String COUNT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Serializes increments when the hub runs several refreshes on background tasks.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Field initializers run in declaration order, so store must be declared above this line. The
     * count resumes from the saved value, or from 0 when nothing is stored.
     */
    private int showCount = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    @Override
    public void trackLoad(AdLoader adLoader, Callback2 callback) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089440L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void track(Callback2 callback) {
        long startTime = System.currentTimeMillis();
        IUserService userService = ServiceLocator.getService(IUserService.class);
        if (userService != null) {
            long userAttributionTime = userService.getUserAttributionTime();
            // only counted within 24 hours of user attribution
            if (System.currentTimeMillis() - userAttributionTime > TimeUtils2.DAY_MS) {
                AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363089440L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        lock.writeLock().lock();
        try {
            showCount++;
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            // The callback is dereferenced directly; the hub's dispatch always supplies one. It
            // runs while the write lock is held.
            callback.onResult(String.valueOf(showCount));
            store.encode(COUNT_KEY, showCount);
        } finally {
            // Unlocking in finally releases the lock even if the callback or the MMKV write
            // throws.
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089440L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int getType() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089440L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Tags this tracker's reports for the hub.
        return AdTypeCodes.CODE_TRACKER_COUNT;
    }
}
