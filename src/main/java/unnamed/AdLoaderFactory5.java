/*
 * Picks a concrete loader for one ad slot from two inputs: the source type of the ad source and
 * the numeric ad type of the position config. Only one source type is recognised. For it, the ad
 * type is switched to one of nine loader classes, each built with the same six arguments. Any
 * other source type, or an ad type without a case, yields null, so callers must check the result
 * before using it.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory5 {

    public static AdLoader createAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {

        long startTime = System.currentTimeMillis();
        // The empty default lets the equals call below run without a null check when adSource is
        // null.
        String sourceType = "";
        if (null != adSource) {
            sourceType = adSource.getSourceType();
        }

        // -1 matches no case, so a null position config falls to the default branch and the method
        // returns null.
        int adType = -1;

        if (null != positionConfigItem) {
            adType = positionConfigItem.getAdType();
        }

        AdLoader adLoader = null;
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Every class assigned here must be a subtype of KsBiddingAdLoader, and
            // KsBiddingAdLoader must be assignable to AdLoader for the assignment after the switch
            // to compile.
            KsBiddingAdLoader loader;
            switch (adType) {
                case 1: {
                    loader = new KsSplashAdapter(ctx, adSource, positionConfigItem, adListener, params, requestId);
                    break;
                }
                case 2: {
                    loader = new KsNativeAdWorker(ctx, adSource, positionConfigItem, adListener, params, requestId);
                    break;
                }
                case 3: {
                    loader = new RewardVideoAdWorker2(ctx, adSource, positionConfigItem, adListener, params, requestId);
                    break;
                }
                case 4: {
                    loader = new KsFeedAdLoader(ctx, adSource, positionConfigItem, adListener, params, requestId);
                    break;
                }
                case 5: {
                    loader = new KsFullScreenVideoAdWorker(ctx, adSource, positionConfigItem, adListener, params, requestId);
                    break;
                }
                case 7: {
                    loader = new InteractionAdWorker(ctx, adSource, positionConfigItem, adListener, params, requestId);
                    break;
                }
                case 9: {
                    loader = new FullScreenVideoAdSource(ctx, adSource, positionConfigItem, adListener, params, requestId);
                    break;
                }
                case 10: {
                    loader = new KsDrawAdapter(ctx, adSource, positionConfigItem, adListener, params, requestId);
                    break;
                }
                case 11: {
                    loader = new KsInterstitialAdSource(ctx, adSource, positionConfigItem, adListener, params, requestId);
                    break;
                }
                // Types 6 and 8, like any value outside the listed cases, have no loader. For
                // example, adType 4 yields a KsFeedAdLoader while adType 6 yields null.
                default: {
                    loader = null;
                    break;
                }
            }
            adLoader = loader;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088857L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
