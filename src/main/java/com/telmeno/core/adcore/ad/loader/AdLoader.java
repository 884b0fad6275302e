/*
 * Each network's subclass supplies loadAfterInit and doShow. load stamps the request start time
 * and then calls loadAfterInit. A failing subclass calls loadNext and records the failure with
 * loadFailStat. loadNext passes control to the loader's stratify group or, when it has none, to
 * the listener's onAdFailed. The StatisticsAdBean is seeded in the constructor with placement,
 * scene position and source, and it carries timings, error and eCPM through every step. For
 * bidding, onS2sBidSuccess stores the bid and price and then calls startLoad, and onBiddingEnd
 * sends the winner and the losers through their hooks.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdLayFactory;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.AbstractAdHolder;
import unnamed.AdStatisticsReporter;

/**
 * The base of every network's ad loader: it loads one ad of one source for a position, reports the load's
 * statistics, and on failure hands over to the next loader of its group.
 */
public abstract class AdLoader {
    protected final String AD_LOG_TAG = "AdLoader";
    /**
     * The runtime subclass's simple name, so log lines name the concrete network loader.
     */
    protected final String TAG = getClass().getSimpleName();

    protected final Context context;
    protected final Application application;
    protected final AdSource source;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    protected IAdListener adListener;
    protected final AdWorkerParams params;
    protected final String sceneAdId;
    protected final String positionId;
    protected final int positionType;
    protected int adStyle;
    /**
     * One bean per loader, created with it and filled across load, failure and bidding;
     * getStatisticsAdBean hands out this same object.
     */
    protected final StatisticsAdBean mStatisticsAdBean = new StatisticsAdBean();

    protected int mutedConfig;
    protected int property;
    protected String bidToken;
    protected String bid;
    protected String ip;
    protected String winNoticeUrl;
    protected String lossNoticeUrl;
    protected String winNoticeUrls;
    protected String lossNoticeUrls;
    protected AdLoader winnerLoader;
    protected double winnerPrice;
    protected double winnerEcpm;
    protected double secondPrice;
    protected double biddingEcpm;
    protected int winningPrice;
    protected boolean isTimeOut;
    protected boolean loadSucceed;
    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;
    protected String targetCSJPrimeId;
    protected int randomCsjSeqId;
    protected long bestWaiting;
    protected Double bidPrice;
    protected AbstractAdHolder<?> nativeAdData;

