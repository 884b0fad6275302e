// Stand-in for the Baidu ad SDK (not served by any registry): an express ad (the stand-in never hands one out).
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;

public interface ExpressResponse {
    void render();

    View getExpressAdView();

    boolean isAdAvailable();

    void bindInteractionActivity(Activity activity);

    void setInteractionListener(ExpressInteractionListener listener);

    int getStyleType();

    String getECPMLevel();

    void biddingSuccess(String ecpm);

    void biddingFail(String reason, HashMap<String, Object> info);

    interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int errorCode);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
