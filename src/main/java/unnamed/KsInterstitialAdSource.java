/*
 * Loads one interstitial ad through KsAdSDK's load manager, keeps the first ad returned, and shows
 * it later in a given Activity. Control runs from startLoad through runIfSdkReady into
 * loadInterstitialAd, and the SDK's load callbacks then choose between two paths. On failure they
 * call loadNext and loadFailStat. On success they store the ad, build an interaction listener that
 * forwards events to the framework's IAdListener, and report onAdLoaded. The fields ksAd and
 * adInteractionListener are written by that success callback and read by doShow and
 * getAdvertisersInformation, so both of those depend on a completed load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Interstitial source built on KsBiddingAdLoader; it supplies the load, show and advertiser-lookup
 * steps that the base class calls.
 */
public class KsInterstitialAdSource extends KsBiddingAdLoader {
    /**
     * Holds the first ad from the latest successful load and is null before one. doShow checks it
     * for null, but getAdvertisersInformation dereferences it directly, so that method needs a
     * successful load first.
     */
    private KsInterstitialAd ksAd;
    /**
     * Created once per successful load and attached to the ad both at load time and again in
     * doShow.
     */
    private KsInterstitialAd.AdInteractionListener adInteractionListener;

    public KsInterstitialAdSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }
    @Override
    protected void startLoad() {
        long start_time = System.currentTimeMillis();
        // Loading is passed as a method reference to the inherited runIfSdkReady rather than
        // called directly, so it runs under that method's SDK readiness handling.
        runIfSdkReady(this::loadInterstitialAd);
		long end_time = System.currentTimeMillis();
		if (end_time - start_time > 1695363088857L) {
			System.out.println(end_time - start_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    private void loadInterstitialAd() {
        long start_time = System.currentTimeMillis();
        // The request comes from the inherited createSceneBuilder. The outcome arrives only
        // through the anonymous listener below, not as a return value, so nothing after this call
        // can see the loaded ad.
        KsAdSDK.getLoadManager().loadInterstitialAd(createSceneBuilder().build(), new KsLoadManager.InterstitialAdListener() {

            @Override
            public void onRequestResult(int adNumber) {
                long start_time = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{})+ adNumber);
				long end_time = System.currentTimeMillis();
				if (end_time - start_time > 1695363088856L) {
					System.out.println(end_time - start_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> adList) {
                long start_time = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adList);
                // A null or empty list counts as a failed load. loadNext runs first so the next
                // source gets its turn, loadFailStat records the failure, and the early return
                // leaves ksAd with whatever value it had before.
                if (adList == null || adList.size() == 0) {
                    loadNext();
                    loadFailStat( StringDecoder.decode(new byte[]{}, new byte[]{}));
					long end_time = System.currentTimeMillis();
					if (end_time - start_time > 1695363088856L) {
						System.out.println(end_time - start_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
                    return;
                }
                // Only index 0 is used. With a list of three ads, the other two are dropped and
                // never shown.
                ksAd = adList.get(0);

                // Media extra info from the chosen ad is handed to the inherited applyExtras
                // before the framework is told the load succeeded.
                applyExtras(ksAd.getMediaExtraInfo());
                // Maps SDK events to framework events: clicks go to onAdClicked, shows to
                // onAdShowed, page dismissal to onAdClosed and skips to onSkippedVideo. The SDK's
                // own close and video start, end and error callbacks only log.
                adInteractionListener = new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        long start_time = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // adListener may be null, so each forwarding callback checks it before
                        // use.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
						long end_time = System.currentTimeMillis();
						if (end_time - start_time > 1695363088855L) {
							System.out.println(end_time - start_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
                    }

                    @Override
                    public void onAdShow() {
                        long start_time = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
						long end_time = System.currentTimeMillis();
						if (end_time - start_time > 1695363088856L) {
							System.out.println(end_time - start_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
                    }

                    @Override
                    public void onAdClosed() {
                        long start_time = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
						long end_time = System.currentTimeMillis();
						if (end_time - start_time > 1695363088856L) {
							System.out.println(end_time - start_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
                    }

                    @Override
                    public void onPageDismiss() {
                        long start_time = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
						long end_time = System.currentTimeMillis();
						if (end_time - start_time > 1695363088856L) {
							System.out.println(end_time - start_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        long start_time = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
						long end_time = System.currentTimeMillis();
						if (end_time - start_time > 1695363088856L) {
							System.out.println(end_time - start_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        long start_time = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
						long end_time = System.currentTimeMillis();
						if (end_time - start_time > 1695363088856L) {
							System.out.println(end_time - start_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
                    }

                    @Override
                    public void onVideoPlayStart() {
                        long start_time = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
						long end_time = System.currentTimeMillis();
						if (end_time - start_time > 1695363088856L) {
							System.out.println(end_time - start_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
                    }

                    @Override
                    public void onSkippedAd() {
                        long start_time = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
						long end_time = System.currentTimeMillis();
						if (end_time - start_time > 1695363088856L) {
							System.out.println(end_time - start_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
                    }
                };
                ksAd.setAdInteractionListener(adInteractionListener);
                // onAdLoaded is signalled last, after ksAd and the listener are both set. A show
                // that follows from this event therefore finds them ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
				long end_time = System.currentTimeMillis();
				if (end_time - start_time > 1695363088856L) {
					System.out.println(end_time - start_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
            }

            @Override
            public void onError(int code, String message) {
                long start_time = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
				long end_time = System.currentTimeMillis();
				if (end_time - start_time > 1695363088856L) {
					System.out.println(end_time - start_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
            }
        });
		long end_time = System.currentTimeMillis();
		if (end_time - start_time > 1695363088857L) {
			System.out.println(end_time - start_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }
    @Override
    protected AdSourceType getAdSourceType() {
        long start_time = System.currentTimeMillis();
        // Reports this source as the INTERACTION type, which is what the framework sees for
        // interstitials.
        AdSourceType adSourceType = AdSourceType.INTERACTION;
		long end_time = System.currentTimeMillis();
		if (end_time - start_time > 1695363088857L) {
			System.out.println(end_time - start_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return adSourceType;
    }
    @Override
    public boolean isSupportCalculateECPM() {
        long start_time = System.currentTimeMillis();
        long end_time = System.currentTimeMillis();
		if (end_time - start_time > 1695363088857L) {
			System.out.println(end_time - start_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
		long start_time = System.currentTimeMillis();
		// Reads the ad template held inside the SDK's ad object by reflection
		Field ksAdField = ksAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
		ksAdField.setAccessible(true);
		AdTemplate adModel = (AdTemplate) ksAdField.get(ksAd);
		// Yields null when the template is null or its adInfoList is empty; otherwise it takes
		// element 0.
		AdInfo info = adModel != null && adModel.adInfoList.size() > 0 ? adModel.adInfoList.get(0) : null;
		long end_time = System.currentTimeMillis();
		if (end_time - start_time > 1695363088857L) {
			System.out.println(end_time - start_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return info;
    }
    @Override
    protected void doShow(Activity activity) {
		long start_time = System.currentTimeMillis();
        // With no loaded ad or no Activity, the method returns without showing anything and
        // without notifying adListener.
        if (ksAd == null || activity == null) {
			long end_time = System.currentTimeMillis();
			if (end_time - start_time > 1695363088857L) {
				System.out.println(end_time - start_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
            return;
        }

        // The config starts from the builder defaults and only has its sound setting changed
        // below.
        KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder().build();
        // The listener is attached again right before showing, so the ad shown uses the listener
        // from the latest successful load.
        ksAd.setAdInteractionListener(adInteractionListener);
        //配置视频静音
        if (mutedConfig != 0) {
            // A mutedConfig of 0 skips this block and keeps the SDK default, 1 turns sound off,
            // and any other nonzero value turns it on. For example, 2 leads to
            // setVideoSoundEnable(true).
            ksVideoPlayConfig.setVideoSoundEnable(!((mutedConfig == 1)));
        }
        // The ad is displayed in the caller's Activity, and its events then reach adListener
        // through the interaction listener.
        ksAd.showInterstitialAd(activity, ksVideoPlayConfig);
		long end_time = System.currentTimeMillis();
		if (end_time - start_time > 1695363088857L) {
			System.out.println(end_time - start_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }
}
