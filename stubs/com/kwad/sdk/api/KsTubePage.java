/* Stand-in for the Kuaishou ads SDK (not served by any registry): a drama (tube) page. */
package com.kwad.sdk.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.request.KSTubeLoadListener;

import java.util.List;

public interface KsTubePage {

    void setPageInteractListener(InteractListener listener);

    KsContentPage loadTubeContentPage(KSTubeChannelData channel);

    void requestTube(int pcursor, int pageSize, KSTubeLoadListener listener);

    void requestTube(List<Long> tubeIds, KSTubeLoadListener listener);

    Fragment getFragment();

    boolean onBackPressed();

    interface InteractListener {

        void onTubeChannelClick(KSTubeChannelData channel);

        boolean isNeedBlock(KsContentPage.ContentItem item);

        void showAdIfNeeded(Activity activity, KsContentPage.ContentItem item, RewardCallback callback);
    }

    interface RewardCallback {

        void onRewardArrived();

        void onRewardFail(int code);
    }
}
