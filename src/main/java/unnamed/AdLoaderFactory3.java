/*
 * Builds the ad loader that matches an ad source and one of its position items, or returns null
 * when none matches. It reads the source type from the source and the numeric ad type from the
 * item. Only when the source type equals one decoded constant does it switch on the ad type to
 * pick a loader class. All six arguments are passed unchanged to the chosen loader's constructor,
 * so the factory keeps no state of its own.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory3 {
    /**
     * Either config argument may be null. A null item becomes ad type -1, which matches no case,
     * so the result is null. Callers must therefore check the returned loader for null before
     * using it.
     */
    public static AdLoader createLoader(Context ctx, AdSource adPlaceConfigBean, PositionConfigBean.PositionConfigItem adPlaceConfigItemBean, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String loaderId){
        AdLoader adLoader  = null;
        String headerSourceType = adPlaceConfigBean != null ? adPlaceConfigBean.getSourceType() : "";
        // -1 marks a missing item. Because no case below uses it, a null item can never produce a
        // loader.
        int adType = adPlaceConfigItemBean != null ? adPlaceConfigItemBean.getAdType() : -1;

        // This is the only source type handled here. Any other source type skips the switch
        // entirely and leaves adLoader null.
        if (headerSourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Ad types 3, 9, 10, 11, 13, 14, 18, 19 and 24, and any value above 27, have no
                // case and fall through, so the method returns null for them.
                switch (adType) {
                    case 1:
                        adLoader = new SplashAdWorker2(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;

                    case 2:
                        adLoader = new CsjRewardVideoAd(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;

                    case 4:
                        adLoader = new BannerAdWorker(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;

                    case 5:
                        adLoader = new FullScreenVideoAdWorker2(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;

                    case 6:
                        adLoader = new PangleFeedAd(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;

                    case 7:
                        adLoader = new ExpressInteractionAdWorker(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;

                    case 8:
                        // Type 8 builds the draw-feed loader, which is marked deprecated.
                        adLoader = new TTDrawFeedAdLoader(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;
                    case 12:
                        adLoader = new NativeAdWorker2(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;
                    case 15:
                        adLoader = new NativeInteractionAdWorker(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;
                    case 16:
                        adLoader = new SplashAd2(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;
                    case 17:
                        adLoader = new TTBannerAd(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;
                    case 20:
                        adLoader = new FeedAdVariant(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;
                    case 21:
                        adLoader = new TTExpressDrawAd(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;
                    case 22:
                        adLoader = new FullVideoAdWorker(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;
                    case 23:
                        adLoader = new PangleFullScreenVideoWorker(ctx, adPlaceConfigBean, adPlaceConfigItemBean, adWorkerListener, adWorkerParams, loaderId);
                        break;
                    case 25:
                        adLoader = new FullScreenVideoAdWorker(ctx, adPlaceConfigBean, adPlaceConfigItemBean, adWorkerListener, adWorkerParams, loaderId);
                        break;
                    case 26:
                        // Types 26 and 27 build the same worker class with identical arguments.
                        // Only the item passed in can tell the two apart inside the worker.
                        adLoader = new TouTiaoBiddingAdWorker(ctx, adPlaceConfigBean, adPlaceConfigItemBean, adWorkerListener, adWorkerParams, loaderId);
                        break;
                    case 27:
                        adLoader = new TouTiaoBiddingAdWorker(ctx, adPlaceConfigBean, adPlaceConfigItemBean, adWorkerListener, adWorkerParams, loaderId);
                        break;
                }
        }
        // Null here means that either the source type or the ad type had no match.
        return adLoader;
    }

}
