/*
 * Loads ads from a Sigmob-backed source, and in bidding mode first runs a server-to-server bid and
 * later sends win and loss notices. In bidding mode, loadAfterInit asks BidClient for a bid using
 * the source's app id, the position id and the SDK token. The reply is moved to the main thread:
 * the first bid of the first seat bid becomes an s2s bid success, and anything else takes the
 * failure path, which moves on to the next loader and sends the loss notice. Outside bidding mode
 * it calls startLoad directly. reportEcpm and reportBidResult fill placeholders in the notice URL
 * fields inherited from AdLoader with an encrypted price and status values, then fire them with
 * NetRequest.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.RequestCallback;
import com.telmeno.core.sigmobcore.SigmobSource;
import com.sigmob.windad.WindAds;

import java.math.BigDecimal;
import java.util.List;

/**
 * Abstract: the actual ad loading comes from subclasses through startLoad and the AdLoader
 * machinery, while this class adds the bid round before it and the notice reporting after it.
 */
public abstract class SigmobBidLoader extends AdLoader {
    // placeholders substituted into the notice URL templates
    private static final String ecpmToken =       StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Replaced only in the loss notice URL, by the win value computed in reportBidResult (2 or
     * 2000).
     */
    private static final String timeoutToken =    StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Replaced in the loss notice URL by the numeric status code, and also written into the loss
     * debug log line.
     */
    private static final String statusToken =  StringDecoder.decode(new byte[] {}, new byte[] {});

