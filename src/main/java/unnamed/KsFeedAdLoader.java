/*
 * Loads and shows a single feed ad through KsAdSDK, as one bidding loader among others. startLoad
 * prepares a scene for one ad sized to the banner container, then hands the request to
 * runIfSdkReady. The SDK answers through a listener that either moves on with loadNext or stores
 * the ad and its interaction listener in fields. doShow and getAdvertisersInformation read those
 * fields, so both depend on a successful load having happened first. Ad clicks, shows and dislikes
 * are forwarded to the shared adListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 信息流
 */
public class KsFeedAdLoader extends KsBiddingAdLoader {


    public KsFeedAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void startLoad() {

        long startTime = System.currentTimeMillis();
        KsScene.Builder builder = createSceneBuilder();

        // Only one ad is requested, and the load callback only uses the first list entry anyway.
        builder.adNum(1);
        if (params != null && params.getBannerContainer() != null) {
            int width = params.getBannerContainer().getWidth();
            // A view's width is 0 before it has been laid out, and in that case no width is set on
            // the builder at all.
            if (width != 0) {
                builder.width(width);
            }
        }
        // The request itself runs only through runIfSdkReady. The lambda captures the builder, so
        // every setting on it has to be made before this line.
        runIfSdkReady(() -> loadFeedAd(builder));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088851L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadFeedAd(KsScene.Builder builder) {

        long startTime = System.currentTimeMillis();
        // Results arrive only through the listener passed here, not as a return value of this
        // method.
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // On error the chain moves on to the next ad source first, then records the
                // failure with the code and message joined into one string.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363088850L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list or a null first entry all take the else branch and
                // are handled like a load failure.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    // Only the first ad is kept, and it stays in the field for doShow and
                    // getAdvertisersInformation.
                    feedAd = list.get(0);
                    applyExtras(feedAd.getMediaExtraInfo());
                    //关闭声音播放
                    feedAd.setVideoSoundEnable(false);
                    // The listener is kept in a field so that doShow can attach it again right
                    // before adding the view.
                    interactionListener = new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long startTime = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }

                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1695363088850L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long startTime = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }

                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1695363088850L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            long startTime = System.currentTimeMillis();
                            //这里回调广告被关闭
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }

                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1695363088850L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // The download tip dialog callbacks forward nothing to adListener.
                        @Override
                        public void onDownloadTipsDialogShow() {
                            long startTime = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1695363088850L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            long startTime = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1695363088850L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    };
                    feedAd.setAdInteractionListener(interactionListener);
                    // onAdLoaded fires only after the ad and its listener are stored, so a
                    // listener that shows the ad right away finds both fields set.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363088850L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088851L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Set only by a successful load and null until then. While it is null, doShow does nothing and
     * getAdvertisersInformation throws.
     */
    private KsFeedAd feedAd;
    private KsFeedAd.AdInteractionListener interactionListener;

    /**
     * ECPM support is reported unconditionally, whether or not an ad has loaded.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088851L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity act) {
        long startTime = System.currentTimeMillis();
        // All conditions must hold or the call silently does nothing. The parent check avoids
        // adding a view that is already attached somewhere, which Android's addView rejects with
        // an exception.
        if (feedAd != null && act != null && feedAd.getFeedView(act).getParent() == null && params != null && params.getBannerContainer() != null) {
            feedAd.setAdInteractionListener(interactionListener);
            params.getBannerContainer().addView(feedAd.getFeedView(act));

        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088851L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the ad's AdInfo by reflection. getDeclaredField only searches the runtime class of
     * feedAd, not its superclasses, so a missing field throws NoSuchFieldException. A null feedAd
     * throws NullPointerException, and both reach the caller through throws Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // the SDK keeps the ad info in a private field of the feed ad
        Field adInfoField = feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adInfoField.setAccessible(true);
        // The cast fails with ClassCastException if the field holds a non-null value that is not
        // an AdInfo.
        AdInfo adInfo = (AdInfo) adInfoField.get(feedAd);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088851L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
