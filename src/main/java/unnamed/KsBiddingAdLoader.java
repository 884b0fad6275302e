/*
 * Loads Kuaishou ads either directly or through server-to-server bidding. In bidding mode it
 * builds a scene, asks the SDK for a bid request token, and sends the token through
 * KuaiShouBiddingClient. A winning reply is stored as JSON in bidResponse and passed with its
 * price and notice URLs to onS2sBidSuccess, and createSceneBuilder later attaches that JSON to the
 * scene. Failures are moved onto the main thread, where they advance to the next source, record
 * stats and send the loss notice, unless the load has already timed out. reportEcpm and
 * sendNotifyRequest fill markers in the win and loss notice URLs and send them through NetRequest.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 快手服务端竞价广告加载基类
 */

public abstract class KsBiddingAdLoader extends AdLoader {

    /**
     * Written into the loss notice URL when the winning loader's source type equals one specific
     * decoded name; every other source uses SOURCE_TYPE_SECOND.
     */
    private static final int SOURCE_TYPE_FIRST = 1;

    private static final int SOURCE_TYPE_SECOND = 2;

    /**
     * JSON text of the first bid after it is rewritten; set only on a successful bid and read by
     * createSceneBuilder, so a scene built after a bid carries it.
     */
    protected String bidResponse;

