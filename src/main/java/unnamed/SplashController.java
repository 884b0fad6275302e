/*
 * Splash controller contract: attach to an Activity, load with a config and receive JSON through
 * ResultListener, check isReady, then show.
 */
package unnamed;

import android.app.Activity;

public interface SplashController {
    void attach(Activity activity);

    void load(com.syvetor.basis.componentprovider.syh.bean.SyhConfigBean config, ResultListener callback);

    void onError(String msg);

    boolean isReady();

    void show();

    public interface ResultListener {
        void onResult(String json);
    }
}
