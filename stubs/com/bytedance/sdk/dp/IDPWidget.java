/* Stand-in for the Pangle short-drama (DP) SDK (not served by any registry): a drama page. */
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {

    Fragment getFragment();

    void seekTo(long position);

    void refresh();

    void scrollToTop();

    boolean canBackPress();

    void backRefresh();

    void destroy();

    int getCurrentDramaIndex();

    void setCurrentDramaIndex(int index);
}
