/*
 * Tests AdLoaderFactory3 directly and through AdWorker. The first test builds a config item for
 * each ad type in a table and checks that the factory returns a loader of exactly the expected
 * class, or null for type 3. The second registers an ad source and the factory with
 * AdSourceManager, adds a reward-video position, loads it with AdWorker and records every
 * IAdListener call through a proxy.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CsjLoaderFactoryTest {
    /**
     * Builds a config item for one ad type, with the ad id made from the type, for example csj-2
     * for type 2.
     */
    private static PositionConfigBean.PositionConfigItem item(int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");
        item.setAdId("csj-" + adType);
        item.setAdType(adType);
        return item;
    }

    /** Pangle's factory gives the loader each ad type names, and none for a type it does not handle. */
    @Test
    public void factoryPicksTheLoaderOfEachAdType() {
        // Each row pairs an ad type with the loader class expected for it; types 26 and 27 share
        // TouTiaoBiddingAdWorker, and unlisted types other than 3 are not checked.
        Object[][] table = {{1, SplashAdWorker2.class}, {2, CsjRewardVideoAd.class}, {4, BannerAdWorker.class},
                {5, FullScreenVideoAdWorker2.class}, {6, PangleFeedAd.class}, {7, ExpressInteractionAdWorker.class},
                {8, TTDrawFeedAdLoader.class}, {12, NativeAdWorker2.class}, {15, NativeInteractionAdWorker.class},
                {16, SplashAd2.class}, {17, TTBannerAd.class}, {20, FeedAdVariant.class}, {21, TTExpressDrawAd.class},
                {22, FullVideoAdWorker.class}, {23, PangleFullScreenVideoWorker.class},
                {25, FullScreenVideoAdWorker.class}, {26, TouTiaoBiddingAdWorker.class},
                {27, TouTiaoBiddingAdWorker.class}};
        AdSource source = new AdSource("");
        for (Object[] row : table) {
            AdLoader loader = AdLoaderFactory3.createLoader(RuntimeEnvironment.getApplication(), source,
                    item((Integer) row[0]), null, null, "scene");
            // getClass is compared exactly, so a subclass of the expected class fails the row.
            assertEquals("ad type " + row[0], row[1], loader.getClass());
        }
        // Type 3 has no loader, and the factory returns null instead of a default.
        assertNull(AdLoaderFactory3.createLoader(RuntimeEnvironment.getApplication(), source, item(3), null, null, "scene"));
    }

    /** A reward video position on Pangle: the stand-in SDK has no fill, so the worker ends in its failure callback. */
    @Test
    public void csjLoadEndsInTheWorkersFailure() {
        AdSourceManager.getInstance().addAdSource(new AdSource(""));
        AdSourceManager.getInstance().addLoaderFactory(AdLoaderFactory3::createLoader);
        PositionConfigBean position = new PositionConfigBean();
        position.setAdPositionId("csj-reward");
        position.setAdConfig(Arrays.asList(item(2)));
        AdSourceManager.getInstance().putPositionConfig(position);
        List<String> events = new ArrayList<>();
        // Each listener call is recorded as its method name plus the first argument when there is
        // one, so the list shows which callbacks fired and with what.
        IAdListener listener = (IAdListener) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IAdListener.class}, (proxy, method, args) ->
                        events.add(method.getName() + (args == null ? "" : ":" + args[0])));
        new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("csj-reward"), null, listener).load();
        // Idling the main looper delivers the failure that the load posted.
        shadowOf(Looper.getMainLooper()).idle();
        // Only onAdFailed arrives, carrying the message the worker built from the failure, with no
        // load or show callbacks.
        assertEquals(Arrays.asList("onAdFailed:-1--1no fill"), events);
    }
}
