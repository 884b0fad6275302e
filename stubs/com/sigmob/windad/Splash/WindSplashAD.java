// Stand-in for the Sigmob ad SDK (not served by any registry): a splash ad; loadAd answers "no fill" through onSplashAdLoadFail on the main Looper.
package com.sigmob.windad.Splash;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;

public class WindSplashAD {
    private final WindSplashADListener listener;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Nothing is fetched here; the real SDK loads a splash and reports onSplashAdLoadSuccess.
        new Handler(Looper.getMainLooper()).post(() -> listener.onSplashAdLoadFail(new WindAdError(204, "no fill"), ""));
    }

    public void loadAd(String bidToken) {
        loadAd();
    }

    public boolean isReady() {
        return false;
    }

    public void show(ViewGroup container) {
    }

    public void destroy() {
    }
}
