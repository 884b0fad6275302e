/*
 * Listener for a show event and for changes in visibility.
 */
package unnamed;

public interface SwitchListener {

    void onShow();

    void onVisibilityChanged(boolean isVisible);
}
