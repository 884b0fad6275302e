/*
 * Checks the GDT and Sigmob loader factories in two ways. It confirms which AdLoader class each ad
 * type maps to, and that a load ends in the listener's onAdFailed once the main looper has been
 * drained. The listener is a dynamic proxy that records only the onAdFailed messages, and the same
 * ad source, item and listener serve both loads, so failures accumulate across them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GdtSigmobLoadersTest {

    /** GDT's factory gives the loader each of its ad types is joined to, and none for a type it does not handle. */
    @Test
    public void gdtFactoryPicksTheLoaderOfEachAdType() {
        // Each row is {adType, expected loader class}, and a type the factory does not handle
        // expects null. A newly supported type needs a row here.
        Object[][] table = {{3, RewardAdWorkerBase.class}, {6, NativeExpressBannerAd.class}, {7, NativeUnifiedAdLoader.class},
                {8, NativeUnifiedAdWorker.class}, {9, RewardVideoAdWorker.class}, {10, SplashAdWorker4.class},
                {11, InterstitialAdWorker.class}, {12, TencentBannerAd.class}, {13, SplashAdWorker3.class},
                {22, GdtInterstitialWorker.class}, {23, GdtInterstitialAdWorker.class}, {1, null}};
        AdSource source = new AdSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (Object[] row : table) {
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdType((Integer) row[0]);
            AdLoader loader = AdLoaderFactory4.createAdLoader(RuntimeEnvironment.getApplication(), source, item, null, new AdWorkerParams(), "gdt");
            // The row's ad type goes into the assertion message, so a mismatch names the failing
            // type.
            assertEquals("ad type " + row[0], row[1], loader == null ? null : loader.getClass());
        }
    }

    /** The GDT factory gives its rewarded video loader for type 3 and the Sigmob factory its interstitial for type 3;
     *  the stand-in SDKs answer no fill, which ends in the failure callback of the listener the worker hands them. */
    @Test
    public void gdtAndSigmobLoadsEndInTheFailureCallbackWithNoFill() {
        AdSource source = new AdSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<String> failures = new ArrayList<>();
        // The handler returns a Boolean for every method, which is ignored for void methods. A
        // listener method with any other non-void result type would make the proxy throw
        // ClassCastException.
        IAdListener listener = (IAdListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IAdListener.class},
                (proxy, method, args) -> method.getName().equals("onAdFailed") && failures.add(String.valueOf(args[0])));
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("1001");
        item.setAdType(3);

        AdLoader gdt = AdLoaderFactory4.createAdLoader(RuntimeEnvironment.getApplication(), source, item, listener, new AdWorkerParams(), "gdt");
        assertTrue(gdt instanceof RewardAdWorkerBase);
        gdt.load();
        // The failure reaches the listener through the main looper, so the looper must be idled
        // before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failures.size());
        assertTrue(failures.get(0), failures.get(0).contains("204no fill"));

        // The same type-3 item and the same listener are reused, so the failure count goes from 1
        // to 2. Sigmob's error text, read here from its statistics bean, has a space that GDT's
        // message lacks.
        AdLoader sigmob = AdLoaderFactory6.createAdLoader(RuntimeEnvironment.getApplication(), source, item, listener, new AdWorkerParams(), "sigmob");
        assertTrue(sigmob instanceof SigmobInterstitialAd);
        sigmob.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, failures.size());
        assertTrue(sigmob.getStatisticsAdBean().getAdError().contains("204 no fill"));
    }
}
