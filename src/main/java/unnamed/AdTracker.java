package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** Follows the ads shown (their eCPM) and reports a changed value through the callback. */
public interface AdTracker {
    void trackLoad(AdLoader adLoader, Callback2 callback2);

    void track(Callback2 callback2);

    int getType();

    interface Callback2 {
        void onResult(String value);
    }
}
