// Stand-in for the GDT ad SDK (not served by any registry): a banner view; loadAD answers "no fill" through onNoAD on the main Looper.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener, Map<String, String> extra, String token) {
        this(activity, posId, listener);
    }

    public void loadAD() {
        // The real SDK requests a banner over the network and reports success through onADReceive;
        // here no request is made.
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(204, "no fill")));
    }

    /**
     * Ignored here; the real call sets how often the banner swaps in a new ad.
     */
    public void setRefresh(int seconds) {
    }

    public void destroy() {
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }
}
