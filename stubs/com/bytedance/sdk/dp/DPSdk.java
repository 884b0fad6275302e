/* Stand-in for the Pangle short-drama (DP) SDK (not served by any registry): start reports success; drama lists come back empty and a drama, news or draw page is an empty view; nothing reaches a network. */
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DPSdk {

    private static final IDPWidgetFactory FACTORY = new IDPWidgetFactory() {

        @Override
        public void requestAllDrama(int page, int count, boolean sortByNew, DramaCallback callback) {
            answerEmpty(callback);
        }

        @Override
        public void requestDrama(List<Long> dramaIds, DramaCallback callback) {
            answerEmpty(callback);
        }

        @Override
        public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
            // Only the index is kept: getCurrentDramaIndex returns it until setCurrentDramaIndex
            // changes it, and the page never plays, unlike the DP SDK's.
            return new DramaWidget(params.index);
        }

        @Override
        public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
            return new DramaWidget(0);
        }

        @Override
        public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
            return new DramaWidget(0);
        }

        @Override
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            return new DramaWidget(0);
        }
    };

    public static void init(Context context, String settingsFileName, DPSdkConfig config) {
    }

    /**
     * Reports success at once, before returning, even without init; the DP SDK can report failure.
     */
    public static void start(StartListener listener) {
        listener.onStartComplete(true, "");
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }

    /**
     * onError never fires: any page or ID list gets an empty list and map, unlike the DP SDK's
     * catalogue.
     */
    private static void answerEmpty(IDPWidgetFactory.DramaCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new ArrayList<>(), new HashMap<>()));
    }

    public interface StartListener {

        void onStartComplete(boolean isSuccess, String message);
    }

    /** The page of a drama: an empty view. */
    public static class DramaFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }

    private static class DramaWidget implements IDPWidget {

        private final Fragment fragment = new DramaFragment();
        private int currentDramaIndex;

        DramaWidget(int currentDramaIndex) {
            this.currentDramaIndex = currentDramaIndex;
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public void seekTo(long position) {
        }

        @Override
        public void refresh() {
        }

        @Override
        public void scrollToTop() {
        }

        @Override
        public boolean canBackPress() {
            return true;
        }

        @Override
        public void backRefresh() {
        }

        @Override
        public void destroy() {
        }

        @Override
        public int getCurrentDramaIndex() {
            return currentDramaIndex;
        }

        @Override
        public void setCurrentDramaIndex(int index) {
            currentDramaIndex = index;
        }
    }
}