    private double ecpm;
    private boolean biddingMode;
    private SceneAdRequest sceneAdRequest;
    private AdLoaderStratifyGroup parentAdLoaderStratifyGroup;

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        // With a null context the core's Application is used; otherwise the context's application
        // context is cast to Application.
        this.application = context == null ? AdCoreContext.getApplication() : (Application) context.getApplicationContext();
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        // A null item leaves positionId null and type, style and property at 0, so a loader can be
        // built without a config.
        this.positionId = positionConfigItem == null ? null : positionConfigItem.getAdId();
        this.positionType = positionConfigItem == null ? 0 : positionConfigItem.getAdPositionType();
        this.adStyle = positionConfigItem == null ? 0 : positionConfigItem.getAdStyle();
        this.property = positionConfigItem == null ? 0 : positionConfigItem.getProperty();
        // Seeds the statistics before any load, so every later report carries placement, scene
        // position and source.
        mStatisticsAdBean.setPlacementId(positionId);
        mStatisticsAdBean.setAdPosId(sceneAdId);
        mStatisticsAdBean.setSourceId(source == null ? null : source.getSourceType());
    }

    /** Starts this loader's request. */
    public void load() {
        // The start time is taken before loadAfterInit, so the request duration in loadFailStat
        // includes the network call.
        mStatisticsAdBean.setStartRequestTime(System.currentTimeMillis());
        loadAfterInit();
    }

    protected abstract void loadAfterInit();

    public void show(Activity activity) {
        doShow(activity);
    }

    protected abstract void doShow(Activity activity);

    /** Hands the load over to the next loader of the group, or ends it in failure when none is left. */
    protected void loadNext() {
        // Inside a group, the group picks the next loader and its own FailListener reports the
        // end. A lone loader's listener gets whatever error the bean holds at this moment, and
        // after destroy the listener is null, so no one hears it.
        if (parentAdLoaderStratifyGroup != null) {
            parentAdLoaderStratifyGroup.loadNext(this);
        } else if (adListener != null) {
            adListener.onAdFailed(mStatisticsAdBean.getAdError());
        }
    }

    protected void loadFailStat(String message) {
        loadFailStat(-1, message);
    }

    protected void loadFailStat(int code, String message) {
        mStatisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        // The duration is finish minus the start set by load; for example, a start of 1000 and a
        // finish of 1350 record 350 ms.
        mStatisticsAdBean.setAdRequestTake(mStatisticsAdBean.getFinishRequestTime() - mStatisticsAdBean.getStartRequestTime());
        // The error is stored as code, a dash and the message, for example -1-timeout from the
        // one-argument form; for a group's last loader, this is the text its FailListener
        // receives.
        mStatisticsAdBean.setAdError(code + "-" + message);
        AdStatisticsReporter.reportAdError(mStatisticsAdBean);
    }

    protected void showFailStat(String message) {
        showFailStat(-1, message);
    }

    protected void showFailStat(int code) {
        showFailStat(code, null);
    }

    private void showFailStat(int code, String message) {
        // Only records the error on the bean; unlike loadFailStat, nothing is reported here.
        mStatisticsAdBean.setAdError(code + "-" + message);
    }

    /** The S2S bid was won: keep the ad markup, price and notice urls, then load the ad. */
    protected void onS2sBidSuccess(String adm, double price, String winNoticeUrls, String lossNoticeUrls) {
        this.bid = adm;
        this.winNoticeUrls = winNoticeUrls;
        this.lossNoticeUrls = lossNoticeUrls;
        this.winNoticeUrl = winNoticeUrls;
        this.lossNoticeUrl = lossNoticeUrls;
        // bidPrice keeps the bid's own price; setCurADSourceEcpmPrice then makes it this loader's
        // eCPM for ranking and statistics.
        this.bidPrice = price;
        setCurADSourceEcpmPrice(price);
        // The ad is requested only after the bid's data is stored, so startLoad can use bid and
        // the notice urls.
        startLoad();
    }

    /** Requests the ad from the network's SDK, directly or once the S2S bid is won. */
    protected void startLoad() {
    }

    public void destroy() {
        // Dropping the listener stops later callbacks from reaching the caller; withListener can
        // attach a new one.
        adListener = null;
    }

    /** Draws the loaded native ad into the caller's banner container in the position's style. */
    protected void renderNativeView() {
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (nativeAdData == null || container == null) {
            return;
        }
        // The render is chosen by adStyle and passed through wrapperRender so a subclass can wrap
        // it; the container is emptied before the ad's view goes in, so it shows only this ad.
        INativeAdRender render = wrapperRender(NativeAdLayFactory.getNativeAdRender(adStyle, context, container, nativeAdData));
        render.setNativeDate(nativeAdData);
        container.removeAllViews();
        container.addView(render.getAdContainer());
    }

    /** Shows the loaded native ad as an interstitial over the activity. */
    protected void renderNativeInteraction(Activity activity) {
        ViewGroup content = activity == null ? null : activity.findViewById(android.R.id.content);
        if (nativeAdData == null || content == null) {
            return;
        }
        IInteractionAdRender render = wrapperRender(NativeAdLayFactory.getInteractionRender(adStyle, activity, content, nativeAdData));
        render.setNativeDate(nativeAdData);
        // Unlike the banner, the interstitial is added on top of the activity's content without
        // removing what is already there.
        content.addView(render.getAdContainer());
    }

    /**
     * Returns the render as it is by default; there is an overload for each render kind, so a
     * network loader can decorate a render before it is filled.
     */
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return render;
    }

    protected void onAdShowed() {
    }

    protected void onResume() {
    }

    protected void onDestroy() {
    }

    protected void onStop() {
    }

    protected boolean isVideo() {
        return false;
    }

    /**
     * These capability flags default to false; a network loader that returns true opts into
     * caching or eCPM calculation.
     */
    public boolean isSupportCache() {
        return false;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    protected boolean isSupportC2s() {
        return false;
    }

    protected void setAdvertisersEvent() {
    }

    protected void adjustBidPrice() {
    }

    protected void loadBiddingUrls() {
    }

    protected void loadBidTrackingUrls() {
    }

    protected void biddingS2sHadLoadGetNoAD() {
    }

    protected void reportEcpm() {
    }

    protected void sendNotifyRequest() {
    }

    protected void reportBidResult() {
    }

    protected void biddingECPMWin(AdLoader loser) {
    }

    protected void biddingECPMLoss(AdLoader winner) {
        winnerLoader = winner;
        // Keeps the winner's eCPM times 100 without rounding, for example 12.5 gives 1250.0; a
        // null winner gives 0.
        winnerPrice = winner == null ? 0 : winner.getEcpm() * 100;
    }

    /**
     * Ends the bidding round of this loaded loader: the winner (highest eCPM) runs its win hook and win notices with
     * the runner-up's eCPM, each other one its loss hook and loss notices with the winner's. The winning price (and
     * the winner's price a loser sends) is in fen, the eCPM times 100, as the networks' notices take it.
     */
    public void onBiddingEnd(AdLoader winner, AdLoader runnerUp) {
        // The winner is read before any check, so it must not be null. The value is rounded to
        // whole fen for the winner and the losers alike; for example, an eCPM of 0.125 gives 12.5,
        // which Math.round turns into 13.
        winningPrice = (int) Math.round(winner.getEcpm() * 100);
        if (winner == this) {
            // With no runner-up the second price is 0; for example, a winner at 10.0 and a
            // runner-up at 8.0 leave the winner with secondPrice 8.0 and winningPrice 1000.
            secondPrice = runnerUp == null ? 0 : runnerUp.getEcpm();
            biddingECPMWin(runnerUp);
            reportEcpm();
            loadBiddingUrls();
        } else {
            // Losers keep the winner's eCPM unscaled here, while biddingECPMLoss keeps it times
            // 100 in winnerPrice.
            winnerEcpm = winner.getEcpm();
            biddingECPMLoss(winner);
            sendNotifyRequest();
            reportBidResult();
            loadBidTrackingUrls();
        }
    }

    public void setCurADSourceEcpmPrice(double price) {
        // The only setter of ecpm: the loader's ranking value and the bean's reported eCPM change
        // together.
        this.ecpm = price;
        mStatisticsAdBean.setAdEcpm(price);
    }

    public double getEcpm() {
        return ecpm;
    }

    /**
     * Same as getEcpm by default; ValidCachePool reads this one for cached ads, so an override
     * changes the eCPM they carry.
     */
    public double getEcpmByProperty() {
        return ecpm;
    }

    public boolean isBiddingMode() {
        return biddingMode;
    }

    protected boolean isBiddingModeS2s() {
        return false;
    }

    public void setBiddingMode(boolean biddingMode) {
        this.biddingMode = biddingMode;
    }

    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    protected String makeRewardCallbackUserid() {
        return "";
    }

    protected String makeRewardCallbackExtraData() {
        return makeRewardCallbackExtraData(false);
    }

    protected String makeRewardCallbackExtraData(boolean encode) {
        return "";
    }

    protected void debugToast(String message) {
        // Shown only when AdCoreContext reports debug, using the application context so the toast
        // does not depend on an activity.
        if (AdCoreContext.isDebug()) {
            Toast.makeText(application, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** The loaded ad as kept in the cache: this loader, with the listener of its new caller set later. */
    public AdLoader toCache() {
        return this;
    }

    /** Sets the listener the loader reports to; the worker gives each loader its own. */
    public AdLoader withListener(IAdListener adListener) {
        // Returns this so the call can follow toCache in a chain.
        this.adListener = adListener;
        return this;
    }

    public AdSource getSource() {
        return source;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionType;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public SceneAdRequest getSceneAdRequest() {
        return sceneAdRequest;
    }

    public void setSceneAdRequest(SceneAdRequest sceneAdRequest) {
        this.sceneAdRequest = sceneAdRequest;
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentAdLoaderStratifyGroup;
    }

    /**
     * Package-private; the AdLoaderStratifyGroup constructor sets it for each of its loaders.
     */
    void setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup group) {
        this.parentAdLoaderStratifyGroup = group;
    }
}
