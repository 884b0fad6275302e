package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory3 {
    public static AdLoader createLoader(Context ctx, AdSource adPlaceConfigBean, PositionConfigBean.PositionConfigItem adPlaceConfigItemBean, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String loaderId){
        AdLoader adLoader  = null;
        String headerSourceType = adPlaceConfigBean != null ? adPlaceConfigBean.getSourceType() : "";
        int adType = adPlaceConfigItemBean != null ? adPlaceConfigItemBean.getAdType() : -1;

        if (headerSourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                switch (adType) {
                    case 1:
                        adLoader = new CsjAdType1Loader(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;

                    case 2:
                        adLoader = new CsjAdType2Loader(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;

                    case 4:
                        adLoader = new CsjAdType4Loader(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;

                    case 5:
                        adLoader = new CsjAdType5Loader(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;

                    case 6:
                        adLoader = new CsjAdType6Loader(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;

                    case 7:
                        adLoader = new CsjAdType7Loader(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;

                    case 8:
                        adLoader = new TTDrawFeedAdLoader(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;
                    case 12:
                        adLoader = new CsjAdType12Loader(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;
                    case 15:
                        adLoader = new CsjAdType15Loader(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;
                    case 16:
                        adLoader = new CsjAdType16Loader(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;
                    case 17:
                        adLoader = new CsjAdType17Loader(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;
                    case 20:
                        adLoader = new CsjAdType20Loader(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;
                    case 21:
                        adLoader = new CsjAdType21Loader(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;
                    case 22:
                        adLoader = new CsjAdType22Loader(ctx, adPlaceConfigBean,adPlaceConfigItemBean,adWorkerListener,adWorkerParams, loaderId);
                        break;
                    case 23:
                        adLoader = new CsjAdType23Loader(ctx, adPlaceConfigBean, adPlaceConfigItemBean, adWorkerListener, adWorkerParams, loaderId);
                        break;
                    case 25:
                        adLoader = new CsjAdType25Loader(ctx, adPlaceConfigBean, adPlaceConfigItemBean, adWorkerListener, adWorkerParams, loaderId);
                        break;
                    case 26:
                        adLoader = new CsjAdType26Loader(ctx, adPlaceConfigBean, adPlaceConfigItemBean, adWorkerListener, adWorkerParams, loaderId);
                        break;
                    case 27:
                        adLoader = new CsjAdType27Loader(ctx, adPlaceConfigBean, adPlaceConfigItemBean, adWorkerListener, adWorkerParams, loaderId);
                        break;
                }
        }
        return adLoader;
    }

}
