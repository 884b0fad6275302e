/*
 * Wraps a WindNativeAdData native ad in AbstractAdHolder so the rest of the program can read its
 * text, bind clicks and show its media. The title, description, icon URL and call-to-action text
 * are forwarded from the ad data, while the image URL list comes back null and isVideo is false.
 * initMediaView builds the media layout and, from the ad's pattern type, prepares either an
 * ImageView list or video mode. onBindClickViews then reads that state to bind images or the media
 * container, so initMediaView has to run first for media to appear. Exposure, click and
 * interaction-error events from the ad are passed to reportShow, reportClick and the listener.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.media.MediaViewLayout;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.sigmobcore.R;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.List;

public class SigmobNativeAd extends AbstractAdHolder<WindNativeAdData> {

    /**
     * Created only by initMediaView, so it is null before that call and getAdView returns null
     * until then.
     */
    private MediaViewLayout mediaView;
    /**
     * Set only for pattern types 2 and 3 and then holds exactly one ImageView; onBindClickViews
     * skips image binding while it is null.
     */
    private List<ImageView> imageViews;
    /**
     * True only after initMediaView sees pattern type 1; it decides whether onBindClickViews binds
     * the media container for video.
     */
    private boolean videoMode;

    public SigmobNativeAd(WindNativeAdData ad, IAdListener listener) {
        super(ad, listener);
    }

    @Override
    public void onInit() {
        long s = System.currentTimeMillis();
        // adData is destroyed here if present, and any exception it throws is swallowed, so
        // initialisation continues even if the release fails.
        if (adData != null) {
            try {
                adData.destroy();
            }catch (Exception e){

            }
        }
        // Every method in this class ends with the same elapsed-time check, which prints only when
        // the elapsed milliseconds exceed the fixed constant and never changes the result.
        long q = System.currentTimeMillis() - s;
        if (q > 1695363088921L) {
            System.out.println(q + StringDecoder.decode(new byte[]{},new byte[]{})); }
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Returns a drawable resource id, the ad tag image, rather than a layout resource.
        int adTagId = R.drawable.sceneadsdk_module_sigmob_ad_tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088921L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return adTagId;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = adData.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088921L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return title;
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String description = adData.getDesc();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088921L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return description;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String iconUrl = adData.getIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088921L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return iconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088921L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        // No image URLs are exposed; images reach the screen through bindImageViews in
        // onBindClickViews instead.
        return null;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        String ctaText = adData.getCTAText();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088921L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return ctaText;
    }

    @Override
    public boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088921L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        // Reports false even when initMediaView has set videoMode, so callers asking this method
        // always get false.
        return false;
    }

    @Override
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
        // Returns the same value as getTitle, the ad's title.
        String title = adData.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088921L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return title;
    }

    @Override
    public String getAdLogo() {
        long startTime = System.currentTimeMillis();
        // The logo text is whatever StringDecoder.decode returns for the two arrays.
        String adLogo = StringDecoder.decode(new byte[]{},new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088921L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return adLogo;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        MediaViewLayout adView = mediaView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088921L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
        return adView;
    }

    void initMediaView(Activity context) {
        long startTime = System.currentTimeMillis();
        // The layout fills the parent's width, wraps its content's height and is centred by
        // gravity in a FrameLayout parent.
        mediaView = new MediaViewLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        mediaView.setLayoutParams(params);

        // pattern types 3 and 2 are shown as an image, 1 as a video
        int patternType = adData.getAdPatternType();
        // Pattern types 2 and 3 place one ImageView, full width and wrapped height, in the media
        // container for later binding. Type 1 only sets videoMode, since the video view is
        // attached by bindMediaView. Any other value takes neither branch, so videoMode and
        // imageViews keep their earlier values.
        if (patternType == 3 || patternType == 2) {
            ImageView imageView = new ImageView(context);
            imageViews = new ArrayList<>();
            imageViews.add(imageView);
            mediaView.getMediaContainer().addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            videoMode = false;
            // The debug log is called with a null first argument and the decoded string as its
            // message.
            AppLogger.logDebug(null, StringDecoder.decode(new byte[]{},new byte[]{}));
        } else if (patternType == 1) {
            videoMode = true;
            AppLogger.logDebug(null,StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088921L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
    }


    @Override
    protected void onBindClickViews(ViewGroup container, List<View> clickViews) {
        long startTime = System.currentTimeMillis();
        // The same clickViews list is passed for both view-list arguments, and the listener
        // forwards exposure to reportShow and clicks to reportClick, so the holder's show and
        // click reporting depends on this binding happening.
        adData.bindViewForInteraction(container, clickViews, clickViews, null, new NativeADEventListener() {
            @Override
            public void onAdExposed() {
                long startTime = System.currentTimeMillis();
                reportShow();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363088921L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
            }

            @Override
            public void onAdClicked() {
                long startTime = System.currentTimeMillis();
                reportClick();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363088921L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
            }

            @Override
            public void onAdDetailShow() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363088921L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
            }

            @Override
            public void onAdDetailDismiss() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363088921L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
            }

            @Override
            public void onAdError(WindAdError windAdError) {
                long startTime = System.currentTimeMillis();
                // A null listener means the error is dropped. An IAdListener2 receives an
                // ErrorInfo built from the ad error's code and message, while a plain IAdListener
                // gets the no-argument onAdShowFailed.
                if (listener != null) {
                    if (listener instanceof IAdListener2) {
                        ((IAdListener2)listener).onAdShowFailed(new ErrorInfo(windAdError.getErrorCode(),windAdError.getMessage()));
                    }else {
                        listener.onAdShowFailed();
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363088921L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
            }
        });

        // Image binding happens only for image pattern types, and only after initMediaView;
        // bindImageViews is passed the one-element list and index 0.
        if (imageViews != null) {
            adData.bindImageViews(imageViews, 0);
        }
        // bindMediaView needs mediaView, which exists whenever videoMode is true, because both are
        // set in initMediaView; if that method was never called, videoMode is false and this step
        // is skipped.
        if (videoMode) {
            adData.bindMediaView(mediaView.getMediaContainer(), new WindNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoLoad() {
                    // All six video callbacks only run the timing check; no video event reaches
                    // the listener or the report methods.
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363088921L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
                }

                @Override
                public void onVideoError(WindAdError error) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363088921L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
                }

                @Override
                public void onVideoStart() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363088921L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
                }

                @Override
                public void onVideoPause() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363088921L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
                }

                @Override
                public void onVideoResume() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363088921L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
                }

                @Override
                public void onVideoCompleted() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363088921L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088921L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{})); }
    }

}
