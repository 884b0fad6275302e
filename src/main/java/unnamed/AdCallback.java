/*
 * Receives an ad's info when that ad is shown and again when it is closed.
 */
package unnamed;

import com.kwad.sdk.core.response.model.AdInfo;

public interface AdCallback {
    void onAdShown(AdInfo adInfo);

    void onAdClosed(AdInfo adInfo);
}
