/*
 * Adapts the Sigmob splash SDK to the ad framework's loader lifecycle. startLoad builds a request,
 * creates the WindSplashAD with a listener and starts the load, choosing a token-based load in
 * bidding mode. SDK callbacks are forwarded to adListener when it is set, while a load failure
 * instead builds an error reason, calls loadNext and records the failure. doShow displays the ad
 * only once a load has made it ready, and destroy releases it. The splashAd field is the state
 * these methods share, so startLoad must run before doShow has anything to show.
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
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

/**
 * 开屏广告
 */
public class SigmobSplashAdapter extends SigmobBidLoader  {


    /**
     * Created in startLoad, read by doShow and cleared by destroy, so it is null before the first
     * load and after destroy.
     */
    private WindSplashAD splashAd;

    public SigmobSplashAdapter(final Context ctx, final AdSource adsource, final PositionConfigBean.PositionConfigItem position, final IAdListener listener,
                               final AdWorkerParams params, final String sceneAdId) {
        // Passes every argument to the SigmobBidLoader constructor unchanged; this class keeps no
        // state of its own beyond splashAd.
        super( ctx, adsource, position, listener, params, sceneAdId);

    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Marks this adapter as a splash source for the framework.
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363088917L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected void startLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request combines the inherited positionId with the user id from
        // makeRewardCallbackUserid, and its third argument is passed as null.
        WindSplashAdRequest splashAdRequest = new WindSplashAdRequest(positionId,makeRewardCallbackUserid() , null);
        // Passing false leaves the SDK's auto-hide behaviour on. The next step converts
        // bestWaiting from milliseconds with integer division, so 3500 becomes 3 seconds and any
        // value under 1000 becomes 0.
        splashAdRequest.setDisableAutoHideAd(false);
        // fetch delay is given in seconds
        splashAdRequest.setFetchDelay((int) (bestWaiting / 1000L));
        // Each callback below ignores its string argument and only logs and forwards the event.
        splashAd = new WindSplashAD(splashAdRequest, new WindSplashADListener() {
            @Override
            public void onSplashAdShow(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Every forward is guarded because adListener may be null, in which case the event
                // is only logged.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1695363088917L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdLoadSuccess(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1695363088917L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdLoadFail(WindAdError windAdError, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                // The reason starts from a fixed default and is replaced only when the SDK
                // supplies an error, becoming the error code, a separator and the error's text.
                String errorReason = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    errorReason = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorReason);
                // loadNext runs before loadFailStat records the reason, and adListener is not
                // notified of the load failure here.
                loadNext();
                loadFailStat(errorReason);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1695363088917L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdShowError(WindAdError windAdError, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                // A show error is forwarded as onAdShowFailed without being logged.
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1695363088917L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdClick(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1695363088917L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdClose(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // On close, onRewardFinish is sent before onAdClosed, so listeners see the
                    // finish first.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1695363088917L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdSkip(String s) {
                // A skip is not forwarded to adListener.
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1695363088917L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The token load is used only when bidding mode is on and bidToken is non-empty. A null or
        // empty token falls back to the plain load even in bidding mode.
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            splashAd.loadAd(bidToken);
        } else {
            splashAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363088917L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(final Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // The ad is shown only if a load created it and the SDK reports it ready; otherwise
        // nothing happens and no failure is reported to the listener.
        if (splashAd != null) {
            if (splashAd.isReady()) {
                // The ad is placed into the banner container supplied through params.
                splashAd.show(params.getBannerContainer());
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363088917L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class is torn down first, then the SDK ad is destroyed.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        // Clearing the field makes a later doShow a no-op, and a repeated destroy skips the SDK
        // call.
        splashAd = null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363088917L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
