/* Stand-in for the Pangle (CSJ) ads SDK (not served by any registry): a draw-feed ad; none is ever served. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTDrawFeedAd extends TTFeedAd {

    void setActivityForDownloadApp(Activity activity);

    void setCanInterruptVideoPlay(boolean canInterrupt);

    void destroy();
}
