// Stand-in for the Baidu ad SDK (not served by any registry): a feed ad with video material (the stand-in never hands one out).
package com.baidu.mobads.sdk.api;

public interface XAdNativeResponse extends NativeResponse {
    void preloadVideoMaterial();
}
