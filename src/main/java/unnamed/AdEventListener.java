/*
 * Callbacks for an ad finishing its load, and for a refresh.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

public interface AdEventListener {

    void onAdLoaded(AdLoader adLoader);

    void onRefresh();
}
