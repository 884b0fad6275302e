/*
 * Loads rewarded-video ads through the GDT SDK and chooses between a plain load, client-side
 * bidding and server-to-server (S2S) bidding. On the S2S path, loadAfterInit gets a buyer id from
 * the SDK and asks GdtBiddingClient for a bid. It turns the first bid's price into an ecpm and
 * passes the token and notice URLs to onS2sBidSuccess, or records a failure and moves on with
 * loadNext. Later, win and loss notice URLs have their placeholders filled in and are fired
 * through NetRequest, and the responses are only logged. Subclasses build the ad with
 * createRewardVideoAd and report client-side bidding outcomes through the two abstract report
 * methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class GdtRewardVideoLoader extends AdLoader {

    /**
     * Set once in the constructor to MODE_S2S when AdLoaderConfig enables S2S bidding, otherwise
     * 0, and never changed afterwards, so every bidding branch in this class sees the mode that
     * held at construction.
     */
    protected final int biddingMode;
    /**
     * Held weakly so the loader does not keep an Activity alive; getActivity rebuilds it whenever
     * it is null or the Activity has been cleared.
     */
    protected WeakReference<Activity> activityRef;
    /**
     * URL markers replaced by sendTrackingRequest: indexPlaceholder takes the price in both win
     * and loss URLs, valuePlaceholder takes the loss source and countPlaceholder takes the reason
     * code, and the last two appear in loss URLs only.
     */
    private static final String indexPlaceholder = StringDecoder.decode(new byte[]{},
                new byte[]{});
        private static final String valuePlaceholder = StringDecoder.decode(new byte[]{},
                new byte[]{});
        private static final String countPlaceholder = StringDecoder.decode(new byte[]{},
                new byte[]{});

    /**
     * PROPERTY_BIDDING is compared with the inherited property field, MODE_S2S with biddingMode,
     * NO_PRICE marks a missing client bid price in applyEcpmPrice, and CODE_4 is the reason sent
     * after a failed S2S bid request.
     */
    public interface BiddingCode {
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        
        int MODE_S2S = 1;
        int PROPERTY_BIDDING = 5;
        int NO_PRICE = -1;
    }

    public GdtRewardVideoLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        biddingMode = com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig.getInstance().isS2SBiddingEnabled() ? BiddingCode.MODE_S2S : 0;
        // Resolves and caches the Activity early; the return value is ignored here.
        getActivity();
    }

    /**
     * Tries the Activity behind the loader's context first, then falls back to the top activity. A
     * null result is also wrapped, so get() keeps returning null and the lookup runs again on the
     * next call.
     */
    protected Activity getActivity() {
                
        if (activityRef == null || activityRef.get() == null) {
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity == null) {
                activity = ActivityUtils.getTopActivity();
            }
            activityRef = new WeakReference<>(activity);
        }
        return activityRef.get();
    }

    @Override
    protected boolean isBiddingModeS2s() {
        
        return biddingMode == BiddingCode.MODE_S2S;
    }

    /**
     * Called from biddingECPMLoss only in non-S2S bidding, with one of two source labels and the
     * winner price truncated to an int.
     */
    protected abstract void reportBiddingResult(String lossSource, int biddingLossReason);

    /**
     * Called from biddingECPMWin only in non-S2S bidding; S2S wins are announced through
     * loadBiddingUrls instead.
     */
    protected abstract void reportBiddingWin();

    /**
     * Only bidding loaders in S2S mode ask the server for a bid first. Every other loader clears
     * bid and bidPrice before startLoad, so values left from an earlier round cannot affect this
     * load.
     */
    @Override
    protected void loadAfterInit() {
        
        if (property == BiddingCode.PROPERTY_BIDDING) {
            if (biddingMode == BiddingCode.MODE_S2S) {
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<String, Object>());
                // Without a buyer id no bid request can be built, so the failure is recorded, the
                // next loader runs, and the S2S path stops here.
                if (TextUtils.isEmpty(buyerId)) {
                    loadFailStat(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    loadNext();
                    
                    return;
                }
                // The app id comes from getAppId2, so the source must be a GDTSource. Each outcome
                // of the request is handed to the main thread through MainThreadPoster before it
                // touches loader state.
                GdtBiddingClient.getInstance().requestBid(getAppId2(), positionId, buyerId, ip, new com.telmeno.core.base.net.NetCallback() {
                    @Override
                    public  void onSuccess(Object bidSourceResponse) {
                        
                        // onSuccess expects the bidding client to deliver a
                        // GDTS2SBiddingBean.Resp.
                        GDTS2SBiddingBean.Resp resp = (GDTS2SBiddingBean.Resp) bidSourceResponse;
                        MainThreadPoster.runOnMainThreadNow(() -> handleBidResponse(resp));
                        
                    }

                    private void handleBidResponse(GDTS2SBiddingBean.Resp resp) {
                        
                        String token = resp.getToken(); 
                        List<GDTS2SBiddingBean.SeatBid> seatbids = resp.getSeatbidList();
                        // Only the first bid of the first seat bid counts; an empty seat list or
                        // bid list falls through to the failure report below.
                        if (!seatbids.isEmpty()) {
                            List<GDTS2SBiddingBean.Bid> bids = seatbids.get(0).getBidList();
                            if (!bids.isEmpty()) {
                                GDTS2SBiddingBean.Bid bid = bids.get(0);
                                if (String.valueOf(bid.getPrice()) != null) {
                                    try {
                                        // The bid price is divided by 100 before use: a price of
                                        // 1250 gives an ecpm of 12.5.
                                        Double ecpm = bid.getPrice() / 100.0; 
                                        // The return skips the failure report. If anything in this
                                        // try throws, the exception is swallowed and control falls
                                        // through to the failure path with code 512.
                                        GdtRewardVideoLoader.this.onS2sBidSuccess(token, ecpm, bid.getNurl(), bid.getLurl());
                                        
                                        return;
                                    } catch (Exception e) {
                                        
                                    }
                                }
                            }
                        }
                        
                        // Code 512 is kept when the response has no usable bid and no nbr; a
                        // non-empty nbr replaces it.
                        String errorCode = String.valueOf(512);
                        String errorMsg = StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        // The nbr value is checked against a fixed set of codes, and each match
                        // appends its own text to errorMsg; an nbr that matches none is still sent
                        // as the code, with only the base message.
                        if (!TextUtils.isEmpty(resp.getNbr())) {
                            errorCode = resp.getNbr();
                            if (StringDecoder.decode(new byte[]{},
                                new byte[]{}).equals(errorCode)) {
                                errorMsg += StringDecoder.decode(new byte[]{},
                                new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{},
                                new byte[]{}).equals(errorCode)) {
                                errorMsg += StringDecoder.decode(new byte[]{},
                                new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{},
                                new byte[]{}).equals(errorCode)) {
                                errorMsg += StringDecoder.decode(new byte[]{},
                                new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{},
                                new byte[]{}).equals(errorCode)) {
                                errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{},
                                new byte[]{}).equals(errorCode)) {
                                errorMsg += StringDecoder.decode(new byte[]{},
                                new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{},
                                new byte[]{}).equals(errorCode)) {
                                errorMsg += StringDecoder.decode(new byte[]{},
                                new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{},
                                new byte[]{}).equals(errorCode)) {
                                errorMsg += StringDecoder.decode(new byte[]{},
                                new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{},
                                new byte[]{}).equals(errorCode)) {
                                errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{},
                                new byte[]{}).equals(errorCode)) {
                                errorMsg += StringDecoder.decode(new byte[]{},
                                new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{},
                                new byte[]{}).equals(errorCode)) {
                                errorMsg += StringDecoder.decode(new byte[]{},
                                new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{},
                                new byte[]{}).equals(errorCode)) {
                                errorMsg += StringDecoder.decode(new byte[]{},
                                new byte[]{});
                            }
                        }
                        // All failure routes meet in dispatchBidFailure: no usable bid, a no-bid
                        // reason, and transport errors from onFail.
                        dispatchBidFailure(errorCode, errorMsg);
                        
                    }

                    @Override
                    public  void onFail(String err) {
                        
                        // Transport failures use code 510 and pass on the client's error text
                        // unchanged.
                        dispatchBidFailure(String.valueOf(510), err);
                        
                    }

                    private void dispatchBidFailure(String errorCode, String errorMsg) {
                        
                        MainThreadPoster.runOnMainThreadNow(() -> handleBidFailure(errorCode, errorMsg));
                        
                    }

                    // The next loader is started before the failure stat is recorded. A loss
                    // notice then goes out with an empty source, price 0 (which leaves the price
                    // marker empty) and reason CODE_4, but only if lossNoticeUrls is set.
                    private void handleBidFailure(String errorCode, String errorMsg) {
                        
                        GdtRewardVideoLoader.this.loadNext();
                        GdtRewardVideoLoader.this.loadFailStat(errorCode + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + errorMsg);
                        sendTrackingRequest("", 0, BiddingCode.CODE_4);
                        
                    }
                });
            } else {
                bid = null;
                bidPrice = null;
                startLoad();
            }
        } else {
            bid = null;
            bidPrice = null;
            startLoad();
        }
        
    }

    /**
     * Sets the current source's ecpm from one of three inputs. In S2S mode it uses the field
     * this.bidPrice from the server bid, which the parameter of the same name shadows. In client
     * bidding the parameter is divided by 100 unless it is NO_PRICE, e.g. 3000 gives 30.0. Outside
     * bidding it parses realPrice, and a null or unparsable string leaves the price unchanged.
     */
    protected void applyEcpmPrice(int bidPrice, String realPrice) {
        if (property == BiddingCode.PROPERTY_BIDDING) {
            if (biddingMode == BiddingCode.MODE_S2S) {
                
                if (this.bidPrice != null) {
                    setCurADSourceEcpmPrice(this.bidPrice);
                }
            } else {
                if (bidPrice != BiddingCode.NO_PRICE) {
                    setCurADSourceEcpmPrice(bidPrice / 100d);
                }
            }
        } else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(realPrice));
            } catch (Exception e) {
            }
        }
    }
    @Override
    protected AdSourceType getAdSourceType() {
        
        return super.getAdSourceType();
    }

    public String getAppId2() {
        
        // Casts the source to GDTSource; the value is sent as the app id in the S2S bid request.
        return ((GDTSource) getSource()).getAppId();
    }
    @Override
    public boolean isSupportCache() {
        
        // Caching is allowed only while an Activity can be resolved; this call may look it up
        // again.
        return getActivity() != null;
    }
    @Override
    protected INativeAdRender wrapperRender(INativeAdRender source) {
        
        // Native renders are wrapped in ContainerNativeAdRender before use.
        return new ContainerNativeAdRender(source);
    }
    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender source) {
        
        // Interaction renders are wrapped in InteractionRenderWrapper.
        return new InteractionRenderWrapper(source);
    }

    /**
     * A mutedConfig of 0 leaves the volume to the SDK's default, 1 mutes the ad, and any other
     * non-zero value turns the volume on. With a bid token the token overload is always called
     * with a volume flag, so true is passed when none is configured. A null or empty token picks
     * the overloads without a token.
     */
    protected RewardVideoAD createRewardVideoAd(Context context, String posId, RewardVideoADListener adListener, String token) {
        
        Boolean volumeOn = null;
        if (mutedConfig != 0) {
            volumeOn = mutedConfig == 1 ? false : true;
        }
        RewardVideoAD rewardVideoAD = null;
        if (TextUtils.isEmpty(token)) {
            if (volumeOn == null) {
                rewardVideoAD = new RewardVideoAD(context, posId, adListener);
            } else {
                rewardVideoAD = new RewardVideoAD(context, posId, adListener, volumeOn);
            }
        } else {
            if (volumeOn != null) {
                rewardVideoAD = new RewardVideoAD(context, posId, adListener, volumeOn, token);
            } else {
                rewardVideoAD = new RewardVideoAD(context, posId, adListener, true, token);
            }
        }

        // Every ad built here carries the reward-callback user id and extra data, for server-side
        // reward verification.
        rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build());
        
        return rewardVideoAD;
    }

    /**
     * Copies the placement request id from the SDK's extra info into mStatisticsAdBean only when
     * the map is non-null and the value is a String; anything else leaves the bean unchanged.
     */
    protected void applyPlacementRequestId(Map<String, Object> extraInfo) {
        
        if (extraInfo != null) {
            Object placementRequestId = extraInfo.get(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            if (placementRequestId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) placementRequestId);
            }
        }
        
    }

    /**
     * Copies three top-level fields and two fields of a nested JSON string into a temporary
     * object, then into mStatisticsAdBean in the finally block. Because the copy sits in finally,
     * fields put before a failure are still written and later ones come out null. If the
     * information is not a JSONObject, the cast throws, advertisersInfo stays null and nothing is
     * set.
     */
    @Override
    protected void setAdvertisersEvent() {
        
        JSONObject advertisersInfo = null;
        try {
            JSONObject jsonObject = (JSONObject) getAdvertisersInformation();
            if (jsonObject != null) {
                advertisersInfo = new JSONObject();
                
                advertisersInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.optString(StringDecoder.decode(new byte[]{},
                                new byte[]{}), null));
                
                advertisersInfo.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), jsonObject.optString(StringDecoder.decode(new byte[]{},
                                new byte[]{}), null));
                
                advertisersInfo.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), jsonObject.optString(StringDecoder.decode(new byte[]{},
                                new byte[]{}), null));
                // The nested object is parsed from a string field, with a fallback string used
                // when that field is absent; a malformed value throws here and ends the copying.
                JSONObject extras = new JSONObject(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                new byte[]{})));
                
                advertisersInfo.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), extras.optString(StringDecoder.decode(new byte[]{},
                                new byte[]{}), null));
                
                advertisersInfo.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), extras.optString(StringDecoder.decode(new byte[]{},
                                new byte[]{}), null));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            
            AppLogger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            if (advertisersInfo != null) {
                mStatisticsAdBean.setAdAppName(advertisersInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(advertisersInfo.optString(StringDecoder.decode(new byte[]{},
                                new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(advertisersInfo.optString(StringDecoder.decode(new byte[]{},
                                new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(advertisersInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(advertisersInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
            
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader winLoader) {
        
        // The base win handling runs first; only non-S2S bidding then reports the win to the SDK.
        super.biddingECPMWin(winLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            reportBiddingWin();
        }
        
    }

    @Override
    protected void biddingECPMLoss(AdLoader lossLoader) {
        
        super.biddingECPMLoss(lossLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            // The loss source is one of two labels, chosen by whether the winning loader's source
            // type equals a fixed type. winnerPrice is truncated, so 12.9 is sent as 12.
            reportBiddingResult(lossLoader.getSource().getSourceType().equals(StringDecoder.decode(new byte[]{},
                                new byte[]{})) ?
                    StringDecoder.decode(new byte[]{}, new byte[]{}) :
                    StringDecoder.decode(new byte[]{},
                                new byte[]{}), (int) winnerPrice);
        }
        
    }

    /**
     * Fires the S2S win notice. The price marker gets winningPrice, or an empty string when it is
     * 0. The rewritten URL is stored back into winNoticeUrls, so a later call finds no marker left
     * to fill.
     */
    @Override
    protected void loadBiddingUrls() {
        
        if (winNoticeUrls != null && property == BiddingCode.PROPERTY_BIDDING && biddingMode == BiddingCode.MODE_S2S) {
            winNoticeUrls = winNoticeUrls.replace(indexPlaceholder, winningPrice == 0 ? "" : String.valueOf(winningPrice));
            NetRequest.builder(AdCoreContext.getContext())
                    .url(winNoticeUrls)
                    .success(response -> logBidSuccess(response))
                    .fail(error -> logBidError(error))
                    .build()
                    .request();
        }
        
    }

    private void logBidSuccess(String response) {
        
        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        
    }

    private void logBidError(VolleyError error) {
        
        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        
    }

    /**
     * Fires the S2S loss notice after filling three markers. A winPrice of 0 leaves the price
     * empty, and errorCode 4 fills the reason with "4". The result is written back to
     * lossNoticeUrls, so repeat calls reuse the already filled URL.
     */
    protected void sendTrackingRequest(String lossUrl, int winPrice, int errorCode) {
        
        if (lossNoticeUrls != null && property == BiddingCode.PROPERTY_BIDDING && biddingMode == BiddingCode.MODE_S2S) {
            lossNoticeUrls = lossNoticeUrls.replace(indexPlaceholder, winPrice == 0 ? "" : String.valueOf(winPrice))
                    .replace(valuePlaceholder, lossUrl)
                    .replace(countPlaceholder, String.valueOf(errorCode));
            AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrls);
            NetRequest.builder(AdCoreContext.getContext())
                    .url(lossNoticeUrls)
                    .success(response -> logTrackingSuccess(response))
                    .fail(error -> logTrackingError(error))
                    .build()
                    .request();
        }
        
    }

    private void logTrackingSuccess(String response) {
        
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        
    }

    private void logTrackingError(VolleyError error) {
        
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        
    }

    @Override
    protected void loadBidTrackingUrls() {
        
        // Reports the loss with the hashed source type of the winning loader, its price truncated
        // to an int, and reason 1.
        sendTrackingRequest(HashUtils.hash(winnerLoader.getSource().getSourceType()), (int) winnerPrice, 1);
        
    }

    /**
     * IAdListener2 receives the code and message in an ErrorInfo. A plain IAdListener gets the
     * no-argument callback, so the details are dropped. A null listener is skipped.
     */
    protected void notifyShowFailed(int code, String errorMsg) {
        
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, errorMsg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        
    }

    @Override
    protected boolean isSupportC2s() {
        
        
        // Returns true whatever biddingMode is.
        return true;
    }

}
