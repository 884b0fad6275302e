/*
 * Contract for trackers that report a string result, tagged by getType, through Callback2.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

public interface AdTracker {

    int getType();

    void track(Callback2 callback);

    void trackLoad(AdLoader adLoader, Callback2 callback);

    interface Callback2 {
        void onResult(String result);
    }
}
