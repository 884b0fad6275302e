/*
 * Loads one Sigmob native feed ad, wraps the first returned item for rendering, and ties its video
 * playback and release to the host lifecycle. startLoad registers a load listener and then starts
 * the load. An error or an empty result falls through to the next source via loadNext and records
 * a failure. A successful load stores the item, wraps it as nativeAdData and notifies the
 * listener. doShow relies on that successful load having happened first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.List;

public class WindFeedAdWorker extends SigmobBidLoader {
    /**
     * Loader created by each startLoad call; kept so destroy can release it.
     */
    private WindNativeUnifiedAd unifiedAd;

    /**
     * First item of the latest successful load; null until then, so the lifecycle hooks skip their
     * video calls.
     */
    private WindNativeAdData windAdData;

    public WindFeedAdWorker(Context ctx,AdSource source,
                            PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams params,String sceneAdId) {
        super(ctx, source, positionConfigItem,adListener, params,sceneAdId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void startLoad() {
        WindNativeAdRequest windNativeAdRequest = new WindNativeAdRequest(positionId,makeRewardCallbackUserid(),null);
        unifiedAd = new WindNativeUnifiedAd(windNativeAdRequest);
        unifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdError(WindAdError windAdError, String s) {
                // Falls back to the next source before logging; when the error object is null only
                // the message s is recorded, otherwise its code and text.
                loadNext();
                loadFailStat(windAdError == null ? s : windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString());
            }

            @Override
            public void onAdLoad(List<WindNativeAdData> adDataList, String s) {
                // Only the first item is used and any others are ignored; a null or empty list is
                // handled like a load error.
                if (adDataList != null && adDataList.size() > 0) {
                    windAdData = adDataList.get(0);
                    nativeAdData = new SigmobNativeAd(windAdData,adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        // In bidding mode the ad is loaded with the stored bid value
        if (isBiddingMode() && !TextUtils.isEmpty(TAG)) {
            unifiedAd.loadAd(TAG);
        } else {
            unifiedAd.loadAd();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The cast assumes startLoad succeeded, and the media view must be set up against the
        // activity before renderNativeView draws it.
        SigmobNativeAd nativeAd = (SigmobNativeAd)nativeAdData;
        nativeAd.initMediaView(activity);
        renderNativeView();
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender nativeAdRender) {

        return nativeAdRender;
    }

    @Override
    protected void onResume() {
        // Parent handling runs first, then video resumes only if an ad has loaded.
        super.onResume();
        if (windAdData != null) {
            windAdData.resumeVideo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (windAdData != null) {
            windAdData.pauseVideo();
        }
    }

    @Override
    public void destroy() {
        // Releases the ad item, then the loader; each is null-checked because destroy can run
        // before any load.
        super.destroy();
        if (windAdData != null) {
            windAdData.destroy();
        }
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
    }
}
