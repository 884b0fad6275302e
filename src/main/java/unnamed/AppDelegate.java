/*
 * Contract for exposing an Application received through init.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface AppDelegate {
    Application getApplication();

    Context getApplicationContext();

    void init(Application application);
}
