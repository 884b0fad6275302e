/*
 * requestData starts a content request, and getContentView returns the CpuAdView.
 */
package com.telmeno.core.contentsdk.baidu;

import com.baidu.mobads.sdk.api.CpuAdView;

public interface CpuAdLoader {

    void requestData();

    CpuAdView getContentView();
}
