/*
 * Tests AdWorker's load paths using loaders built by factories registered in AdSourceManager. In
 * the waterfall, TestLoader units are tried one after another until one fills; in bidding, GdtUnit
 * units load together and price decides the winner. A reflective proxy records each IAdListener
 * callback by name, so tests compare the exact sequence of events. The static lists are filled by
 * loader instances the tests never hold, and are cleared by hand between phases. A further test
 * checks that the app's ad service fails for an unconfigured position and holds no data after
 * release.
 */
package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.AdCallback;
import com.syvetor.basis.componentprovider.syh.AdService;
import com.syvetor.basis.componentprovider.syh.bean.AdLoadConfig;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {
    /**
     * Ad ids of TestLoader units in the order they were asked to load; it is static because the
     * factory, not the test, creates the loaders.
     */
    private static final List<String> tried = new ArrayList<>();
    /**
     * Win and loss reports from GdtUnit, as "<ad id> won at <price>" or "<ad id> lost to <price>".
     */
    private static final List<String> bidEnds = new ArrayList<>();

    /** A network loader whose ad id says whether it fills. */
    static class TestLoader extends AdLoader {
        TestLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                   IAdListener listener, AdWorkerParams params, String sceneAdId) {
            super(context, source, item, listener, params, sceneAdId);
        }

        @Override
        protected void loadAfterInit() {
            tried.add(positionId);
            // An id starting with "fill" succeeds; anything else reports error 40004 and hands
            // over to the next unit, which is how the waterfall advances.
            if (positionId.startsWith("fill")) {
                adListener.onAdLoaded();
            } else {
                loadFailStat(40004, "no fill");
                // When no unit is left the listener receives the failure as code and message
                // joined by a dash, "40004-no fill", once the main looper is idled.
                loadNext();
            }
        }

        @Override
        protected void doShow(Activity activity) {
            adListener.onAdShowed();
        }
    }

    /**
     * A GDT unit (the first commit's GDT loader) whose SDK answer the test gives: the stand-in SDK has no fill, so
     * here the load answers with the price in fen its ad id names, through GDT's own price path (applyEcpmPrice).
     */
    static class GdtUnit extends unnamed.GdtRewardVideoLoader {
        GdtUnit(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                IAdListener listener, AdWorkerParams params, String sceneAdId) {
            super(context, source, item, listener, params, sceneAdId);
        }

        @Override
        protected void startLoad() {
            // The price is applied from a posted task, so both bidding units start before either
            // answers, and the test must idle the main looper to see the result.
            new Handler(Looper.getMainLooper()).post(() -> {
                // The ad id is the price handed to applyEcpmPrice; the test later shows 750 ending
                // up as an eCPM of 7.5, a factor of 100.
                applyEcpmPrice(Integer.parseInt(positionId), null);
                adListener.onAdLoaded();
            });
        }

        @Override
        protected void reportBiddingWin() {
            // For the winning unit, winningPrice equals its own price, e.g. "750 won at 750".
            bidEnds.add(positionId + " won at " + winningPrice);
        }

        @Override
        protected void reportBiddingResult(String lossSource, int winPrice) {
            bidEnds.add(positionId + " lost to " + winPrice);
        }

        @Override
        protected void doShow(Activity activity) {
        }
    }

    /**
     * Builds one configured unit that names a network by its source type, plus an ad id the test
     * loaders interpret.
     */
    private static PositionConfigBean.PositionConfigItem item(String platform, String adId) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(platform);
        item.setAdId(adId);
        return item;
    }

    /** The app's ad service for a position with no configured source ends in its failure callback, and releases. */
    @Test
    public void serviceLoadOfUnconfiguredPositionFails() {
        String[] failure = new String[1];
        AdLoadConfig config = new AdLoadConfig();
        config.setContext(RuntimeEnvironment.getApplication());
        config.setPosition("unconfigured");
        config.setCallback(new AdCallback() {
            @Override
            public void onAdFailed(String message) {
                failure[0] = message;
            }
        });
        // The service comes from the app's component provider; asserting it is an AdWorkerService
        // ties this test to the AdWorker path.
        AdService service = ComponentProvider.Companion.getInstance().getAdProvider().createAdService(config);
        assertTrue(service instanceof com.syvetor.syhsdk.AdWorkerService);
        service.load();
        // The failure message is read only after the main looper has run its pending tasks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no ad source for position unconfigured", failure[0]);
        assertFalse(service.isReady());
        service.release();
        assertNull(service.getAdData());
    }

    /** A failing loader hands over to the next; the first fill wins; unknown networks are skipped. */
    @Test
    public void workerTriesLoadersInOrderUntilOneFills() {
        AdSourceManager.getInstance().addAdSource(new AdSource("test"));
        // The factory returns null for other source types, so the "unknown" unit, whose source is
        // also unregistered, never appears in tried.
        AdSourceManager.getInstance().addLoaderFactory((context, source, item, listener, params, sceneAdId) ->
                "test".equals(source.getSourceType()) ? new TestLoader(context, source, item, listener, params, sceneAdId) : null);
        PositionConfigBean position = new PositionConfigBean();
        position.setAdPositionId("p1");
        position.setAdConfig(Arrays.asList(item("test", "empty-1"), item("unknown", "skipped"), item("test", "fill-2"),
                item("test", "fill-3")));
        AdSourceManager.getInstance().putPositionConfig(position);
        PositionConfigBean allEmpty = new PositionConfigBean();
        allEmpty.setAdPositionId("p2");
        allEmpty.setAdConfig(Arrays.asList(item("test", "empty-a"), item("test", "empty-b")));
        AdSourceManager.getInstance().putPositionConfig(allEmpty);

        List<String> events = new ArrayList<>();
        IAdListener listener = (IAdListener) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IAdListener.class}, (proxy, method, args) ->
                        events.add(method.getName() + (args == null ? "" : ":" + args[0])));
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new com.telmeno.core.base.common.ad.SceneAdRequest("p1"), null, listener);
        worker.load();
        // "fill-3" is never tried: the worker stops at the first fill.
        assertEquals(Arrays.asList("empty-1", "fill-2"), tried);
        assertEquals("fill-2", worker.getLoadedAdLoader().getPositionId());
        assertEquals(Arrays.asList("onAdLoaded"), events);

        tried.clear();
        events.clear();
        new AdWorker(RuntimeEnvironment.getApplication(), new com.telmeno.core.base.common.ad.SceneAdRequest("p2"), null, listener).load();
        // Unlike the p1 success, asserted without idling, the all-empty failure is checked only
        // after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("empty-a", "empty-b"), tried);
        assertEquals(Arrays.asList("onAdFailed:40004-no fill"), events);
    }

    /** Two units the position marks as bidding load at once; the highest eCPM wins, the win and loss hooks run. */
    @Test
    public void biddingUnitsLoadAtOnceAndTheHighestEcpmWins() {
        AdSourceManager.getInstance().addAdSource(new AdSource("gdt-test"));
        AdSourceManager.getInstance().addLoaderFactory((context, source, item, listener, params, sceneAdId) ->
                "gdt-test".equals(source.getSourceType()) ? new GdtUnit(context, source, item, listener, params, sceneAdId) : null);
        PositionConfigBean position = new PositionConfigBean();
        position.setAdPositionId("bidding");
        position.setAdConfig(Arrays.asList(item("gdt-test", "300"), item("gdt-test", "750")));
        for (PositionConfigBean.PositionConfigItem unit : position.getAdConfig()) {
            // Every unit is marked PROPERTY_BIDDING, so the worker loads them together and
            // compares prices instead of walking them in order.
            unit.setProperty(PositionConfigBean.PositionConfigItem.PROPERTY_BIDDING);
        }
        AdSourceManager.getInstance().putPositionConfig(position);
        List<String> events = new ArrayList<>();
        IAdListener listener = (IAdListener) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IAdListener.class}, (proxy, method, args) -> events.add(method.getName()));
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new com.telmeno.core.base.common.ad.SceneAdRequest("bidding"), null, listener);
        worker.load();
        shadowOf(Looper.getMainLooper()).idle();
        // The winner's hook runs before the loser's, and the loser is told the winning price of
        // 750, not its own 300.
        assertEquals(Arrays.asList("750 won at 750", "300 lost to 750"), bidEnds);
        assertEquals("750", worker.getLoadedAdLoader().getPositionId());
        assertEquals(7.5, worker.getLoadedAdLoader().getEcpm(), 0);
        assertEquals(Arrays.asList("onAdLoaded"), events);
    }
}
