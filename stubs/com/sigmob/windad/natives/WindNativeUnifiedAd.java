// Stand-in for the Sigmob ad SDK (not served by any registry): a native ad loader; loadAd answers "no fill" through onAdError on the main Looper.
package com.sigmob.windad.natives;

import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

import java.util.List;

public class WindNativeUnifiedAd {
    private WindNativeAdLoadListener listener;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdError(new WindAdError(204, "no fill"), "");
            }
        });
    }

    public void loadAd(String bidToken) {
        loadAd();
    }

    public void destroy() {
    }

    public interface WindNativeAdLoadListener {
        void onAdError(WindAdError error, String placementId);

        void onAdLoad(List<WindNativeAdData> list, String placementId);
    }
}
