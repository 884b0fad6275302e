/*
 * Listener notified once the app launch has finished.
 */
package unnamed;

public interface LaunchListener {
    /**
     * APP开机完成
     */
    void onLaunchFinished();
}
