/*
 * Accumulates the eCPM of loaded ads and derives a running value from the total, reporting that
 * value whenever it changes while the user's attribution time is within one day. Count, total and
 * last derived value are restored from MMKV JSON when the tracker is built, and rewritten after
 * every accumulation. trackLoad passes the loader's position id and eCPM to trackEcpm. trackEcpm
 * checks the attribution window and hands the raw double to EcpmSource.toDecimal. The callback
 * from toDecimal runs accumulate, which updates and saves the state under the write lock.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueTracker implements AdTracker {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Shape of the persisted state. The JSONField names fix the keys in the stored JSON, so
     * changing them stops previously saved state from being read back.
     */
    private static class RevenueState {
        @JSONField(name = "currentAdShowCount")
        public int adShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        /**
         * Builds a fresh instance and serializes it with fastjson. The decimals arrive as strings,
         * so the BigDecimal values keep their full digits through a save and reload.
         */
        public static String toJson(int adShowCount, String accumulativeEcpm, String accumulativeArpu) {
            long startTime = System.currentTimeMillis();
            RevenueState revenueState = new RevenueState();
            revenueState.adShowCount = adShowCount;
            revenueState.accumulativeEcpm = accumulativeEcpm;
            revenueState.accumulativeArpu = accumulativeArpu;
            String result = JSON.toJSONString(revenueState);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089438L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Guards showCount, totalEcpm and lastArpu. Only the write lock is taken, and only in
     * accumulate.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private int showCount = 0;
    /**
     * Sum of every converted eCPM value. The constructor guarantees it is non-null.
     */
    private BigDecimal totalEcpm;
    /**
     * Value derived by the previous accumulate call, kept so that a change can be detected.
     */
    private BigDecimal lastArpu;

    private final MMKV store = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public AdRevenueTracker() {
        // When stored JSON is missing or empty, or parses to null, the counters keep their
        // defaults and the checks below set zero.
        String stateJson = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(stateJson)) {
            RevenueState state = JSON.parseObject(stateJson, RevenueState.class);
            if (state != null) {
                showCount = state.adShowCount;
                totalEcpm = new BigDecimal(state.accumulativeEcpm);
                lastArpu = new BigDecimal(state.accumulativeArpu);
            }
        }
        // Zero fallbacks keep the later add, compareTo and toString calls off null values.
        if (totalEcpm == null) {
            totalEcpm = new BigDecimal(0);
        }
        if (lastArpu == null) {
            lastArpu = new BigDecimal(0);
        }
    }

    @Override
    public void trackLoad(AdLoader adLoader, Callback2 callback) {
        long startTime = System.currentTimeMillis();
        trackEcpm(adLoader.getPositionId(), adLoader.getEcpm(), callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089439L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void track(Callback2 callback) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089439L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With no IUserService available, the time check is skipped and the value is always
     * accumulated. Example: attribution at time T and a load at T plus 25 hours exceeds DAY_MS, so
     * the method returns and nothing is accumulated or saved.
     */
    private void trackEcpm(String positionId, final double ecpm, final Callback2 callback) {
        long startTime = System.currentTimeMillis();
        final IUserService userService = ServiceLocator.getService(IUserService.class);
        if (userService != null) {
            long userAttributionTime = userService.getUserAttributionTime();
            // only tracked within 24 hours of user attribution
            if (System.currentTimeMillis() - userAttributionTime > TimeUtils2.DAY_MS) {
                AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363089439L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // Conversion to BigDecimal is delegated to EcpmSource. accumulate runs from its callback,
        // so the state changes whenever that callback fires, not necessarily before this method
        // returns.
        EcpmSource.getInstance().toDecimal(ecpm, decimal -> accumulate(positionId, userService, callback, decimal));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089439L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds the write lock for the whole update so that count, total, derived value and saved JSON
     * stay consistent when the hub runs several loads on background tasks. The result callback is
     * also invoked under this lock.
     */
    private void accumulate(String positionId, IUserService userService, Callback2 callback, BigDecimal ecpm) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEcpm.toString());
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastArpu.toString());
            showCount++;
            totalEcpm = totalEcpm.add(ecpm);
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEcpm.toString());
            // accumulated eCPM * 100 / 1000, rounded up to three decimals
            BigDecimal newArpu = totalEcpm.multiply(BigDecimal.valueOf(100L))
                    .divide(BigDecimal.valueOf(1000L),
                            3, RoundingMode.UP);
            // Example: a total of 12.3456 gives 1234.56 / 1000 = 1.23456, which rounds up to
            // 1.235.
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + newArpu.toString());
            // The window is checked again because it can close between the check in trackEcpm and
            // this callback. Outside the window, and also when userService is null, nothing is
            // reported, but the state below is still updated and saved.
            if (userService != null) {
                long userAttributionTime = userService.getUserAttributionTime();
                if (System.currentTimeMillis() - userAttributionTime > TimeUtils2.DAY_MS) {
                    AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                } else {
                    // compareTo ignores scale, so 1.230 and 1.23 count as equal. A zero eCPM
                    // leaves the value unchanged, so no report is sent.
                    int comparison = newArpu.compareTo(lastArpu);
                    if (comparison != 0) {
                        AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (callback != null) {
                            callback.onResult(newArpu.toString());
                        }
                    }
                }
            }
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The derived value is stored whether or not a report went out, so the next comparison
            // is against the latest value.
            lastArpu = newArpu;
            String content = RevenueState.toJson(showCount, totalEcpm.toString(), lastArpu.toString());
            // Saving inside the lock keeps the stored JSON in step with the in-memory fields.
            store.encode(STATE_KEY, content);
        } finally {
            // Releasing in finally keeps the write lock from staying held if logging, the callback
            // or the MMKV write throws.
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089439L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int getType() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089439L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdTypeCodes.CODE_TRACKER_REVENUE;
    }
}
