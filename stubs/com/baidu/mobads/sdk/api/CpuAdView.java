// Stand-in for the Baidu ad SDK (not served by any registry): the content-page view; it stays a plain empty view and requests nothing.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import java.util.Map;

public class CpuAdView extends RelativeLayout {
    /**
     * The listener is never called here, unlike Baidu's view, which reports load errors and clicks
     * to it.
     */
    public CpuAdView(Context context, String sourceId, int channelId, CPUWebAdRequestParam param, CpuAdViewInternalStatusListener listener) {
        super(context);
    }

    public void requestData() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public boolean onKeyBackDown(int keyCode, KeyEvent event) {
        return false;
    }

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String error);

        void onAdClick();

        void onAdImpression(String impression);

        void onContentClick();

        void onContentImpression(String impression);

        void onLpContentStatus(Map<String, Object> status);

        void onExitLp();
    }
}
