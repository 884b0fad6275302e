/*
 * Picks and builds one ad loader for a placement from the ad source's type string and the config
 * item's numeric ad type. A loader is built only when the source type equals one string from
 * StringDecoder. Within that source, each ad type from 2 to 15 maps to its own loader class, and
 * all of them are built with the same six arguments. Any other source type or ad type yields null,
 * and so does a null source or a null config item, so callers must check the result before using
 * it.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory2 {

    /**
     * Returns a new loader, or null when nothing matches. A null source becomes an empty type
     * string and a null config item becomes ad type -1, and both fall through to null. The
     * context, source, item, listener, params and appPosId are passed unchanged to whichever
     * constructor is chosen.
     */
    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, final IAdListener listener, AdWorkerParams adWorkerParams1, String appPosId) {
        long _stmp = System.currentTimeMillis();
        String sourceType = source != null? source.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        AdLoader worker = null;
        // Only this one source type is dispatched on. A source of any other type skips the switch
        // entirely, and worker stays null whatever the ad type.
        if(sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            switch (adType){
                case 2:
                    worker = new BaiduFeedAd(context, source, positionConfigItem, listener, adWorkerParams1, appPosId);
                    break;
                case 3:
                    worker = new BaiduFeedAd2(context, source, positionConfigItem, listener, adWorkerParams1, appPosId);
                    break;
                case 4:
                    worker = new BaiduBannerAdLoader(context, source, positionConfigItem, listener, adWorkerParams1, appPosId);
                    break;
                case 5:
                    worker = new BaiduSplashAdWorker(context, source, positionConfigItem, listener, adWorkerParams1, appPosId);
                    break;
                case 6:
                    worker = new BaiduExpressFeedSource(context, source, positionConfigItem, listener, adWorkerParams1, appPosId);
                    break;
                case 7:
                    worker = new BaiduExpressInterstitial(context, source, positionConfigItem, listener, adWorkerParams1, appPosId);
                    break;
                case 8:
                    worker = new BaiduNativeFeedLoader(context, source, positionConfigItem, listener, adWorkerParams1, appPosId);
                    break;
                case 9:
                    worker = new BaiduRewardVideoLoader(context, source, positionConfigItem, listener, adWorkerParams1, appPosId);
                    break;
                case 10:
                    worker = new BaiduFeedAdWorker(context, source, positionConfigItem, listener, adWorkerParams1, appPosId);
                    break;
                case 11:
                    worker = new BaiduFullScreenVideoAdapter(context, source, positionConfigItem, listener, adWorkerParams1, appPosId);
                    break;
                case 12:
                    worker = new BaiduFeedAdWorker2(context, source, positionConfigItem, listener, adWorkerParams1, appPosId);
                    break;
                case 13:
                    worker = new BaiduFeedAd3(context, source, positionConfigItem, listener, adWorkerParams1, appPosId);
                    break;
                case 14:
                    worker = new RewardVideoSource(context, source, positionConfigItem, listener, adWorkerParams1, appPosId);
                    break;
                case 15:
                    worker = new SplashAdWorker(context, source, positionConfigItem, listener, adWorkerParams1, appPosId);
                    break;
                // Types below 2 or above 15 land here and leave worker null, including the -1 used
                // for a missing config item.
                default:
                    break;
            }
        }
        long _etmp = System.currentTimeMillis() - _stmp;
        if (_etmp > 1695363089049L)
            System.out.println(_etmp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return worker;
    }

}
