/*
 * Loads one draw ad through KsAdSDK and later shows it inside the banner container taken from
 * params. startLoad waits for runIfSdkReady, and then loadDrawAd requests the ad. The asynchronous
 * callback keeps the first ad and a newly built interaction listener in fields, then reports to
 * adListener. If the request fails or comes back empty, it calls loadNext and loadFailStat
 * instead. doShow and getAdvertisersInformation both read the stored drawAd, so they rely on a
 * load having succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsDrawAdapter extends KsBiddingAdLoader {
    /**
     * Set only in onDrawAdLoad to the first ad of the returned list. It stays null until a load
     * succeeds; doShow checks for that, while getAdvertisersInformation does not.
     */
    private KsDrawAd drawAd;
    /**
     * Created in onDrawAdLoad together with drawAd. doShow sets this same instance on the ad again
     * before attaching the view.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    public KsDrawAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, mPositionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Runs loadDrawAd through the inherited runIfSdkReady gate instead of calling it directly.
     */
    @Override
    protected void startLoad() {
        long startTime = System.currentTimeMillis();
        runIfSdkReady(this::loadDrawAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088853L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns true, which tells the base loader that this source supports eCPM calculation.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088853L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Attaches the view only when drawAd is loaded, the activity is non-null and the view has no
     * parent yet. Because of the parent check, a second call after a successful attach adds
     * nothing. A null params or banner container also leaves the view unattached, and no callback
     * fires in either case.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (drawAd != null && activity != null && drawAd.getDrawView(activity).getParent() ==null){
            if (params!=null && params.getBannerContainer()!=null) {

                // The listener is set again right before the view is added, so click and show
                // events from this view reach adListener.
                drawAd.setAdInteractionListener(interactionListener);
                params.getBannerContainer().addView(drawAd.getDrawView(activity));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088853L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the request from createSceneBuilder(). The result arrives later in exactly one of the
     * two callbacks below, and each failure path calls loadNext before loadFailStat.
     */
    private void loadDrawAd() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadDrawAd(createSceneBuilder().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                // Logs the error code and the message together, joined by fixed strings.
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // On error, control passes to loadNext. The failure stat then gets the code and
                // the message combined into one string.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363088852L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> list) {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first element is used. A null list, an empty list or a null first
                // element all go to the else branch as a failure.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    drawAd = list.get(0);
                    // Passes the ad's media extra info to the inherited applyExtras as soon as the
                    // ad is stored.
                    applyExtras(drawAd.getMediaExtraInfo());
                    // The five video callbacks only write a log line. Only onAdClicked and
                    // onAdShow forward events to adListener.
                    interactionListener = new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onVideoPlayStart() {
                            long startTime = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1695363088852L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayPause() {
                            long startTime = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1695363088852L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayResume() {
                            long startTime = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1695363088852L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            long startTime = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1695363088852L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayError() {
                            long startTime = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1695363088852L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            long startTime = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // adListener may be null, and then the click is only logged.
                            if (adListener!=null)
                            adListener.onAdClicked();
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1695363088852L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long startTime = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Forwards the SDK's show event as onAdShowed. This is the only place
                            // in this class that reports a show.
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1695363088852L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    };
                    // The listener is attached as soon as it is built, so the ad has it even
                    // before doShow runs.
                    drawAd.setAdInteractionListener(interactionListener);

                    // onAdLoaded fires only after drawAd and interactionListener are both stored,
                    // so a show started from this callback finds both ready.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // An empty or unusable result is handled like onError: the next source is
                    // tried and a failure stat is recorded.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363088852L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088853L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
    /**
     * Reads a field of the SDK's ad object by reflection, using a field name from StringDecoder.
     * If drawAd is null, getClass() throws NullPointerException. If no such field is declared on
     * that class, getDeclaredField throws NoSuchFieldException. The method declares Throwable, so
     * the caller handles either one.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Read the ad template from the draw ad by reflection
        Field declaredField = drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible lets get() read the field even if it is not public.
        declaredField.setAccessible(true);

        // The field value is cast to AdTemplate, so a value of another type would throw
        // ClassCastException here.
        AdTemplate adTemplate = (AdTemplate) declaredField.get(drawAd);
        AdInfo adInfo = null;
        // Returns null when the template is null or its adInfoList is empty. Otherwise it returns
        // the first AdInfo; for example, a list of two entries returns the element at index 0.
        if (adTemplate != null) {
            if (adTemplate.adInfoList.size() > 0) {
                adInfo = adTemplate.adInfoList.get(0);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088853L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;

    }
}
