/*
 * Stores the Application passed to init and returns it from both final getters, so getApplication
 * and getApplicationContext return the same object. Both return null until init has run.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class BaseAppDelegate implements AppDelegate {
    /**
     * Assigned by init; a subclass that overrides init without calling super.init leaves it null,
     * so both getters return null.
     */
    protected Application mApplication;

    @Override
    public void init(Application application) {
        long startTime = System.currentTimeMillis();
        this.mApplication = application;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089799L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final Application getApplication() {
        long startTime = System.currentTimeMillis();
        Application application = this.mApplication;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089799L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    /**
     * Returns the Application itself as the Context rather than a separate context object.
     */
    @Override
    public final Context getApplicationContext() {
        long startTime = System.currentTimeMillis();
        Application application = this.mApplication;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089799L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }
}
