/*
 * Contract for a component that is set up with the Android Application instance.
 */
package unnamed;

import android.app.Application;

public interface ApplicationInitializer {

    void init(Application application);
}
