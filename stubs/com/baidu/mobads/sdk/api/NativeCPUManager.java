// Stand-in for the Baidu ad SDK (not served by any registry): content-list loads answer with an empty list through onAdLoaded on the main Looper.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeCPUManager {
    private final CPUAdListener listener;

    public NativeCPUManager(Context context, String sourceId, CPUAdListener listener) {
        this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {
    }

    public void setRequestTimeoutMillis(int timeoutMillis) {
    }

    public void setPageSize(int pageSize) {
    }

    /**
     * Here any page is empty whatever its index or size; Baidu's requests it from its servers.
     */
    public void loadAd(int pageIndex, int adSize, boolean showAd) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new ArrayList<>()));
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String message, int errorCode);

        void onDisLikeAdClick(int position, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener postBackListener);

        void onExitLp();
    }

    public interface DataPostBackListener {
    }
}
