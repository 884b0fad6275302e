/*
 * Declares the contract for an ad component. The caller configures it with onInit, passes events,
 * clicks and closes as key-value maps, asks it to build its view inside a container, and then
 * shows that view with tags and a size. The outcome comes back as an int through ResultCallback,
 * and AdListener carries show, close, click and failure notices.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public interface AdRenderer {

    interface AdListener {
        void onShow();
        void onAdClose();
        void onAdClick();
        void onAdFail();
    }

    interface ResultCallback {
        void reportResult(int result);
    }

    void onInit(Map<String, Object> configMap);
    void onEvent(int eventType, Map<String, Object> extraMap);
    void onClick(Map<String, Object> adMap);
    void onClose(Map<String, Object> adMap);
    View createView(ViewGroup container);
    void showAd(View adView, List<String> tags, int width, int height,
                ResultCallback callback, Map<String, Object> config);
    void load();
}
