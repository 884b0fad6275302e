/*
 * Tests of the ad cache and its ordering. A position request loads once and keeps its loader until
 * the cache duration passes. Caches and loaders sort by eCPM. An AdWorker load with the cache
 * takes the cached loader and removes it, and valid-cache listeners hear of new entries.
 * FillingLoader is registered as the loader factory for the ad source "cache-test" and fills at
 * once. It prices itself from its ad id parsed as a number, so each position's config fixes the
 * eCPM the cache sees.
 */
package com.telmeno.core.adcore.ad.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.AdEcpmConfig;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.EmptyAdListener;
import unnamed.ValidCacheManager;

@RunWith(RobolectricTestRunner.class)
public class AdCacheRulesTest {
    /**
     * This counter is static so that loaders built by the factory can raise it. It is never reset,
     * so each test reads it before making its own requests.
     */
    private static int loads;

    /** A network loader that fills at the eCPM its ad id names. */
    static class FillingLoader extends AdLoader {
        /**
         * Hands every argument to AdLoader unchanged, which is what lets FillingLoader::new serve
         * as the loader factory.
         */
        FillingLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                      IAdListener listener, AdWorkerParams params, String sceneAdId) {
            super(context, source, item, listener, params, sceneAdId);
        }

        /**
         * positionId holds the item's ad id, as the getPositionId() check against "12.5" shows, so
         * an id of "12.5" gives an eCPM of 12.5. An id that is not a number makes parseDouble
         * throw. The checks made right after requestAd rely on onAdLoaded being called here,
         * inside the load.
         */
        @Override
        protected void loadAfterInit() {
            loads++;
            setCurADSourceEcpmPrice(Double.parseDouble(positionId));
            adListener.onAdLoaded();
        }

