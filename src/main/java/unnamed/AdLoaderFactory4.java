/*
 * Maps an ad source and a position's ad type to the object that will load that ad. createAdLoader
 * reads the source type from adSource and the numeric ad type from positionConfigItem. Only when
 * the source type equals one decoded constant does it switch on the ad type, building one of
 * eleven worker classes, each given the same six arguments. Any other source type, or an ad type
 * with no case, leaves the result null.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory4 {
    // Picks the loader for the source type and ad type; null when nothing matches.
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adRequestId) {
        long adloaderRequestId = System.currentTimeMillis();

        // These defaults mean a null adSource or positionConfigItem is never called. With adType
        // left at -1, no case in the switch matches and the method returns null.
        String sourceType = "";
        int adType = -1;
        if (adSource != null) {
            sourceType = adSource.getSourceType();
        }
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }
        // Declared as GdtRewardVideoLoader, so every worker built below is assigned through that
        // type and then returned as an AdLoader.
        GdtRewardVideoLoader adWorker = null;
        // Only a source type equal to the decoded constant reaches the switch; any other value
        // leaves adWorker null.
        if (sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Ad types with no case, such as 4 or the default -1, match nothing and give a
                // null result. Case 7 builds NativeUnifiedAdLoader.
                switch (adType) {
                    case 3:
                        adWorker = new RewardAdWorkerBase(context, adSource, positionConfigItem, adListener, adWorkerParams, adRequestId);
                        break;
                    case 22:
                        adWorker = new GdtInterstitialWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, adRequestId);
                        break;
                    case 23:
                        adWorker = new GdtInterstitialAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, adRequestId);
                        break;
                    case 6:
                        adWorker = new NativeExpressBannerAd(context, adSource, positionConfigItem, adListener, adWorkerParams, adRequestId);
                        break;
                    case 7:
                        adWorker = new NativeUnifiedAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, adRequestId);
                        break;
                    case 8:
                        adWorker = new NativeUnifiedAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, adRequestId);
                        break;
                    case 9:
                        adWorker = new RewardVideoAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, adRequestId);
                        break;
                    case 10:
                        adWorker = new SplashAdWorker4(context, adSource, positionConfigItem, adListener, adWorkerParams, adRequestId);
                        break;
                    case 11:
                        adWorker = new InterstitialAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, adRequestId);
                        break;
                    case 12:
                        adWorker = new TencentBannerAd(context, adSource, positionConfigItem, adListener, adWorkerParams, adRequestId);
                        break;
                    case 13:
                        adWorker = new SplashAdWorker3(context, adSource, positionConfigItem, adListener, adWorkerParams, adRequestId);
                        break;
                }
        }


        long elapsed = System.currentTimeMillis()-adloaderRequestId;
        if( elapsed>1695363089111L) System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Null whenever the source type or ad type matched nothing, so callers must check the
        // result before using it.
        return adWorker;
    }
}
