/* Stand-in for the Pangle (CSJ) ads SDK (not served by any registry): a feed ad; none is ever served. */
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public interface TTFeedAd extends TTNativeAd {

    Map<String, Object> getMediaExtraInfo();

    void destroy();
}
