/*
 * Loads a splash ad through the SplashAD SDK: it fetches the ad without showing it, then shows it
 * later in the container held by the worker params. startLoad builds a listener that passes load,
 * show, click, tick and close events to adListener, and records the eCPM and request ID once the
 * ad loads. The adLoaded and videoFinished flags are shared between those callbacks. Bidding
 * results go back through the same SplashAD instance, so the win and loss reports do nothing until
 * startLoad has created it. getAdvertisersInformation returns the JSON that getSdkResponse pulls
 * out of the SDK by reflection.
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
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class SplashAdWorker4 extends GdtRewardVideoLoader {
    /**
     * Created in startLoad and reused for showing, price lookups and bidding notifications; null
     * before the first load.
     */
    private SplashAD splashAd;
    /**
     * Set the first time onADTick crosses its threshold, so onVideoFinish is sent at most once per
     * instance; nothing here resets it.
     */
    private boolean videoFinished;
    /**
     * Set in onADLoaded and read by onNoAD to tell a failure after loading (handled as a show
     * failure) from one before it (handled as a load failure).
     */
    private boolean adLoaded;

    public SplashAdWorker4(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        // Any exception from the reflective walk is not caught here and reaches the caller as a
        // Throwable.
        JSONObject result = getSdkResponse();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089109L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void reportBiddingResult(String highestID, int secondExpensive) {
        long start = System.currentTimeMillis();
        // Skipped when startLoad has not yet created the ad, so a loss report before loading is
        // dropped.
        if (splashAd != null) {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + highestID
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondExpensive);
            // Passes the second price as the price, a fixed reason code of 1, and the winner's ID
            // in that order.
            splashAd.sendLossNotification(secondExpensive, 1, highestID);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089109L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void startLoad() {
        long start = System.currentTimeMillis();
        // These callbacks fire on the SDK's schedule after fetchAdOnly below; onADLoaded and
        // onNoAD end the load phase, and the rest follow showAd.
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                long start = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089108L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {

                long start = System.currentTimeMillis();
                // If the SDK passes a null error, these defaults are reported: code 500 with an
                // empty message.
                int errorCode = 500;
                String errorMessage = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMessage = adError.getErrorMsg();
                }
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                // Cleared on both branches, so a later failure also undoes an earlier success.
                loadSucceed = false;
                // A no-ad after onADLoaded means the failure happened during display, so it is
                // reported as a show failure; otherwise the load failed and the next source is
                // tried.
                if (adLoaded) {
                    notifyShowFailed(errorCode, errorMessage);
                    showFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                } else {
                    // Reports a failed bid with an empty ID, a price of zero and CODE_3, then
                    // records the load failure and moves on with loadNext.
                    sendTrackingRequest("", 0, BiddingCode.CODE_3);
                    loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                    loadNext();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089108L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADPresent() {
                long start = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089108L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long start = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089108L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADTick(long l) {
                long start = System.currentTimeMillis();
                // The threshold is 900. A tick of 1200 does nothing, but a tick of 800 sends
                // onVideoFinish once and sets videoFinished, so the ticks after it are ignored.
                if (l <= 500 + 400) {
                    if (adListener != null && !videoFinished) {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                        adListener.onVideoFinish();
                        videoFinished = true;
                    }
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089108L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long start = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089108L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(long l) {
                long start = System.currentTimeMillis();
                // The price is applied before adLoaded is set and before the listener is told, so
                // anything reacting to onAdLoaded already sees the eCPM.
                applyEcpmPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                adLoaded = true;
                // Takes the placement request ID from the SDK's extra info on the same loaded ad.
                applyPlacementRequestId(splashAd.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089108L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        };

        // When bidToken is null or empty, the constructor without a token is used. Otherwise the
        // token goes to the SDK so the ad is fetched for that bid. Both constructors pass 5000.
        if (TextUtils.isEmpty(bidToken)) {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000, bidToken);
        }
        // Only fetches the ad. Nothing appears until doShow calls showAd with a container.
        splashAd.fetchAdOnly();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089109L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089109L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returning true means a loaded ad may be kept and shown later rather than at once.
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        long start = System.currentTimeMillis();
        if (splashAd != null) {
            // Sends the inherited winningPrice; like the loss report, it is skipped if the ad was
            // never created.
            splashAd.sendWinNotification(winningPrice);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089109L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(final Activity activity) {
        long start = System.currentTimeMillis();
        // Display depends on the container checks in showAdInContainer, not on the activity passed
        // in directly.
        showAdInContainer(activity);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089109L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089109L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // True, so the eCPM applied in onADLoaded counts as this source's price.
        return true;
    }

    private void showAdInContainer(Activity activity) {
        long start = System.currentTimeMillis();
        // A container counts only if params and its banner container are both non-null.
        boolean hasContainer = params != null && params.getBannerContainer() != null;
        boolean activityNormal = activity != null && !activity.isFinishing();
        boolean showInContainer = false;
        // All three must hold. For example, if the container exists but is not attached to a
        // window, or the activity is finishing, nothing is shown.
        if (hasContainer && params.getBannerContainer().isAttachedToWindow() && activityNormal) {
            showInContainer = true;
        }
        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showInContainer);
        if (showInContainer) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            AppLogger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A failed precondition is reported through the same show-failure path as the SDK's
            // errors, using code -500.
            notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089109L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks the SDK's private fields by reflection to reach the raw response JSON
    protected JSONObject getSdkResponse() throws Throwable {
        long start = System.currentTimeMillis();
        // The first lookup reads the field from the grandparent class of splashAd's runtime class,
        // because the field is declared there rather than on SplashAD itself. It needs startLoad
        // to have run, or splashAd is null.
        Object adObj = ReflectUtil.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each later hop reads from the runtime class of the object found just before it. If any
        // step returns null, the next getClass call throws, and the exception reaches the caller.
        Object splashAdInner = ReflectUtil.getFieldValue(adObj, adObj.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object x = ReflectUtil.getFieldValue(splashAdInner, splashAdInner.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object impl = ReflectUtil.getFieldValue(x, x.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is declared on the superclass of impl and is cast straight to JSONObject,
        // so a value of any other type throws ClassCastException.
        JSONObject response = (JSONObject) ReflectUtil.getFieldValue(impl, impl.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089109L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }
}
