/*
 * Wraps the Sigmob interstitial SDK as one ad source loader in the ad framework. startLoad builds
 * a request and a listener that forwards SDK events to adListener, then loads by bid token or
 * plainly. doShow plays the ad that startLoad created with that same listener, so startLoad must
 * run first, and destroy releases both. On a load error it moves on to the next source and records
 * the failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.HashMap;

public class SigmobInterstitialAd extends SigmobBidLoader {

    /**
     * Set in startLoad and read by doShow and destroy; it stays null until a load starts.
     */
    private WindInterstitialAd interstitialAd;
    /**
     * Kept as a field so doShow can attach the same listener again before showing.
     */
    private WindInterstitialAdListener interstitialListener;

    public SigmobInterstitialAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);

   }

    @Override
    protected AdSourceType getAdSourceType() {

        // Reports this source to the framework as full-screen video, not as a separate
        // interstitial type.
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void startLoad() {
        // The request carries the configured positionId and the user id from
        // makeRewardCallbackUserid; the third argument is passed as null.
        WindInterstitialAdRequest request = new WindInterstitialAdRequest(
                positionId, makeRewardCallbackUserid(), null);

        interstitialListener = new WindInterstitialAdListener() {
            @Override
            public void onInterstitialAdPreLoadSuccess(String adId) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onInterstitialAdPreLoadFail(String adId) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onInterstitialAdLoadSuccess(String adId) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Every forwarding callback checks adListener first, so a loader without a
                // listener only logs.
                if (adListener != null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialAdPlayStart(String adId) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onInterstitialAdPlayEnd(String adId) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onInterstitialAdClicked(String adId) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialAdClosed(String adId) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    // On close, reward-finish is sent before closed, so listeners see the reward
                    // before the ad is gone.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError windAdError, String adId) {
                // The next source is asked to load before the error text is built and the failure
                // is recorded.
                loadNext();
                String error = StringDecoder.decode(new byte[]{}, new byte[]{});
                // If the SDK passes no error object, the default decoded text is reported instead.
                if (windAdError != null){
                    error = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
            }

            @Override
            public void onInterstitialAdPlayError(WindAdError windAdError, String adId) {
                String error = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null){
                    error = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                showFailStat(error);
            }
        };

        interstitialAd = new WindInterstitialAd(request);
        interstitialAd.setWindInterstitialAdListener(interstitialListener);
        // The bid token is used only in bidding mode when the token is non-empty. Bidding mode
        // with an empty token falls back to a plain loadAd().
        if (isBiddingMode()&& !TextUtils.isEmpty(bidToken)){
            interstitialAd.loadAd(bidToken);
        }else {
            interstitialAd.loadAd();
        }
    }

    @Override
    protected boolean isVideo() {
        // Marks this source as video content for the base loader.
        return true;
    }

    @Override
    protected void doShow(Activity ctx) {
        try {
            // If nothing is loaded or the ad is not ready yet, the call does nothing and records
            // no show failure.
            if (interstitialAd != null && interstitialAd.isReady()) {
                interstitialAd.setWindInterstitialAdListener(interstitialListener);
                interstitialAd.show(new HashMap<String, String>());
            }
        } catch (Exception e) {
            // Any exception from showing is recorded as a show failure using its message, which
            // may be null.
            showFailStat(e.getMessage());
        }
    }

    @Override
    public void destroy() {
        // The base loader is torn down first, then the SDK ad, and then the listener reference is
        // cleared.
        super.destroy();
        if (interstitialAd != null){
            interstitialAd.destroy();
        }
        interstitialListener = null;
    }
}
