/*
 * Single fan-out point from ad events to six trackers. Each load or refresh event schedules one
 * BackgroundExecutor task per tracker. The task calls trackLoad or track with a callback that
 * forwards the tracker's type code and result string to DeviceActivateManager.report. The tracker
 * list is filled once in the private constructor and afterwards only iterated.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.List;

public class AdTrackerHub implements AdEventListener {


    /**
     * Tasks are submitted in registration order.
     */
    private final List<AdTracker> trackers = new ArrayList<>();

    /**
     * JVM class initialization creates the instance once, on first access to Holder from
     * getInstance.
     */
    private static class Holder {
        private static final AdTrackerHub INSTANCE = new AdTrackerHub();
    }

    /**
     * Building each tracker here means AdRevenueTracker and AdShowCounter load their MMKV state on
     * the first getInstance call.
     */
    private AdTrackerHub() {
        trackers.add(EcpmSource.getInstance());
        trackers.add(new AdRevenueTracker());
        trackers.add(new Type5EcpmStrategy());
        trackers.add(new Type6EcpmStrategy());
        trackers.add(new PersistentCountStrategy());
        trackers.add(new AdShowCounter());
    }

    public static AdTrackerHub getInstance() {
        long startTime = System.currentTimeMillis();
        AdTrackerHub adTrackerHub = Holder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089440L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTrackerHub;
    }

    @Override
    public void onAdLoaded(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089440L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (AdTracker tracker : trackers) {
            // One task per tracker, so a slow tracker does not hold up the others' handling of the
            // same load.
            BackgroundExecutor.execute(() -> dispatchLoad(tracker, adLoader));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089440L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on a background task. The callback runs on whichever thread the tracker invokes it
     * from, possibly later.
     */
    private void dispatchLoad(AdTracker tracker, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        tracker.trackLoad(adLoader, new AdTracker.Callback2() {
            @Override
            public void onResult(String s) {
                long callbackStart = System.currentTimeMillis();
                // Example: a result from AdRevenueTracker is reported under 10029.
                DeviceActivateManager.getInstance().report(tracker.getType(), s);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1695363089439L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089440L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRefresh() {
        long startTime = System.currentTimeMillis();
        for (AdTracker tracker : trackers) {
            BackgroundExecutor.execute(() -> dispatch(tracker));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089440L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as dispatchLoad but calls track, which carries no loader.
     */
    private void dispatch(AdTracker tracker) {
        long startTime = System.currentTimeMillis();
        tracker.track(new AdTracker.Callback2() {
            @Override
            public void onResult(String s) {
                long callbackStart = System.currentTimeMillis();
                DeviceActivateManager.getInstance().report(tracker.getType(), s);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1695363089439L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089440L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