    public KsBiddingAdLoader(Context context, AdSource loadAdSource,
                             PositionConfigBean.PositionConfigItem positionConfigBean, IAdListener adListener,
                             AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, loadAdSource, positionConfigBean, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        // Outside bidding mode no token or bid request is made and loading starts at once.
        if (isBiddingMode()) {
            final String token = fetchBidToken();
            // An empty token, which includes the null returned when the SDK load manager is
            // missing, fails with code 504 before any network call.
            if (TextUtils.isEmpty(token)) {
                postFailure(String.valueOf(504),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            // onSuccess casts the response to Resp, so any other response type would throw
            // ClassCastException inside the callback.
            KuaiShouBiddingClient.getInstance().bidWithConfig(token, positionId, ip, new NetCallback() {
                @Override
                public void onSuccess(Object response) {
                    handleResponse((KuaiShouS2SBiddingBean.Resp) response);
                }

                public void handleResponse(KuaiShouS2SBiddingBean.Resp response) {
                    KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = response.getKsOriginResponse();
                    String errorCode = String.valueOf(ksOriginResponse.getResult());
                    String errorMessage = ksOriginResponse.getErrorMsg();

                    List<KuaiShouS2SBiddingBean.AdBids> adBidsList = ksOriginResponse.getAdBidsList();
                    // Every break leaves this block and falls through to the failure handling
                    // below it; only the fully successful path returns from inside.
                    lbcKsOriginResponse:
                    {
                        //竞价失败
                        if (ksOriginResponse.getResult() != 1 || adBidsList.isEmpty()) {
                            break lbcKsOriginResponse;
                        }
                        // Only the first bid in the list is used; any later bids are ignored.
                        KuaiShouS2SBiddingBean.AdBids bestBid = adBidsList.get(0);

                        if (TextUtils.isEmpty(String.valueOf(bestBid.getBidEcpm()))) {
                            break lbcKsOriginResponse;
                        }
                        // The decoded marker in the win notice URL is replaced with the value of
                        // getEcpm, so the URL carries the actual price.
                        String bidUrl = bestBid.getWinNoticeUrl();
                        long bidEcpm = bestBid.getEcpm();
                        if (!TextUtils.isEmpty(bidUrl)) {
                            bidUrl = bidUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(bidEcpm));
                        }

                        try {
                            // Rebuilds the first bid with bidEcpm set to that eCPM and the
                            // rewritten win URL, so the serialized JSON carries both values.
                            KuaiShouS2SBiddingBean.KsOriginResponse updatedResponse = ksOriginResponse.toBuilder().setAdBids(0, ksOriginResponse.getAdBids(0).toBuilder().setBidEcpm(bidEcpm).setWinNoticeUrl(bidUrl).build()).build();
                            bidResponse = JsonFormat.printToString(updatedResponse);
                            // The eCPM is divided by 100.0 to get the price; for example 1250
                            // gives 12.5.
                            Double bidPrice = Double.valueOf(bestBid.getEcpm() / 100.0);
                            String lossUrl = bestBid.getLossNoticeUrl();
                            onS2sBidSuccess(bidResponse, bidPrice, bidUrl, lossUrl);
                        } catch (Exception e) {
                            // Any exception while rebuilding or serializing becomes failure code
                            // 512 with a fixed decoded message, replacing the server's values.
                            errorCode = String.valueOf(512);
                            errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break lbcKsOriginResponse;
                        }
                        return;
                    }
                    // Fallbacks make sure the failure always has a code (512) and a message, even
                    // when the server left them empty.
                    if (TextUtils.isEmpty(errorCode)) {
                        errorCode = String.valueOf(512);
                    }
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    postFailure(errorCode, errorMessage);
                }

                @Override
                public void onFail(String message) {
                    // A transport failure is reported with code 510 and the client's own message.
                    postFailure(String.valueOf(510), message);
                }
            });
        } else {
            startLoad();
        }
    }

    /**
     * When the SDK load manager is missing, the runnable is skipped and the chain moves to the
     * next source with a recorded failure.
     */
    protected void runIfSdkReady(Runnable runnable) {
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        runnable.run();
    }

    @Override
    protected void reportEcpm() {
        // Nothing is sent until a win notice URL is known; two decoded markers are replaced with
        // getEcpmByProperty and secondPrice.
        if (winNoticeUrl != null) {
            AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getEcpmByProperty());
            String url = winNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(getEcpmByProperty())).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(secondPrice));
            AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            NetRequest.requestBuilder(AdCoreContext.getContext()).url(url)
                              .success(result -> handleC2sSuccess(result))
                              .fail(error -> handleC2sError(error))
                              .build().request();
        }
    }

    /**
     * The result is only logged, with no retry.
     */
    private void handleC2sSuccess(String result) {
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Errors are only logged, with no retry and no effect on the load.
     */
    private void handleC2sError(VolleyError error) {
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void sendNotifyRequest() {
        // Called both by the base class and by handleFailure, and does nothing when no loss notice
        // URL is set.
        if (lossNoticeUrl != null) {
            String adSource = winnerLoader.getSource().getSourceType();
            // For example, if the winner's source equals the first decoded name, sourceType
            // becomes 1 and from keeps its initial value. Any other source gives 2, and from is
            // picked from three names or a default.
            int sourceType = SOURCE_TYPE_SECOND;
            if (adSource.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                sourceType = SOURCE_TYPE_FIRST;
            }
            String from = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (sourceType == SOURCE_TYPE_SECOND) {
                if (adSource.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    from = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (adSource.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    from = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (adSource.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    from = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    from = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            // Three decoded markers are replaced in order with winnerEcpm, the numeric source type
            // and the chosen from value.
            String url = lossNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(winnerEcpm))
                             .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(sourceType))
                             .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), from);
            AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrl);
            AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            NetRequest.requestBuilder(AdCoreContext.getContext()).url(url)
                              .success(result -> handleNotifySuccess(result))
                              .fail(error -> handleNotifyError(error))
                              .build().request();
        }
    }

    private void handleNotifySuccess(String result) {
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void handleNotifyError(VolleyError error) {
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * eCPM calculation is offered only when the loader runs in bidding mode.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return isBiddingMode();
    }

    /**
     * Routes failures through MainThreadPoster so handleFailure runs on the main thread, whichever
     * thread the bid callback used.
     */
    private void postFailure(String errorCode, String errorMessage) {
        MainThreadPoster.runOnMainThreadNow(() -> handleFailure(errorCode, errorMessage));
    }

    private void handleFailure(String errorCode, String errorMessage) {
        // A failure that arrives after the timeout flag is set does not advance the chain, record
        // stats or send a loss notice.
        if (isTimeOut) {
            return;
        }
        loadNext();
        loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
        sendNotifyRequest();
    }

    protected KsScene.Builder createSceneBuilder() {
        // Long.parseLong throws NumberFormatException when positionId is not a plain number.
        KsScene.Builder sceneBuilder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> map = new HashMap<>();
        // Two decoded keys carry the reward callback user id and extra data into the scene.
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackUserid());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackExtraData());
        sceneBuilder.rewardCallbackExtraData(map);
        // The bid response is attached only after a successful bid, so a scene built before one
        // carries no bid data.
        if (!TextUtils.isEmpty(bidResponse)) {
            sceneBuilder.setBidResponse(bidResponse);
        }

        return sceneBuilder;
    }

    /**
     * Returns null when the SDK is not ready; loadAfterInit then fails with code 504 just as it
     * does for an empty token.
     */
    private String fetchBidToken() {
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }

        KsScene ksScene = createSceneBuilder().build();
        return KsAdSDK.getLoadManager().getBidRequestToken(ksScene);
    }

    @Override
    protected void setAdvertisersEvent() {
        AdInfo adInfo;
        try {
            // Any Throwable from fetching or casting the ad info is logged, and the statistics are
            // left unchanged.
            adInfo = (AdInfo) this.getAdvertisersInformation();
        } catch (Throwable e) {
            e.printStackTrace();
            AppLogger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (adInfo != null) {
            if (adInfo.adBaseInfo != null) {

                // App ads record their name, developer and package; other ads use the product name
                // as the app name. The description is set in both cases.
                if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                    mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                    mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                    mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
                } else {
                    mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
                }
                mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
            }
        }
    }

    protected void applyExtras(Map<String, Object> result) {
        // A null map or a missing value leaves the placement request id unchanged.
        if (result != null) {
            Object resultValue = result.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (resultValue != null) {
                mStatisticsAdBean.setPlacementRequestId(resultValue.toString());
            }
        }
    }

    @Override
    protected boolean isSupportC2s() {
        // Client-side bidding is reported as supported in every mode, unlike eCPM calculation.
        return true;
    }
}
