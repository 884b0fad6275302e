/* Stand-in for the Kuaishou ads SDK (not served by any registry): the answer to a drama (tube) list request. */
package com.kwad.sdk.api.tube.request;

public interface KSTubeLoadListener {

    void onSuccess(KSTubeResult result);

    void onError(int code, String message);
}
