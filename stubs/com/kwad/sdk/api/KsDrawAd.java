/* Stand-in for the Kuaishou ads SDK (not served by any registry): a draw ad; none is ever served. */
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import java.util.Map;

public interface KsDrawAd {

    View getDrawView(Activity activity);

    Map<String, Object> getMediaExtraInfo();

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {

        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
