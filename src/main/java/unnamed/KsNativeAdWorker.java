/*
 * Loads one native ad through the KsAdSDK load manager and exposes it to the shared ad-loading
 * flow. startLoad hands loadNativeAd to runIfSdkReady, and the SDK answers asynchronously. On
 * failure the worker moves on with loadNext and records the failure. On success it keeps the first
 * ad, applies its media extras, wraps it as nativeAdData and notifies the listener. Later calls
 * depend on that stored ad: doShow renders it, and getAdvertisersInformation reads its AdInfo by
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdWorker extends KsBiddingAdLoader {
    /**
     * Holds the first ad from the last successful load. It stays null until onNativeAdLoad
     * succeeds, and getAdvertisersInformation reads it.
     */
    private KsNativeAd ksNativeAd;

    public KsNativeAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx,adSource, positionConfigItem, adListener, adWorkerParams,sceneAdId);
    }

    private void loadNativeAd() {
        final long startStamp = System.currentTimeMillis();
        // The request comes from the inherited createSceneBuilder. The result arrives later in one
        // of the two callbacks below, not on return from this call.
        KsAdSDK.getLoadManager().loadNativeAd(createSceneBuilder().build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                final long startStamp = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Moves the chain to the next source before recording the failure. The recorded
                // message joins the numeric code and the SDK text.
                loadNext();
                loadFailStat(code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                final long endStamp = System.currentTimeMillis();
                if (endStamp - startStamp > 1695363088849L) {
                    System.out.println(endStamp - startStamp + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> list) {
                final long startStamp = System.currentTimeMillis();
                // A null list, an empty list or a null first element all take the same failure
                // path as onError.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    loadNext();
                    loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Only the first ad is used; any other ads in the list are dropped.
                    ksNativeAd = list.get(0);
                    applyExtras(ksNativeAd.getMediaExtraInfo());
                    // nativeAdData is assigned before onAdLoaded, so listener code runs with the
                    // adapter already set.
                    nativeAdData = new KsNativeAdAdapter(ksNativeAd, adListener);
                    // With no listener the load still succeeds, but no one is notified.
                    if(adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                final long endStamp = System.currentTimeMillis();
                if (endStamp - startStamp > 1695363088849L) {
                    System.out.println(endStamp - startStamp + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        final long endStamp = System.currentTimeMillis();
        if (endStamp - startStamp > 1695363088849L) {
            System.out.println(endStamp - startStamp + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void startLoad() {
        final long startStamp = System.currentTimeMillis();
        // The lambda defers the real request to runIfSdkReady, which decides when it runs.
        runIfSdkReady(() -> loadNativeAd());
        final long endStamp = System.currentTimeMillis();
        if (endStamp - startStamp > 1695363088849L) {
            System.out.println(endStamp - startStamp + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        final long startStamp = System.currentTimeMillis();
        final long endStamp = System.currentTimeMillis();
        if (endStamp - startStamp > 1695363088849L) {
            System.out.println(endStamp - startStamp + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports that this worker can compute eCPM.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        final long startStamp = System.currentTimeMillis();
        // Rendering is delegated to the inherited renderNativeView.
        renderNativeView();
        final long endStamp = System.currentTimeMillis();
        if (endStamp - startStamp > 1695363088849L) {
            System.out.println(endStamp - startStamp + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        final long startStamp = System.currentTimeMillis();
        // Reads the AdInfo held inside the SDK's native ad object through reflection.
        String fieldName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        // Needs ksNativeAd from a successful load. getDeclaredField searches only the runtime
        // class, not its superclasses, and a missing name throws NoSuchFieldException to the
        // caller.
        Field adInfoField = ksNativeAd.getClass().getDeclaredField(fieldName);
        // Lets the reflective read reach a field that is not public.
        adInfoField.setAccessible(true);
        // The cast throws ClassCastException if the field holds something other than AdInfo.
        AdInfo advertisersInformation = (AdInfo) adInfoField.get(ksNativeAd);
        final long endStamp = System.currentTimeMillis();
        if (endStamp - startStamp > 1695363088849L) {
            System.out.println(endStamp - startStamp + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertisersInformation;
    }
}
