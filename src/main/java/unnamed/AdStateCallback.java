/*
 * Callbacks for an ad's readiness, failure message, visibility, showing, clicks and dismissal.
 */
package unnamed;

public interface AdStateCallback {
    void onReady();
    void onFail(String msg);
    void onVisibilityChange(boolean isVisible);
    void onShow();
    void onClick();
    void onDismiss();
}
