/* Stand-in for the Kuaishou ads SDK (not served by any registry): a self-rendered ad; none is ever served. */
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public interface KsNativeAd {

    String getAppName();

    String getAdDescription();

    String getAppIconUrl();

    List<KsImage> getImageList();

    String getActionDescription();

    int getMaterialType();

    String getAdSource();

    View getVideoView(Context context, KsVideoPlayConfig config);

    Map<String, Object> getMediaExtraInfo();

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);

    interface AdInteractionListener {

        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
