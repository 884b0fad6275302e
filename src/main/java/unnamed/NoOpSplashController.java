/*
 * Splash controller whose methods do nothing: load never calls its callback and isReady always
 * returns false.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.basis.componentprovider.syh.bean.SyhConfigBean;

public class NoOpSplashController implements SplashController {
    public NoOpSplashController() {
    }

    @Override
    public void attach(Activity activity) {
    }

    @Override
    public void load(SyhConfigBean config, SplashController.ResultListener callback) {
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void show() {
    }
}
