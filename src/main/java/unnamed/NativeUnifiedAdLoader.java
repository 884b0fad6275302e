/*
 * Adapts the com.qq.e native unified ad SDK to the loader base class. startLoad creates a
 * NativeUnifiedAD, with or without the bid token, and asks it for one ad. The listener handles
 * both outcomes. On no fill it reports tracking, tries the next source and records the failure. On
 * success it keeps the first ad, records its eCPM, wraps it for rendering, marks the load as
 * succeeded and notifies adListener. The bidding, rendering, lifecycle and reflection methods all
 * work on that stored ad, so they only have an effect after a successful load.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyle29;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class NativeUnifiedAdLoader extends GdtRewardVideoLoader {

    /**
     * The first ad of the most recent successful load, and null until then. Every method
     * null-checks it except extractRawJson.
     */
    private NativeUnifiedADData nativeUnifiedAd;


    public NativeUnifiedAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }



    /**
     * Sends the loss notification with winPrice, the fixed code 1 and lossReason. Nothing happens
     * when no ad has loaded.
     */
    @Override
    protected void reportBiddingResult(String lossReason, int winPrice) {
        long t2 = System.currentTimeMillis();
        if (nativeUnifiedAd != null) {
            // The debug line joins the source type, positionId, lossReason and winPrice, with
            // decoded label strings between them.
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + lossReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);

            nativeUnifiedAd.sendLossNotification(winPrice, 1, lossReason);
        }
        long elapsed = System.currentTimeMillis()-t2;
        if( elapsed>1695363089108L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void startLoad() {
        long t75 = System.currentTimeMillis();
        NativeADUnifiedListener nativeListener = new NativeADUnifiedListener(){
            @Override
            public void onNoAD(AdError adError) {
                long t74 = System.currentTimeMillis();
                // Reports a tracking request with an empty string, zero and BiddingCode.CODE_3 for
                // this no-fill.
                sendTrackingRequest("", 0, BiddingCode.CODE_3);
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorCode() +StringDecoder.decode(new byte[]{}, new byte[]{}) +adError.getErrorMsg());
                // The next source is tried before the failure stat, which holds the error code and
                // message, is recorded.
                loadNext();
                loadFailStat(adError.getErrorCode()+StringDecoder.decode(new byte[]{}, new byte[]{}) +adError.getErrorMsg());
                long elapsed = System.currentTimeMillis()-t74;
                if( elapsed>1695363089107L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long t77 = System.currentTimeMillis();
                // A null or empty list is handled like no fill, but only loadNext runs: no
                // tracking request and no failure stat.
                if(list == null || list.isEmpty()){
                    loadNext();
                    long elapsed = System.currentTimeMillis()-t77;
                    if( elapsed>1695363089107L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first entry is used, which matches loadData(1) requesting a single ad.
                nativeUnifiedAd = list.get(0);
                int price = nativeUnifiedAd.getECPM();
                // The SDK's eCPM and eCPM level are stored first; isSupportCalculateECPM relies on
                // this price.
                applyEcpmPrice(price, nativeUnifiedAd.getECPMLevel());
                applyPlacementRequestId(nativeUnifiedAd.getExtraInfo());

                // The ad is wrapped together with sceneAdId, the source type, positionId and
                // adListener; doShow later replaces this wrapper's listener.
                nativeAdData = new TencentNativeAd(nativeUnifiedAd,sceneAdId,getSource().getSourceType(),positionId,adListener);
                // loadSucceed is set before onAdLoaded fires, so the listener already sees a
                // loaded state.
                loadSucceed = true;
                if(adListener!=null){
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis()-t77;
                if( elapsed>1695363089107L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        NativeUnifiedAD nativeUnifiedAD = null;
        // TextUtils.isEmpty is true for both null and "", so either value uses the constructor
        // without a bid token.
        if(TextUtils.isEmpty(bid)) {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, nativeListener);
        }else{
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, nativeListener,bid);
        }
        // Requests exactly one ad; the result arrives in the listener above.
        nativeUnifiedAD.loadData(1);

        long elapsed = System.currentTimeMillis()-t75;
        if( elapsed>1695363089108L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }




    /**
     * Always true, so loaded ads of this type may be cached.
     */
    @Override
    public boolean isSupportCache(){
        long t8 = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-t8;
        if( elapsed>1695363089108L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Always true, because onADLoaded supplies a price from getECPM.
     */
    @Override
    public boolean isSupportCalculateECPM(){
        long t8 = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-t8;
        if( elapsed>1695363089108L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        long t2 = System.currentTimeMillis();
        if(nativeUnifiedAd != null) {
            nativeUnifiedAd.sendWinNotification(winningPrice);
        }
        long elapsed = System.currentTimeMillis()-t2;
        if( elapsed>1695363089108L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void doShow(Activity activity) {
        long t5 = System.currentTimeMillis();
        // The listener is swapped only when a wrapper exists. Rendering below runs in every case.
        if(nativeAdData != null){
            // Wraps adListener with a null second listener; onAdShowed only defers to the parent
            // behaviour.
            CompositeAdListener listener = new CompositeAdListener(adListener, null){
                @Override
                public void onAdShowed() {
                    long t5 = System.currentTimeMillis();
                    super.onAdShowed();
                    long elapsed = System.currentTimeMillis()-t5;
                    if( elapsed>1695363089108L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
            nativeAdData.setListener(listener);
        }
        renderNativeView();
        long elapsed = System.currentTimeMillis()-t5;
        if( elapsed>1695363089108L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender adRender) {
        long t2 = System.currentTimeMillis();
        if(adRender instanceof NativeAdStyle29){
            fillAppInfo((NativeAdStyle29)adRender);
        }
        INativeAdRender streightRender = super.wrapperRender(adRender);
        long elapsed = System.currentTimeMillis()-t2;
        if( elapsed>1695363089108L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return streightRender;
    }

    /**
     * Copies the version name, author name, privacy agreement and permissions URL from
     * getAppMiitInfo into the adapter. Nothing is copied when the ad or that info is null.
     */
    public void fillAppInfo(NativeAdStyle29 adapter){
        long t2 = System.currentTimeMillis();
        if(nativeUnifiedAd != null && nativeUnifiedAd.getAppMiitInfo() != null) {
            adapter.setAdAppVersionName(nativeUnifiedAd.getAppMiitInfo().getVersionName());
            adapter.setAdAppAuthorName(nativeUnifiedAd.getAppMiitInfo().getAuthorName());
            adapter.setAdAppPrivacyAgreement(nativeUnifiedAd.getAppMiitInfo().getPrivacyAgreement());
            adapter.setAdAppPermissions(nativeUnifiedAd.getAppMiitInfo().getPermissionsUrl());
        }
        long elapsed = System.currentTimeMillis()-t2;
        if( elapsed>1695363089108L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    @Override
    protected void onResume() {
        long t2 = System.currentTimeMillis();
        super.onResume();
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.resume();
        }
        long elapsed = System.currentTimeMillis()-t2;
        if( elapsed>1695363089108L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void onDestroy() {
        long t2 = System.currentTimeMillis();
        super.onDestroy();
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
        }
        long elapsed = System.currentTimeMillis()-t2;
        if( elapsed>1695363089108L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long t2 = System.currentTimeMillis();
        JSONObject rootJsonObject = extractRawJson();
        long elapsed = System.currentTimeMillis()-t2;
        if( elapsed>1695363089108L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rootJsonObject;
    }


    // Reads the raw ad JSON out of the SDK's internal objects by reflection.
    protected JSONObject extractRawJson() throws Throwable{
        // A loaded ad is needed: when nativeUnifiedAd is null, getClass() throws
        // NullPointerException, which leaves through the throws clause.
        long t9 = System.currentTimeMillis();
        // Step one reads a named field declared on the ad object's own class.
        Object nativeUnifiedADDataImpl =ReflectUtil.getFieldValue(nativeUnifiedAd,nativeUnifiedAd.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Step two reads a named field declared on the class of the object from step one.
        Object nativeUnifiedData =ReflectUtil.getFieldValue(nativeUnifiedADDataImpl,nativeUnifiedADDataImpl.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Step three reads the field from the superclass of that object and casts it to
        // JSONObject. A value that is not JSON causes a ClassCastException.
        JSONObject rootJsonObject = (JSONObject)ReflectUtil.getFieldValue(nativeUnifiedData,nativeUnifiedData.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis()-t9;
        if( elapsed>1695363089108L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rootJsonObject;
    }
}
