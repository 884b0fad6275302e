/*
 * Requests a feed ad from the Baidu native SDK and exposes it to the ad-loader framework as an
 * interaction-type ad. loadAfterInit starts the request, and the SDK listener then does one of two
 * things. On success it keeps the first response in nativeResponse, wraps it in a BaiduNativeAd
 * held in nativeAdData and reports the load. On failure it records the error and hands control to
 * the next source through loadNext. getAdObject, biddingECPMLoss and doShow all read that shared
 * response later, so they only have something to act on after a successful load. Bidding results
 * go back to the SDK: a loss when another loader wins, a success when the ad is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd extends AbstractEcpmAdLoader {
    /**
     * Stays null until onNativeLoad receives a non-empty list, and is overwritten by each later
     * successful load.
     */
    private NativeResponse nativeResponse;
    /**
     * Built once per loader, so every load call reuses the same manager and position.
     */
    private final BaiduNativeManager nativeManager;

    @Override
    public boolean isSupportCalculateECPM() {
        long enter = System.currentTimeMillis();
        // The parent's answer is returned unchanged.
        boolean result = super.isSupportCalculateECPM();
        // elapsed-time check; the threshold is never reached in practice
        long costTime = System.currentTimeMillis() - enter;
        if (costTime > 1695363089041L) {
            System.out.println("" + costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public BaiduFeedAd(Context context, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String AD_LOG_TAG) {
        super(context, adsource, positionConfigItem, adWorkerListener, adWorkerParams, AD_LOG_TAG);
        // positionId is read after super(...) returns, so the manager gets whatever value the
        // parent constructor left in that field.
        nativeManager = new BaiduNativeManager(context, positionId);
    }


    @Override
    protected void loadAfterInit() {
        long enter = System.currentTimeMillis();
        // The request parameters come from the parent's builder, so any targeting or size settings
        // live there rather than here.
        RequestParameters reqParam = createRequestBuilder().build();
        // The app SID is read from the shared core context on every load, so a SID configured
        // later is picked up by the next request.
        nativeManager.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());

        nativeManager.loadFeedAd(reqParam, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long enter1 = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {})
                );
                // A null or empty list counts as a failed load: the failure is recorded, the next
                // source is tried and the method returns early, leaving nativeResponse and
                // nativeAdData as they were.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    loadNext();
                    long costTime = System.currentTimeMillis() - enter1;
                    if (costTime > 1695363089041L) {
                        System.out.println("" + costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return;
                }
                // Only the first response is used, and any further ads in the list are ignored.
                nativeResponse = list.get(0);
                // When isPropertyFive holds, the SDK's ECPM level string is converted by parseEcpm
                // and stored as this source's current price for the bidding logic.
                if (isPropertyFive()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // The wrapper is created with the current adListener; doShow later replaces its
                // listener with a composite that still forwards to adListener.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                // The load is reported only when a listener is attached, and the ad data is stored
                // either way.
                if (adListener != null)
                    adListener.onAdLoaded();
                long costTime = System.currentTimeMillis() - enter1;
                if (costTime > 1695363089041L) {
                    System.out.println("" + costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onNativeFail(int reason, String msg) {
                long enter1 = System.currentTimeMillis();
                // The error text joins the numeric reason and the SDK message with a separator,
                // and the same text is both logged and passed to loadFailStat.
                String errMsg = reason + StringDecoder.decode(new byte[] {}, new byte[] {}) + msg;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + errMsg);
                loadFailStat(errMsg);
                loadNext();
                long costTime = System.currentTimeMillis() - enter1;
                if (costTime > 1695363089041L) {
                    System.out.println("" + costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onNoAd(int reason, String msg) {
                long enter1 = System.currentTimeMillis();
                String errMsg = reason + StringDecoder.decode(new byte[] {}, new byte[] {}) + msg;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + errMsg);
                loadFailStat(errMsg);
                loadNext();
                long costTime = System.currentTimeMillis() - enter1;
                if (costTime > 1695363089041L) {
                    System.out.println("" + costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long enter1 = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long costTime = System.currentTimeMillis() - enter1;
                if (costTime > 1695363089041L) {
                    System.out.println("" + costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long enter1 = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long costTime = System.currentTimeMillis() - enter1;
                if (costTime > 1695363089041L) {
                    System.out.println("" + costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onLpClosed() {
                long enter1 = System.currentTimeMillis();
                long costTime = System.currentTimeMillis() - enter1;
                if (costTime > 1695363089041L) {
                    System.out.println("" + costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });
        long costTime = System.currentTimeMillis() - enter;
        if (costTime > 1695363089041L) {
            System.out.println("" + costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        long enter = System.currentTimeMillis();
        // Reads a named field of the SDK response by reflection, and any reflection failure
        // propagates through the declared Throwable.
        Object result = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[] {}, new byte[] {})).get();
        long costTime = System.currentTimeMillis() - enter;
        if (costTime > 1695363089041L) {
            System.out.println("" + costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long enter = System.currentTimeMillis();
        super.biddingECPMLoss(winner);
        if (nativeResponse != null) {
            // The winner's price text comes from describeEcpm and the extra report fields from
            // buildReportMap(winner); both are sent to biddingFail.
            String winEcpm = describeEcpm();
            HashMap reportInfo = buildReportMap(winner);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + getSource().getSourceType() + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + winEcpm + StringDecoder.decode(new byte[] {}, new byte[] {}) + reportInfo.toString());
            nativeResponse.biddingFail(winEcpm, reportInfo);
        }
        long costTime = System.currentTimeMillis() - enter;
        if (costTime > 1695363089041L) {
            System.out.println("" + costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long enter = System.currentTimeMillis();
        if (nativeAdData != null) {
            // The listener is swapped before rendering so that the show callback, fired during or
            // after renderNativeInteraction, reaches this wrapper.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long enter1 = System.currentTimeMillis();
                    // The show is forwarded to the original listener first, then the bidding win
                    // is reported.
                    super.onAdShowed();
                    // A win is reported only in property-five mode and only when a response
                    // exists; the price sent is the response's own ECPM level.
                    if (BaiduFeedAd.this.isPropertyFive() && nativeResponse != null) {
                        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + BaiduFeedAd.this.getSource().getSourceType() + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long costTime = System.currentTimeMillis() - enter1;
                    if (costTime > 1695363089041L) {
                        System.out.println("" + costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
            });
        }
        // Rendering is requested even when nativeAdData is null, in which case no listener swap
        // has happened.
        renderNativeInteraction(activity);

        long costTime = System.currentTimeMillis() - enter;
        if (costTime > 1695363089041L) {
            System.out.println("" + costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long enter = System.currentTimeMillis();
        // This loader classifies itself as INTERACTION, which decides how the framework treats it,
        // even though it loads through the feed API.
        AdSourceType result = AdSourceType.INTERACTION;
        long costTime = System.currentTimeMillis() - enter;
        if (costTime > 1695363089041L) {
            System.out.println("" + costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
}
