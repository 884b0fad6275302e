/*
 * Listener told when the splash screen stops being visible.
 */
package unnamed;

public interface SplashVisibilityListener {
    /**
     * 不可见啦
     */
    void onSplashScreenInVisible();
}
