/* Stand-in for the Pangle (CSJ) ads SDK (not served by any registry): an ad's image. */
package com.bytedance.sdk.openadsdk;

public interface TTImage {

    String getImageUrl();
}
