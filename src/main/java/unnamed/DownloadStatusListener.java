/*
 * Stores the ad loader it is built with, one listener per loader; no other state is kept.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.telmeno.core.adcore.ad.loader.AdLoader;

/** The download listener a Pangle ad of a loader takes for its app download. */
public class DownloadStatusListener implements TTAppDownloadListener {
    private final AdLoader adLoader;

    public DownloadStatusListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }
}
