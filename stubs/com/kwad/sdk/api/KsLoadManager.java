/* Stand-in for the Kuaishou ads SDK (not served by any registry): every ad load answers "no fill" through the caller's error callback, on the main thread; bidding tokens are empty; a drama (tube) page is an empty view whose lists come back empty; nothing reaches a network. */
package com.kwad.sdk.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeParam;
import com.kwad.sdk.api.tube.request.KSTubeLoadListener;
import com.kwad.sdk.api.tube.request.KSTubeResult;

import java.util.List;

public class KsLoadManager {

    static final int NO_FILL = -1;
    static final String NO_FILL_MESSAGE = "no fill";

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Always empty, whereas the real SDK returns a bidding token.
     */
    public String getBidRequestToken(KsScene scene) {
        return "";
    }

    /**
     * Each load here only posts onError with code -1 to the main looper; the real SDK requests ads
     * and can deliver them through the success callbacks.
     */
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        post(() -> listener.onError(NO_FILL, NO_FILL_MESSAGE));
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        post(() -> listener.onError(NO_FILL, NO_FILL_MESSAGE));
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        post(() -> listener.onError(NO_FILL, NO_FILL_MESSAGE));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        post(() -> listener.onError(NO_FILL, NO_FILL_MESSAGE));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        post(() -> listener.onError(NO_FILL, NO_FILL_MESSAGE));
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        post(() -> listener.onError(NO_FILL, NO_FILL_MESSAGE));
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        post(() -> listener.onError(NO_FILL, NO_FILL_MESSAGE));
    }

    /**
     * The scene and param are ignored; the page shows an empty FrameLayout and every tube request
     * succeeds with an empty list, never calling onError.
     */
    public KsTubePage loadTubePage(KsScene scene, KSTubeParam param) {
        return new EmptyTubePage();
    }

    /** A drama page: an empty view. */
    public static class EmptyPageFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }

    private static class EmptyTubePage implements KsTubePage {

        private final Fragment fragment = new EmptyPageFragment();

        /**
         * Ignores the listener, so no channel clicks or ad requests ever reach the caller.
         */
        @Override
        public void setPageInteractListener(InteractListener listener) {
        }

        @Override
        public KsContentPage loadTubeContentPage(KSTubeChannelData channel) {
            return new EmptyContentPage();
        }

        @Override
        public void requestTube(int pcursor, int pageSize, KSTubeLoadListener listener) {
            post(() -> listener.onSuccess(new KSTubeResult()));
        }

        @Override
        public void requestTube(List<Long> tubeIds, KSTubeLoadListener listener) {
            post(() -> listener.onSuccess(new KSTubeResult()));
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public boolean onBackPressed() {
            return false;
        }
    }

    private static class EmptyContentPage implements KsContentPage {

        private final Fragment fragment = new EmptyPageFragment();

        @Override
        public void setPageListener(PageListener listener) {
        }

        @Override
        public void setVideoListener(VideoListener listener) {
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public boolean onBackPressed() {
            return false;
        }
    }

    public interface FeedAdListener {

        void onError(int code, String message);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener {

        void onError(int code, String message);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface NativeAdListener {

        void onError(int code, String message);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface FullScreenVideoAdListener {

        void onError(int code, String message);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener {

        void onError(int code, String message);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface InterstitialAdListener {

        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface SplashScreenAdListener {

        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