        /**
         * Left empty because no test shows an ad.
         */
        @Override
        protected void doShow(Activity activity) {
        }
    }

    /** A loaded ad is kept for its position and served, not reloaded, until the cache duration has passed. */
    @Test
    public void cachedAdIsServedUntilItExpires() {
        AdSourceManager.getInstance().addAdSource(new AdSource("cache-test"));
        AdSourceManager.getInstance().addLoaderFactory(FillingLoader::new);
        // The position gets a single config item on "cache-test" with ad id "12.5", so its only
        // loader fills at eCPM 12.5.
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("cache-test");
        item.setAdId("12.5");
        PositionConfigBean position = new PositionConfigBean();
        position.setAdPositionId("cached");
        position.setAdConfig(Collections.singletonList(item));
        AdSourceManager.getInstance().putPositionConfig(position);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int loadsBefore = loads;

        // Two requests produce one load, because the second finds the loader the first one cached
        // still valid.
        AdCacheManager.getInstance().requestAd(activity, new SceneAdRequest("cached"));
        AdCacheManager.getInstance().requestAd(activity, new SceneAdRequest("cached"));
        assertEquals(loadsBefore + 1, loads);
        assertEquals("12.5", AdCacheManager.getInstance().getValidLoader("cached").getPositionId());
        // The cached loader also has an entry in ValidCacheManager that carries its eCPM.
        assertEquals(12.5, ValidCacheManager.getInstance().getValidCaches("cached", 1).get(0).ecpm, 0);

        // A duration of 0 puts the stored loader past its lifetime at once. As a result
        // getValidLoader gives null and the valid-cache list is empty.
        AdCacheManager.getInstance().setCacheDuration(0);
        assertNull(AdCacheManager.getInstance().getValidLoader("cached"));
        assertEquals(0, ValidCacheManager.getInstance().getValidCaches("cached", 1).size());
        // AdCacheManager is a singleton, so the duration is set back to 45 for the tests that run
        // after this one.
        AdCacheManager.getInstance().setCacheDuration(45);
    }

    /** Caches and loaders rank by eCPM, highest first, equal ones alike; a missing loader counts as eCPM -1. */
    @Test
    public void cachesRankByEcpm() {
        List<ValidCache> caches = new ArrayList<>();
        for (double ecpm : new double[]{3, 9, 1}) {
            ValidCache cache = new ValidCache();
            cache.ecpm = ecpm;
            caches.add(cache);
        }
        // Sorting caches priced 3, 9 and 1 must give 9, 3, 1.
        caches.sort(new ValidCacheComparator());
        assertEquals(Arrays.asList(9.0, 3.0, 1.0), Arrays.asList(caches.get(0).ecpm, caches.get(1).ecpm, caches.get(2).ecpm));
        // two caches of the same eCPM rank the same either way round
        ValidCache same = new ValidCache();
        same.ecpm = 3;
        // A compare result of 0 both ways means equal eCPMs tie. Because List.sort is stable, tied
        // caches keep their input order.
        assertEquals(0, new ValidCacheComparator().compare(caches.get(1), same));
        assertEquals(0, new ValidCacheComparator().compare(same, caches.get(1)));
        // series eCPMs of two ad types rank opposite ways round
        AdEcpmConfig.SeriesEcpm banner = new AdEcpmConfig.SeriesEcpm();
        banner.adType = 1;
        AdEcpmConfig.SeriesEcpm video = new AdEcpmConfig.SeriesEcpm();
        video.adType = 2;
        // Only antisymmetry is checked: compare(a, b) must have the opposite sign of compare(b,
        // a). Which of the two comes first is not asserted.
        assertEquals(-Integer.signum(banner.compareTo(video)), Integer.signum(video.compareTo(banner)));
        AdEcpmConfig.AdEcpmItem csj = new AdEcpmConfig.AdEcpmItem();
        csj.adPlatform = "CSJ";
        csj.codeId = "1";
        AdEcpmConfig.AdEcpmItem ks = new AdEcpmConfig.AdEcpmItem();
        ks.adPlatform = "KS";
        ks.codeId = "1";
        assertEquals(-Integer.signum(csj.compareTo(ks)), Integer.signum(ks.compareTo(csj)));

        // This loader is never loaded, so its non-numeric id "p" is never parsed. Null context,
        // listener and params are enough to build it.
        AdLoader loader = new FillingLoader(null, new AdSource("cache-test"), new PositionConfigBean.PositionConfigItem(), null, null, "p");
        List<AdLoader> loaders = new ArrayList<>(Arrays.asList(null, loader));
        loaders.sort(new AdLoaderComparator());
        // The unpriced loader must sort ahead of the null entry.
        assertSame(loader, loaders.get(0));
    }

    /**
     * Registers a position whose only item's ad id is the eCPM string, then returns a started
     * Activity to make requests with.
     */
    private static Activity positionWithAd(String positionId, String ecpm) {
        AdSourceManager.getInstance().addAdSource(new AdSource("cache-test"));
        AdSourceManager.getInstance().addLoaderFactory(FillingLoader::new);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("cache-test");
        item.setAdId(ecpm);
        PositionConfigBean position = new PositionConfigBean();
        position.setAdPositionId(positionId);
        position.setAdConfig(Collections.singletonList(item));
        AdSourceManager.getInstance().putPositionConfig(position);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A load with the cache takes the position's valid cached ad instead of loading; with none cached it loads. */
    @Test
    public void loadWithCacheTakesTheCachedAd() {
        Activity activity = positionWithAd("take-cached", "4.5");
        // Fills the cache with one load, so the worker below has a cached loader to take.
        AdCacheManager.getInstance().requestAd(activity, new SceneAdRequest("take-cached"));
        AdLoader cached = AdCacheManager.getInstance().getValidLoader("take-cached");
        int loadsBefore = loads;
        List<String> events = new ArrayList<>();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("take-cached"), null, new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }
        });
        // The worker takes the cached loader itself: no load happens, the worker holds that exact
        // loader, and the position's cache is emptied. The second call at 276 therefore finds
        // nothing cached and loads once. Both calls report onAdLoaded.
        worker.loadPushCacheSafe();
        assertEquals(loadsBefore, loads);
        assertSame(cached, worker.getLoadedAdLoader());
        assertNull(AdCacheManager.getInstance().getValidLoader("take-cached"));
        worker.loadPushCacheSafe();
        assertEquals(loadsBefore + 1, loads);
        assertEquals(Arrays.asList("loaded", "loaded"), events);
    }

    /** When the core caches a new valid ad for a position, the valid-cache listeners hear of it, with its eCPM. */
    @Test
    public void validCacheListenersHearOfANewCachedAd() {
        Activity activity = positionWithAd("listened", "8.25");
        List<Double> heard = new ArrayList<>();
        ValidCacheManager.getInstance().addListener(cache -> heard.add(cache.ecpm));
        AdCacheManager.getInstance().requestAd(activity, new SceneAdRequest("listened"));
        // The listener must have heard exactly one new cache, priced at 8.25, by the time
        // requestAd returns.
        assertEquals(Collections.singletonList(8.25), heard);
    }
}
