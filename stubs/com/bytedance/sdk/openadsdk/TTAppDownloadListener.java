/* Stand-in for the Pangle (CSJ) ads SDK (not served by any registry): the download listener type an ad takes; no download ever starts. */
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
}
