/* Stand-in for the Kuaishou ads SDK (not served by any registry): a feed ad; none is ever served. */
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import java.util.Map;

public interface KsFeedAd {

    View getFeedView(Activity activity);

    Map<String, Object> getMediaExtraInfo();

    void setAdInteractionListener(AdInteractionListener listener);

    void setVideoSoundEnable(boolean enable);

    interface AdInteractionListener {

        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