    public SigmobBidLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }

    /**
     * Reads the token from the shared WindAds instance on every call, so each bid request carries
     * the token current at that moment.
     */
    private String fetchSdkToken() {
        long prof_start_6 = System.currentTimeMillis();
        String r = WindAds.sharedAds().getSDKToken();
        long prof_cost_6 = System.currentTimeMillis() - prof_start_6;
        if (prof_cost_6 > 1695363088916l) {
            System.out.println(prof_cost_6 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return r;
    };

    @Override
    protected void loadAfterInit() {
        long prof_start_6 = System.currentTimeMillis();
        // The bidding flag alone picks the path: a bid request first, or a plain load with no
        // notices sent from here.
        if (isBiddingMode()) {
            // BidClient's callbacks do not touch loader state themselves; both outcomes are handed
            // to the main thread through dispatchResponse or dispatchFailure first.
            BidClient.getInstance().requestBid(((SigmobSource) getSource()).getAppId(), positionId, fetchSdkToken(), new RequestCallback() {
                @Override
                public void onSuccess(Object response) {
                    long prof_start_6 = System.currentTimeMillis();
                    // The response is cast to BidResponse3, so any other response type throws a
                    // ClassCastException here instead of reaching the failure path.
                    dispatchResponse((BidResponse3) response);
                    long prof_cost_6 = System.currentTimeMillis() - prof_start_6;
                    if (prof_cost_6 > 1695363088916l) {
                        System.out.println(prof_cost_6 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
                public void dispatchResponse(BidResponse3 response3) {
                    long prof_start_6 = System.currentTimeMillis();
                    // Posting through MainThreadPoster keeps the timeout check and every loader
                    // callback on the main thread.
                    MainThreadPoster.runOnMainThreadNow(() -> handleBidResponse(response3));
                    long prof_cost_6 = System.currentTimeMillis() - prof_start_6;
                    if (prof_cost_6 > 1695363088916l) {
                        System.out.println(prof_cost_6 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
                private void handleBidResponse(BidResponse3 response) {
                    long prof_start_6 = System.currentTimeMillis();
                    // Once the loader has timed out, a late reply is dropped: no success, no
                    // failure statistic and no loss notice.
                    if (isTimeOut) {
                        long prof_cost_6 = System.currentTimeMillis() - prof_start_6;
                        if (prof_cost_6 > 1695363088916l) {
                            System.out.println(prof_cost_6 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        return;
                    }
                    final String bidId = response.bidId;
                    List<BidResponse3.SeatBid> seatBids = response.seatBids;
                    if (seatBids != null && !seatBids.isEmpty()) {
                        // Only the first seat bid and its first bid are read; any further bids in
                        // the reply are ignored.
                        BidResponse3.SeatBid seatBid = seatBids.get(0);
                        List<BidResponse3.SeatBid.Bid> bids = seatBid.bids;
                        if (bids != null && !bids.isEmpty()) {
                            BidResponse3.SeatBid.Bid bid = bids.get(0);
                            final String seatBidPrice = bid.price;
                            // A null or empty price skips parsing and falls through to the failure
                            // call below.
                            if (!TextUtils.isEmpty(seatBidPrice)) {
                                try {
                                    // For example "1.25" parses to 1.25, while "abc" throws
                                    // NumberFormatException, which is caught and leads to the
                                    // failure path.
                                    double price = Double.parseDouble(seatBidPrice);
                                    // Passes the bid id, parsed price and the bid's own win and
                                    // loss notice URLs; an exception thrown inside onS2sBidSuccess
                                    // is also swallowed by the catch and ends in dispatchFailure.
                                    onS2sBidSuccess(bidId, price, bid.winNoticeUrl, bid.lossNoticeUrl);
                                    long prof_cost_6 = System.currentTimeMillis() - prof_start_6;
                                    if (prof_cost_6 > 1695363088916l) {
                                        System.out.println(prof_cost_6 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                    }
                                    return;
                                } catch (Exception ignored) {}
                            }
                        }
                    }
                    // Reached when seat bids or bids are missing, the price is empty, or parsing
                    // failed; the server's noBidReason becomes the error code.
                    dispatchFailure(response.noBidReason, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    long prof_cost_6 = System.currentTimeMillis() - prof_start_6;
                    if (prof_cost_6 > 1695363088916l) {
                        System.out.println(prof_cost_6 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
                // Shared by the no-bid case and the transport failure, so both go through the same
                // main-thread handler.
                private void dispatchFailure(String errCode, String errMsg) {
                    long prof_start_6 = System.currentTimeMillis();
                    MainThreadPoster.runOnMainThreadNow(() -> handleBidFailure(errCode, errMsg));
                    long prof_cost_6 = System.currentTimeMillis() - prof_start_6;
                    if (prof_cost_6 > 1695363088916l) {
                        System.out.println(prof_cost_6 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
                private void handleBidFailure(String errCode, String errMsg) {
                    long prof_start_6 = System.currentTimeMillis();
                    // Same late-reply guard as for a response: after a timeout nothing is
                    // reported.
                    if (isTimeOut) {
                        long prof_cost_6 = System.currentTimeMillis() - prof_start_6;
                        if (prof_cost_6 > 1695363088916l) {
                            System.out.println(prof_cost_6 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        return;
                    }
                    // Order matters: the next loader starts first, then the failure statistic
                    // joins code and message, then the loss notice is attempted, which only goes
                    // out if a loss URL exists.
                    loadNext();
                    loadFailStat(errCode + StringDecoder.decode(new byte[] {}, new byte[] {}) + errMsg);
                    reportBidResult();
                    long prof_cost_6 = System.currentTimeMillis() - prof_start_6;
                    if (prof_cost_6 > 1695363088916l) {
                        System.out.println(prof_cost_6 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
                @Override
                public void onFailure(String errMsg) {
                    long prof_start_6 = System.currentTimeMillis();
                    // A transport-level failure has no server reason, so the fixed code "504" is
                    // sent in its place.
                    dispatchFailure(String.valueOf(504), errMsg);
                    long prof_cost_6 = System.currentTimeMillis() - prof_start_6;
                    if (prof_cost_6 > 1695363088916l) {
                        System.out.println(prof_cost_6 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
            });
        } else {
            // Without bidding, no bid request is made and the load starts at once.
            startLoad();
        }
        long prof_cost_6 = System.currentTimeMillis() - prof_start_6;
        if (prof_cost_6 > 1695363088916l) {
            System.out.println(prof_cost_6 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    protected void reportEcpm() {
        long prof_start_6 = System.currentTimeMillis();
        // Needs both a win notice URL and bidding mode; otherwise nothing is sent and no log is
        // written.
        if (winNoticeUrl != null && isBiddingMode()) {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
            // The eCPM is scaled by 100 before sending, e.g. 1.5 becomes 150.0, and
            // BigDecimal.valueOf(150.0).toString() yields "150.0".
            double v = getEcpmByProperty() * 100.0;
            String ecpm = BigDecimal.valueOf(v).toString();
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + getSource().getSourceType() + StringDecoder.decode(new byte[] {}, new byte[] {}) + ecpm);
            // The price string is encrypted with the Sigmob app key of this loader's source before
            // it goes into the URL.
            String encryptedEcpm = CryptoUtils.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), ecpm);
            // The field itself is overwritten with the filled URL, so it no longer holds the
            // template afterwards.
            winNoticeUrl = winNoticeUrl.replace(ecpmToken, encryptedEcpm);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + winNoticeUrl);
            // Fire-and-forget: success and error only lead to a debug log, and no retry is made.
            NetRequest.builder(AdCoreContext.getContext())
                    .url(winNoticeUrl)
                    .listener(response -> this.onEcpmReported(response))
                    .errorListener(error -> this.onEcpmReportFailed(error))
                    .build()
                    .request();
        }
        long prof_cost_6 = System.currentTimeMillis() - prof_start_6;
        if (prof_cost_6 > 1695363088916l) {
            System.out.println(prof_cost_6 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    /**
     * Only logs; the response body is not read.
     */
    private void onEcpmReported(String response) {
        long prof_start_6 = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
        long prof_cost_6 = System.currentTimeMillis() - prof_start_6;
        if (prof_cost_6 > 1695363088916l) {
            System.out.println(prof_cost_6 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    /**
     * Only logs; the Volley error is not inspected or rethrown.
     */
    private void onEcpmReportFailed(VolleyError error) {
        long prof_start_6 = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
        long prof_cost_6 = System.currentTimeMillis() - prof_start_6;
        if (prof_cost_6 > 1695363088916l) {
            System.out.println(prof_cost_6 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    protected void reportBidResult() {
        long prof_start_6 = System.currentTimeMillis();
        // Same guard pattern as reportEcpm, but keyed on the loss notice URL.
        if (lossNoticeUrl != null && isBiddingMode()) {
            AppLogger.logDebug(StringDecoder.decode(new byte[] {}, new byte[] {}) + sceneAdId, StringDecoder.decode(new byte[] {}, new byte[] {}));
            AdLoaderStratifyGroup parentGroup = getParentAdLoaderStratifyGroup();
            // Starts at 2 and becomes 2000 when the parent stratify group has already finished or
            // this loader timed out.
            int win = 2;
            if ((parentGroup != null && parentGroup.isFinished()) || isTimeOut) {
                win = 2000;
            }
            // 10001 stays when there is no winner loader or its source type matches none of the
            // six compared values.
            int status = 10001;
            if (winnerLoader != null) {
                // maps the winning loader's source type to the status code sent in the notice
                String sourceType = winnerLoader.getSource().getSourceType();
                // The comparisons run in order and the first match sets the status, so the branch
                // order decides the code when values overlap.
                if (sourceType.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    status = 2;
                } else if (sourceType.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    status = 3;
                } else if (sourceType.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    status = 5;
                } else if (sourceType.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    status = 4;
                } else if (sourceType.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    status = 6;
                } else if (sourceType.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    status = 1;
                }
            }
            AppLogger.logDebug(StringDecoder.decode(new byte[] {}, new byte[] {}) + sceneAdId, StringDecoder.decode(new byte[] {}, new byte[] {}) + win + StringDecoder.decode(new byte[] {}, new byte[] {}) + statusToken + StringDecoder.decode(new byte[] {}, new byte[] {}) + status);
            // winningPrice is used as an int and sent without the ×100 scaling that reportEcpm
            // applies.
            int finalEcpm = winningPrice;
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + getSource().getSourceType() + StringDecoder.decode(new byte[] {}, new byte[] {}) + finalEcpm);
            String encryptedEcpm = CryptoUtils.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), String.valueOf(finalEcpm));
            // All three placeholders are filled in one chain, e.g. a timed-out loader beaten by a
            // source mapped to 3 gets win 2000 and status 3 plus the encrypted price.
            lossNoticeUrl = lossNoticeUrl.replace(ecpmToken, encryptedEcpm)
                    .replace(timeoutToken, String.valueOf(win))
                    .replace(statusToken, String.valueOf(status));
            AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + lossNoticeUrl);
            // Fire-and-forget like the win notice; the outcome is only logged.
            NetRequest.builder(AdCoreContext.getContext())
                    .url(lossNoticeUrl)
                    .listener(response -> this.onBidResultReported(response))
                    .errorListener(error -> this.onBidResultFailed(error))
                    .build()
                    .request();
        }
        long prof_cost_6 = System.currentTimeMillis() - prof_start_6;
        if (prof_cost_6 > 1695363088916l) {
            System.out.println(prof_cost_6 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    /**
     * Logs the successful notice; the response body is unused.
     */
    private void onBidResultReported(String response) {
        long prof_start_6 = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        long prof_cost_6 = System.currentTimeMillis() - prof_start_6;
        if (prof_cost_6 > 1695363088916l) {
            System.out.println(prof_cost_6 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    /**
     * Logs the failed notice; the error is not acted on.
     */
    private void onBidResultFailed(VolleyError error) {
        long prof_start_6 = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        long prof_cost_6 = System.currentTimeMillis() - prof_start_6;
        if (prof_cost_6 > 1695363088916l) {
            System.out.println(prof_cost_6 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * eCPM calculation is claimed only in bidding mode, matching the two notice methods, which
     * also require bidding mode.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long prof_start_6 = System.currentTimeMillis();
        boolean r = isBiddingMode();
        long prof_cost_6 = System.currentTimeMillis() - prof_start_6;
        if (prof_cost_6 > 1695363088916l) {
            System.out.println(prof_cost_6 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return r;
    }
}
