/*
 * Runs the bidding flow for one ad position of the TTAdSdk: it asks a bid requester for a
 * server-side bid, keeps the returned ad markup in bidAdm, and puts that markup into the AdSlot it
 * builds. loadAfterInit picks bid mode or a plain load; a good bid goes to onS2sBidSuccess, and
 * every failure is moved to the main thread and ends in loadNext plus loss notices. After a round,
 * loadBiddingUrls sends win notices and loadBidTrackingUrls sends loss notices. The notice URLs
 * are filled in with the winner's price and source code. setAdvertisersEvent and applyRequestIds
 * copy fields from the SDK into mStatisticsAdBean. Subclasses supply the bid token and may set
 * renderControlEnabled or override getReflectionTarget.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.BiddingConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class CsjBiddingLoader extends AdLoader {
    /**
     * Stays false unless a subclass sets it. When true, buildAdSlot calls supportRenderControl on
     * the builder.
     */
    protected boolean renderControlEnabled = false;
    /**
     * Ad markup from the last server-side bid, set in processResponse even when the bid then
     * fails. buildAdSlot attaches it only when it is non-empty, and adjustBidPrice writes the
     * price into it.
     */
    protected String bidAdm;

    protected CsjBiddingLoader(
            Context context, AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener,
            AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    /**
     * Writes the final price into bidAdm before the base class adjusts the bid. A BiddingConfig
     * switch can skip that replacement, in which case only a log line is written.
     */
    @Override
    protected void adjustBidPrice() {
        // The price is derived in two divisions. For example, a biddingEcpm of 150000 gives 150000
        // / 1000.0 = 150, then 150 / 100.0 = 1.5, and that double is the text written into the
        // markup.
        double price = biddingEcpm / 1000.0 / 100.0;
        // When replacement is on, every match of the decoded token in bidAdm becomes the price
        // text. String.replace changes all matches, not just the first.
        if (!BiddingConfig.getInstance().isSkipAdmPriceReplace()) {
            bidAdm = bidAdm.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(price));
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + getSceneAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + price
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + getSceneAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The base class runs only after bidAdm has been edited, so any use it makes of the markup
        // sees the price already in place.
        super.adjustBidPrice();
    }

    /**
     * Builds the request for a single ad with deep links allowed and orientation value 1. Image
     * size is given in pixels and express-view size in dp, both taken from the app screen by
     * default.
     */
    protected AdSlot buildAdSlot() {

        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        // The reward user id and extra data come from base-class helpers, so a rewarded-video
        // server callback carries the same values this loader reports.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight))
                .setUserID(makeRewardCallbackUserid())  // 激励视频回调接口携带的UserId
                .setMediaExtra(makeRewardCallbackExtraData())  // 激励视频回调接口携带的extra字段
                .setOrientation(1);
        // Prime settings go in before the render-control and bid options, so those later calls
        // cannot be undone by applyCsjParams.
        applyCsjParams(builder);

        if (renderControlEnabled) {
            builder.supportRenderControl();
        }



        // withBid is only called when markup exists. A non-bidding load, or a bid that returned no
        // markup, therefore makes a normal request.
        if(!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Only splash ads with params and a banner container resize the slot. If the container has
        // not been laid out yet, its width or height reads 0.
        if(getAdSourceType() == AdSourceType.SPLASH && params != null) {
            final ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int containerWidth = bannerContainer.getWidth();
                int containerHeight = bannerContainer.getHeight();
                // Both sides must be positive before the container size replaces the screen size.
                // A 1080x0 container, for example, falls back to the screen values.
                if (containerWidth > 0 && containerHeight > 0) {
                    builder.setImageAcceptedSize(containerWidth, containerHeight);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(containerWidth), SizeUtils.px2dp(containerHeight));
                } else {
                    // This branch sets the same screen values the builder already had, so the
                    // result matches a slot with no container.
                    builder.setImageAcceptedSize(screenWidth, screenHeight);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight));
                }
            }
        }
        return builder.build();
    }

    /**
     * 穿山甲SDK的一些参数设置
     */
    protected void applyCsjParams(AdSlot.Builder builder) {
        // When prime mode is on in BiddingConfig, the target prime id and a random load sequence
        // id from the base class go onto the slot. Otherwise only a log line is written and the
        // slot is left unchanged.
        if (BiddingConfig.getInstance().isCsjPrimeEnabled()) {
            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetCSJPrimeId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + randomCsjSeqId);
            builder.setPrimeRit(targetCSJPrimeId).setAdloadSeq(randomCsjSeqId);
        }else{
            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Each call makes a new TTAdNative bound to this loader's context, taken from the SDK's shared
     * ad manager.
     */
    protected TTAdNative createAdNative2() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    /**
     * Tells the base class that this source can report an eCPM for price comparison.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }


    /**
     * Token sent to the bid requester. loadAfterInit calls it twice, once to test it and once to
     * send it, so it should return the same value both times.
     */
    protected abstract String getBidToken();

    /**
     * Marks this source as taking part in client-side bidding as well as the server-side request.
     */
    @Override
    protected boolean isSupportC2s() {
        return true;
    }



    /**
     * Sends a request to each win notice URL. It runs only when the bid returned win URLs and the
     * loader is in bidding mode.
     */
    @Override
    protected void loadBiddingUrls() {
        if (winNoticeUrls != null && isBiddingMode()) {
            // The URLs are stored as a JSON array string (see processResponse). A null parse
            // result means no requests are made.
            List<String> urls = JSON.parseArray(winNoticeUrls, String.class);
            if (urls != null) {
                for (String url : urls) {
                    // Each URL is a separate asynchronous request with no retry. Both callbacks
                    // only log, so a failed notice does not change loader state.
                    NetRequest request = NetRequest
                            .builder(AdCoreContext.getContext())
                            .url(url)
                            .success(response -> {
                                onBidUrlSuccess(response);
                            })
                            .fail(error -> {
                                onBidUrlError(error);
                            })
                            .build();
                    request.request();
                }
            }
        }

    }

    /**
     * Log-only callback for a finished win-notice request. The response body is not read.
     */
    private void onBidUrlSuccess(String response) {
        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    private void onBidUrlError(VolleyError error) {
        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * Sends loss notices after a round. Each URL has the winner's price and a short code for the
     * winner's source type filled in. It needs loss URLs and bidding mode.
     */
    @Override
    protected void loadBidTrackingUrls() {
        if (lossNoticeUrls != null && isBiddingMode()) {
            // Stays empty when no winner is known, so the source field in the URL is then filled
            // with nothing.
            String sourceType = "";
            if (winnerLoader != null) {
                // map the winner's source type to the code sent in the notice url
                sourceType = winnerLoader.getSource().getSourceType();
                // Compares the winner's source type against a fixed set of decoded names and swaps
                // in the code for the first match.
                if (sourceType.equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    sourceType = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    sourceType = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    sourceType = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    sourceType = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    sourceType = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    sourceType = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                } else {
                    // A source type that matches none of the names is sent as an empty value
                    // rather than its raw name.
                    sourceType = "";
                }
            }

            // The same JSON-array format as the win URLs. A null parse means no notices are sent.
            List<String> urls = JSON.parseArray(lossNoticeUrls, String.class);
            if (urls != null) {
                for (String url : urls) {
                    // Three replacements in a fixed order: a decoded token becomes a decoded
                    // value, a second token becomes winnerPrice, and a third becomes the mapped
                    // source code.
                    String finalUrl = url
                            .replace(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), StringDecoder.decode(new byte[]{},
                                    new byte[]{}))
                            .replace(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), String.valueOf(winnerPrice))
                            .replace(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), sourceType);
                    AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},
                            new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(winnerPrice) + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + sourceType);

                    // Each loss notice is sent on its own. Its outcome is only logged.
                    NetRequest request = NetRequest
                            .builder(AdCoreContext.getContext())
                            .url(finalUrl)
                            .success(response -> {
                                onLossUrlSuccess(response);
                            })
                            .fail(error -> {
                                onLossUrlError(error);
                            })
                            .build();
                    request.request();
                }
            }
        }

    }

    private void onLossUrlSuccess(String response) {
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    private void onLossUrlError(VolleyError error) {
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * Called when the server-side bid worked but the load then returned no ad. The base class runs
     * first, then loss notices are sent.
     */
    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        super.biddingS2sHadLoadGetNoAD();

        // Only one token is replaced here. There is no price or winner to fill in, because no
        // round was won.
        List<String> urls = JSON.parseArray(lossNoticeUrls, String.class);
        if (urls != null) {
            for (String url : urls) {
                String finalUrl = url
                        .replace(StringDecoder.decode(new byte[]{},
                                new byte[]{}), StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                // Logs the finished URL before sending it, which shows the value actually
                // requested.
                AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}) + finalUrl);
                NetRequest request = NetRequest
                        .builder(AdCoreContext.getContext())
                        .url(finalUrl)
                        .success(response -> {
                            onWinUrlSuccess(response);
                        })
                        .fail(error -> {
                            onWinUrlError(error);
                        })
                        .build();
                request.request();
            }
        }
    }



    /**
     * Log-only callbacks. The no-ad loss notices above are wired to these handlers.
     */
    private void onWinUrlSuccess(String response) {
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    private void onWinUrlError(VolleyError error) {
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * In bidding mode it fetches a server-side bid before any SDK load. Outside bidding mode it
     * goes straight to startLoad.
     */
    @Override
    protected void loadAfterInit() {
        if (isBiddingMode()) {
            // Without a token no bid can be requested, so the load fails at once with code 504.
            if (TextUtils.isEmpty(getBidToken())) {
                postLoadFailure(String.valueOf(504), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                return;
            }

            // The token, scene id, position id and ip are sent together. The callback may arrive
            // on any thread, so the success path is moved to the main thread.
            BidRequester.getInstance().requestBid(getBidToken(), sceneAdId, positionId, ip, new ResponseCallback<CSJS2SBiddingBean.Resp>() {

                @Override
                public void onSuccess(CSJS2SBiddingBean.Resp data) {
                    handleResponse(data);
                }

                public void handleResponse(final CSJS2SBiddingBean.Resp resp) {
                    // Processing the response on the main thread keeps bidAdm and the later SDK
                    // callbacks on one thread with the failure path.
                    MainThreadPoster.runOnMainThreadNow(() -> processResponse(resp));
                }

                private void processResponse(CSJS2SBiddingBean.Resp resp) {
                    // The numeric status is turned into text for the comparison below. The 512
                    // fallback only applies if that text is empty.
                    String statusCode = String.valueOf(resp.getStatusCode());
                    if (TextUtils.isEmpty(statusCode)) {
                        statusCode = String.valueOf(512);
                    }
                    bidAdm = resp.getAdm();
                    // A bid counts as good only if the status equals the decoded success value and
                    // the markup is non-empty. Anything else goes to postLoadFailure with the
                    // server's status.
                    if (StringDecoder.decode(new byte[]{},
                            new byte[]{}).equals(statusCode) && !TextUtils.isEmpty(bidAdm)) {
                        try {
                            // The price is parsed from its text form. A parse error, or any other
                            // exception inside the block, sets the status to 512 and drops to the
                            // failure path instead of reporting success.
                            double price = Double.parseDouble(String.valueOf(resp.getPrice()));
                            ProtocolStringList winNoticeUrlList = resp.getWinNoticeUrlList();
                            ProtocolStringList lossNoticeUrlList = resp.getLossNoticeUrlList();
                            onS2sBidSuccess(bidAdm, price, JSON.toJSONString(winNoticeUrlList), JSON.toJSONString(lossNoticeUrlList));
                            return;
                        } catch (Exception e) {
                            statusCode = String.valueOf(512);
                        }
                    }
                    // Uses the server's description if it has one, otherwise a decoded default
                    // message.
                    String desc = resp.getDesc();
                    postLoadFailure(statusCode, TextUtils.isEmpty(desc) ? StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}) : desc);

                }

                @Override
                public void onFail(String message) {
                    // A transport failure reports code 510, with a default message when none is
                    // given.
                    postLoadFailure(String.valueOf(510), TextUtils.isEmpty(message) ?
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}) : message);
                }
            });
        } else {
            // A non-bidding load skips the token check and the bid request completely.
            startLoad();
        }
    }

    /**
     * Every failure path goes through here, so failure handling always runs on the main thread.
     */
    private void postLoadFailure(final String statusCode, final String errorMessage) {
        MainThreadPoster.runOnMainThreadNow(() -> handleLoadFailure(statusCode, errorMessage));

    }

    /**
     * Does nothing after a timeout, because the timeout path has already moved the chain on.
     * Calling loadNext again would start the next source twice.
     */
    private void handleLoadFailure(String statusCode, String errorMessage) {
        if (isTimeOut) {
            return;
        }
        // The next source starts before the failure is recorded and the loss notices are sent.
        loadNext();
        loadFailStat(statusCode + StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + errorMessage);
        // Loss notices are sent even though this source never entered a bid round. The winner and
        // price are whatever the base class holds at this point.
        loadBidTrackingUrls();
    }


    /**
     * Copies two request ids from the SDK's map into the statistics bean. A null map does nothing.
     */
    protected void applyRequestIds(Map<String, Object> requestInfos) {
        if (requestInfos != null) {
            Object placementRequestId = requestInfos.get(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            Object csjRequestId = requestInfos.get(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + placementRequestId);
            AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + csjRequestId);

            // Only String values are stored. A missing key or a value of another type leaves the
            // bean's field as it was.
            if (placementRequestId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) placementRequestId);
            }
            if (csjRequestId instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) csjRequestId);
            }

        }
    }

    /**
     * Reads advertiser details from the SDK's ad info into the statistics bean.
     */
    @Override
    protected void setAdvertisersEvent() {
        JSONObject jsonObject = null;
        try {
            // Assumes the info is a JSONObject. A ClassCastException from this cast, like a JSON
            // parse error, is caught below.
            JSONObject advertisersInformation = ((JSONObject) getAdvertisersInformation());
            if (advertisersInformation != null && advertisersInformation.has(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}))) {
                // The nested object is built from a JSON string stored under one key. Two more
                // values are then copied into it from the outer object.
                jsonObject = new JSONObject(advertisersInformation.optString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
                jsonObject.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}), null));

            }
        } catch (Throwable e) {
            // Any error is logged, and the class name of the reflection target is recorded when a
            // subclass gives one.
            AppLogger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(getReflectionTarget() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getReflectionTarget().getClass().getName());
            }
        } finally {
            // The finally block runs even after an error. So if the nested object parsed but a
            // later put failed, the fields read so far still reach the bean.
            if (jsonObject != null) {
                mStatisticsAdBean.setAdAppName(jsonObject.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}), null));

                mStatisticsAdBean.setAdAppDeveloperName(jsonObject.optString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(jsonObject.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(jsonObject.optString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(jsonObject.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}), null));
            }
        }
    }

    /**
     * Returns null by default, so no class name is recorded. Subclasses override it to report the
     * object they read through reflection.
     */
    protected Object getReflectionTarget() {
        return null;
    }
}
