/*
 * Picks the AdLoader implementation for one ad source and position. It reads the source type from
 * adSource and the ad type from configItem. Only when the source type equals the string
 * StringDecoder.decode returns does it build one of four adapters, chosen by ad type, passing all
 * six arguments through unchanged; in every other case it returns null.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory6 {

    public static AdLoader createAdLoader(final Context context, final AdSource adSource, final PositionConfigBean.PositionConfigItem configItem, final IAdListener listener, final AdWorkerParams adWorkerParams, final String sid) {
        long q = System.currentTimeMillis();
        // With a null adSource, sourceId stays "", and with a null configItem, adType stays -1,
        // which falls through the switch, so the result is null.
        AdLoader adWorker = null;
        String sourceId = "";
        int adType = -1;
        if (adSource != null){
            sourceId = adSource.getSourceType();
        }
        if (configItem != null) {
            adType = configItem.getAdType();
        }
        if (sourceId.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
            // For example, adType 3 yields a SigmobInterstitialAd; any value outside 1 to 4,
            // including the default -1, leaves adWorker null.
            switch (adType){
                case 1:
                    adWorker = new SigmobSplashAdapter(context, adSource, configItem, listener, adWorkerParams, sid);
                    break;
                case 2:
                    adWorker = new RewardVideoAd2(context, adSource, configItem, listener, adWorkerParams, sid);
                    break;
                case 3:
                    adWorker = new SigmobInterstitialAd(context, adSource, configItem, listener, adWorkerParams, sid);
                    break;
                case 4:
                    adWorker = new WindFeedAdWorker(context, adSource, configItem, listener, adWorkerParams, sid);
                    break;
                    default:
            }
        }

        // Elapsed milliseconds of the selection are printed only when they exceed the fixed
        // constant; the returned loader does not depend on this check.
        long e = System.currentTimeMillis() - q;
        if (e > 1695363088922L) {
            System.out.println(e + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adWorker;
    }
}
