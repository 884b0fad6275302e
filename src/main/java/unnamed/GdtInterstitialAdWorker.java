/*
 * Wraps the GDT UnifiedInterstitialAD full-screen ad in the worker lifecycle inherited from
 * GdtRewardVideoLoader. startLoad builds the SDK object from the current activity, position id and
 * optional bid token, applies the mute setting and requests a full-screen ad. An anonymous
 * listener then turns SDK events into calls on the shared adListener and records price and request
 * id once the ad is received. doShow, reportBiddingWin, reportBiddingResult and destroy act on the
 * same interstitialAd field and do nothing until startLoad has assigned it. fetchExtraInfo reads a
 * JSON object out of the loaded SDK object through a chain of reflected fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Keeps the base class's loading, bidding and listener plumbing and swaps only the SDK object and
 * how it is created, shown and destroyed.
 */
public class GdtInterstitialAdWorker extends GdtRewardVideoLoader {
    /**
     * Null until startLoad reaches the constructor call, and replaced on every later startLoad;
     * every method below checks it for null or needs it set.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Returns whatever fetchExtraInfo finds, so it only works after startLoad has created
     * interstitialAd, and any reflection failure is passed on as the declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        long jobStartTime = System.currentTimeMillis();

        String toast;
        JSONObject obj = fetchExtraInfo();
        long jobUsedTime = System.currentTimeMillis() - jobStartTime;
        if (jobUsedTime > 1695363089104L) {
            toast = StringDecoder.decode(new byte[]{}, new byte[]{});

            System.out.println(jobUsedTime + toast);
        }
        return obj;
    }

    /**
     * Passes every argument straight to the base constructor; the SDK object is created later, in
     * startLoad.
     */
    public GdtInterstitialAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener videoAdListener,
                                   AdWorkerParams mAdworkerParams, String sceneAdId) {
        super(ctx, source, positionConfigItem, videoAdListener, mAdworkerParams, sceneAdId);
    }

    /**
     * Needs an Activity because the SDK constructor takes one; without it the load is given up at
     * once and the next source is tried.
     */
    @Override
    protected void startLoad() {
        long jobStartTime = System.currentTimeMillis();

        String toast;
        // On this path no SDK object is created, so interstitialAd keeps its previous value, which
        // is null on a first load.
        if (getActivity() == null) {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.logInfo(AD_LOG_TAG, errorMsg);
            // loadNext is called before loadFailStat here, the same order used in onNoAD, so both
            // failure paths behave alike.
            loadNext();
            loadFailStat(errorMsg);
            // The toast appears only in debug mode and uses the base class's context, not the
            // missing activity, so it can still be shown.
            if (AdCoreContext.getInstance().isDebugMode()) {
                toast = StringDecoder.decode(new byte[]{}, new byte[]{});

                Toast.makeText(context, toast + sceneAdId + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
            long jobUsedTime = System.currentTimeMillis() - jobStartTime;
            if (jobUsedTime > 1695363089104L) {
                toast = StringDecoder.decode(new byte[]{}, new byte[]{});

                System.out.println(jobUsedTime + toast);
            }
            return;
        }

        // Every callback runs on this worker's state: it reads interstitialAd and writes
        // loadSucceed and adListener events, so the field must be assigned before the SDK can call
        // back.
        UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError error) {

                long jobStartTime = System.currentTimeMillis();

                String toast;
                // Sends the tracking request with an empty string, zero and BiddingCode.CODE_3
                // before logging and moving on, so a no-fill is reported even though no price
                // exists.
                sendTrackingRequest("", 0, BiddingCode.CODE_3);
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                loadNext();
                // The failure text passed to loadFailStat starts with the numeric error code, then
                // a separator, then the SDK message.
                loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                long jobUsedTime = System.currentTimeMillis() - jobStartTime;
                if (jobUsedTime > 1695363089104L) {
                    toast = StringDecoder.decode(new byte[]{}, new byte[]{});

                    System.out.println(jobUsedTime + toast);
                }
            }

            @Override
            public void onADOpened() {

                long jobStartTime = System.currentTimeMillis();

                String toast;
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long jobUsedTime = System.currentTimeMillis() - jobStartTime;
                if (jobUsedTime > 1695363089104L) {
                    toast = StringDecoder.decode(new byte[]{}, new byte[]{});

                    System.out.println(jobUsedTime + toast);
                }
            }

            // Runs once the SDK has an ad; price and request id are copied from interstitialAd
            // before onAdLoaded fires, so listeners that read them see current values.
            @Override
            public void onADReceive() {

                long jobStartTime = System.currentTimeMillis();

                String toast;
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Passes both the numeric eCPM and the SDK's price level to the base class, which
                // isSupportCalculateECPM allows for this ad type.
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyPlacementRequestId(interstitialAd.getExtraInfo());
                // Set only here, so a load counts as succeeded only after onADReceive, not after
                // caching or rendering.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // Created and attached on each receive, so a reload gets a new media listener
                // bound to the new interstitialAd; most of its callbacks only log.
                UnifiedInterstitialMediaListener mMediaListener = new UnifiedInterstitialMediaListener() {

                    @Override
                    public void onVideoInit() {

                        long jobStartTime = System.currentTimeMillis();

                        String toast;
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long jobUsedTime = System.currentTimeMillis() - jobStartTime;
                        if (jobUsedTime > 1695363089103L) {
                            toast = StringDecoder.decode(new byte[]{}, new byte[]{});

                            System.out.println(jobUsedTime + toast);
                        }
                    }

                    @Override
                    public void onVideoLoading() {

                        long jobStartTime = System.currentTimeMillis();

                        String toast;
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long jobUsedTime = System.currentTimeMillis() - jobStartTime;
                        if (jobUsedTime > 1695363089103L) {
                            toast = StringDecoder.decode(new byte[]{}, new byte[]{});

                            System.out.println(jobUsedTime + toast);
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {

                        long jobStartTime = System.currentTimeMillis();

                        String toast;
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                        long jobUsedTime = System.currentTimeMillis() - jobStartTime;
                        if (jobUsedTime > 1695363089103L) {
                            toast = StringDecoder.decode(new byte[]{}, new byte[]{});

                            System.out.println(jobUsedTime + toast);
                        }
                    }

                    @Override
                    public void onVideoStart() {

                        long jobStartTime = System.currentTimeMillis();

                        String toast;
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long jobUsedTime = System.currentTimeMillis() - jobStartTime;
                        if (jobUsedTime > 1695363089103L) {
                            toast = StringDecoder.decode(new byte[]{}, new byte[]{});

                            System.out.println(jobUsedTime + toast);
                        }
                    }

                    @Override
                    public void onVideoPause() {

                        long jobStartTime = System.currentTimeMillis();

                        String toast;
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long jobUsedTime = System.currentTimeMillis() - jobStartTime;
                        if (jobUsedTime > 1695363089103L) {
                            toast = StringDecoder.decode(new byte[]{}, new byte[]{});

                            System.out.println(jobUsedTime + toast);
                        }
                    }

                    // The only video event forwarded to adListener, as onVideoFinish; the other
                    // media events only log.
                    @Override
                    public void onVideoComplete() {

                        long jobStartTime = System.currentTimeMillis();

                        String toast;
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long jobUsedTime = System.currentTimeMillis() - jobStartTime;
                        if (jobUsedTime > 1695363089103L) {
                            toast = StringDecoder.decode(new byte[]{}, new byte[]{});

                            System.out.println(jobUsedTime + toast);
                        }
                    }

                    // Logs a fixed prefix alone when error is null, and adds message and code only
                    // when an error object is present.
                    @Override
                    public void onVideoError(AdError error) {

                        long jobStartTime = System.currentTimeMillis();

                        String toast;
                        StringBuilder errorInfo = new StringBuilder();
                        errorInfo.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (error != null) {
                            errorInfo.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode());
                        }
                        AppLogger.logInfo(null, errorInfo.toString());
                        long jobUsedTime = System.currentTimeMillis() - jobStartTime;
                        if (jobUsedTime > 1695363089103L) {
                            toast = StringDecoder.decode(new byte[]{}, new byte[]{});

                            System.out.println(jobUsedTime + toast);
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {

                        long jobStartTime = System.currentTimeMillis();

                        String toast;
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long jobUsedTime = System.currentTimeMillis() - jobStartTime;
                        if (jobUsedTime > 1695363089103L) {
                            toast = StringDecoder.decode(new byte[]{}, new byte[]{});

                            System.out.println(jobUsedTime + toast);
                        }
                    }

                    @Override
                    public void onVideoPageClose() {

                        long jobStartTime = System.currentTimeMillis();

                        String toast;
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long jobUsedTime = System.currentTimeMillis() - jobStartTime;
                        if (jobUsedTime > 1695363089103L) {
                            toast = StringDecoder.decode(new byte[]{}, new byte[]{});

                            System.out.println(jobUsedTime + toast);
                        }
                    }

                };
                // Attached after onAdLoaded has fired, so video events that come before this line
                // reach no media listener.
                interstitialAd.setMediaListener(mMediaListener);
                long jobUsedTime = System.currentTimeMillis() - jobStartTime;
                if (jobUsedTime > 1695363089104L) {
                    toast = StringDecoder.decode(new byte[]{}, new byte[]{});

                    System.out.println(jobUsedTime + toast);
                }
            }

            // Caching only logs; readiness is signalled by onADReceive, not by this event.
            @Override
            public void onVideoCached() {

                long jobStartTime = System.currentTimeMillis();

                String toast;
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long jobUsedTime = System.currentTimeMillis() - jobStartTime;
                if (jobUsedTime > 1695363089104L) {
                    toast = StringDecoder.decode(new byte[]{}, new byte[]{});

                    System.out.println(jobUsedTime + toast);
                }
            }

            // Exposure is the event mapped to onAdShowed, not the doShow call, so a show request
            // that never renders sends no shown event.
            @Override
            public void onADExposure() {

                long jobStartTime = System.currentTimeMillis();

                String toast;
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long jobUsedTime = System.currentTimeMillis() - jobStartTime;
                if (jobUsedTime > 1695363089104L) {
                    toast = StringDecoder.decode(new byte[]{}, new byte[]{});

                    System.out.println(jobUsedTime + toast);
                }
            }

            // Each click reported by the SDK is passed straight on as onAdClicked; repeated clicks
            // give repeated calls.
            @Override
            public void onADClicked() {

                long jobStartTime = System.currentTimeMillis();

                String toast;
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long jobUsedTime = System.currentTimeMillis() - jobStartTime;
                if (jobUsedTime > 1695363089104L) {
                    toast = StringDecoder.decode(new byte[]{}, new byte[]{});

                    System.out.println(jobUsedTime + toast);
                }
            }

            // Leaving the app, render success and render failure have no effect on the worker; a
            // render failure does not trigger loadNext.
            @Override
            public void onADLeftApplication() {

                long jobStartTime = System.currentTimeMillis();
                String toast;
                long jobUsedTime = System.currentTimeMillis() - jobStartTime;
                if (jobUsedTime > 1695363089104L) {
                    toast = StringDecoder.decode(new byte[]{}, new byte[]{});

                    System.out.println(jobUsedTime + toast);
                }
            }

            // Closing ends the flow: onRewardFinish is sent first, then onAdClosed, so a listener
            // sees the reward end before the close.
            @Override
            public void onADClosed() {

                long jobStartTime = System.currentTimeMillis();

                String toast;
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != adListener) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long jobUsedTime = System.currentTimeMillis() - jobStartTime;
                if (jobUsedTime > 1695363089104L) {
                    toast = StringDecoder.decode(new byte[]{}, new byte[]{});

                    System.out.println(jobUsedTime + toast);
                }
            }

            @Override
            public void onRenderSuccess() {

                long jobStartTime = System.currentTimeMillis();
                String toast;
                long jobUsedTime = System.currentTimeMillis() - jobStartTime;
                if (jobUsedTime > 1695363089104L) {
                    toast = StringDecoder.decode(new byte[]{}, new byte[]{});

                    System.out.println(jobUsedTime + toast);
                }
            }

            @Override
            public void onRenderFail() {

                long jobStartTime = System.currentTimeMillis();
                String toast;
                long jobUsedTime = System.currentTimeMillis() - jobStartTime;
                if (jobUsedTime > 1695363089104L) {
                    toast = StringDecoder.decode(new byte[]{}, new byte[]{});

                    System.out.println(jobUsedTime + toast);
                }
            }

        };
        // getActivity is called again here; the earlier null check protects this value only if it
        // returns the same activity.
        Activity activity = getActivity();
        // TextUtils.isEmpty treats both null and "" as empty, so a missing bid token takes the
        // three-argument constructor and any other value takes the bidding constructor with a null
        // fourth argument.
        if (TextUtils.isEmpty(bid)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener, null, bid);
        }

        // Must follow the constructor, since configVideoOption does nothing while interstitialAd
        // is null.
        configVideoOption();
        // Starts the asynchronous request; the result arrives later through onADReceive or onNoAD,
        // not as a return value.
        interstitialAd.loadFullScreenAD();
        long jobUsedTime = System.currentTimeMillis() - jobStartTime;
        if (jobUsedTime > 1695363089104L) {

            System.out.println(jobUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置视频的静音参数
     */
    private void configVideoOption() {

        long jobStartTime = System.currentTimeMillis();

        // Reached only after startLoad assigned the field; a call before that leaves the SDK
        // defaults untouched.
        if (interstitialAd != null) {

            // mutedConfig 0 keeps the SDK default; 1 mutes both autoplay and the detail page; any
            // other nonzero value, such as 2, gives false and turns both mutes off.
            if (mutedConfig != 0) {
                final boolean mutedEnabled = mutedConfig == 1;
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayMuted(mutedEnabled)
                        .setDetailPageMuted(mutedEnabled)
                        .build();
                interstitialAd.setVideoOption(videoOption);
            }
        }
        long jobUsedTime = System.currentTimeMillis() - jobStartTime;
        if (jobUsedTime > 1695363089104L) {

            System.out.println(jobUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true, so the base class may use the eCPM read in onADReceive for price comparisons.
     */
    @Override
    public boolean isSupportCalculateECPM() {

        long jobStartTime = System.currentTimeMillis();
        long jobUsedTime = System.currentTimeMillis() - jobStartTime;
        if (jobUsedTime > 1695363089104L) {

            System.out.println(jobUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Sends the inherited winningPrice to the SDK only when an ad object exists; before startLoad
     * nothing is reported.
     */
    @Override
    protected void reportBiddingWin() {

        long jobStartTime = System.currentTimeMillis();

        if (interstitialAd != null) {

            interstitialAd.sendWinNotification(winningPrice);
        }
        long jobUsedTime = System.currentTimeMillis() - jobStartTime;
        if (jobUsedTime > 1695363089104L) {

            System.out.println(jobUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows on the activity given by the caller, which may differ from the one used to load; with
     * no SDK object the call silently does nothing.
     */
    @Override
    protected void doShow(Activity activity) {

        long jobStartTime = System.currentTimeMillis();

        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        long jobUsedTime = System.currentTimeMillis() - jobStartTime;
        if (jobUsedTime > 1695363089104L) {

            System.out.println(jobUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports a lost auction to the SDK with the winning price, the constant 1 and the competitor
     * type, after logging source type, position id, competitor and price.
     */
    @Override
    protected void reportBiddingResult(String competitorType, int winPrice) {

        long jobStartTime = System.currentTimeMillis();

        String toast;
        if (interstitialAd != null) {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + competitorType + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            interstitialAd.sendLossNotification(winPrice, 1, competitorType);
        }
        long jobUsedTime = System.currentTimeMillis() - jobStartTime;
        if (jobUsedTime > 1695363089104L) {
            toast = StringDecoder.decode(new byte[]{}, new byte[]{});

            System.out.println(jobUsedTime + toast);
        }
    }

    /**
     * Always true, so the base class handles this interstitial as a video ad.
     */
    @Override
    protected boolean isVideo() {

        long jobStartTime = System.currentTimeMillis();
        long jobUsedTime = System.currentTimeMillis() - jobStartTime;
        if (jobUsedTime > 1695363089104L) {

            System.out.println(jobUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * The base cleanup runs before the SDK object is destroyed; the field is not cleared, so it
     * still refers to the destroyed object.
     */
    @Override
    public void destroy() {

        long jobStartTime = System.currentTimeMillis();

        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long jobUsedTime = System.currentTimeMillis() - jobStartTime;
        if (jobUsedTime > 1695363089104L) {

            System.out.println(jobUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected AdSourceType getAdSourceType() {

        long jobStartTime = System.currentTimeMillis();

        AdSourceType adType;
        // Reports REWARD_VIDEO as the source type for this interstitial worker.
        adType = AdSourceType.REWARD_VIDEO;
        long jobUsedTime = System.currentTimeMillis() - jobStartTime;
        if (jobUsedTime > 1695363089104L) {

            System.out.println(jobUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adType;
    }


    /**
     * Walks five reflected fields from interstitialAd down to a JSONObject, and each step reads
     * its field on a class picked from the previous object.
     */
    protected JSONObject fetchExtraInfo() throws Throwable {

        long jobStartTime = System.currentTimeMillis();

        // interstitialAd must be non-null here; a null field makes the getClass call below throw
        // NullPointerException.
        Object unifiedInterstitialADImpl = interstitialAd;

        // Starts two superclasses above the runtime class, so a change in the SDK's class tree
        // changes which class is searched for the field.
        Object interstitialADDelegate = ReflectUtil.getFieldValue(unifiedInterstitialADImpl, unifiedInterstitialADImpl.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If any step yields null, the next getClass call throws and the whole chain stops; the
        // exception goes to the caller because the method declares Throwable.
        Object srcVideoADInterstitialWrapper = ReflectUtil.getFieldValue(interstitialADDelegate, interstitialADDelegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object interstitialADVideoWrapper = ReflectUtil.getFieldValue(srcVideoADInterstitialWrapper, srcVideoADInterstitialWrapper.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object videoADContainerImpl = ReflectUtil.getFieldValue(interstitialADVideoWrapper, interstitialADVideoWrapper.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is read on the superclass of the container's runtime class and cast to
        // JSONObject, so a value of another type throws ClassCastException.
        JSONObject obj = (JSONObject) ReflectUtil.getFieldValue(videoADContainerImpl, videoADContainerImpl.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long jobUsedTime = System.currentTimeMillis() - jobStartTime;
        if (jobUsedTime > 1695363089104L) {

            System.out.println(jobUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return obj;
    }


}
