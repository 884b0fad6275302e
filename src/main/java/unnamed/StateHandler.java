/*
 * Receives show, hide, click and dismiss events.
 */
package unnamed;

public interface StateHandler {
    void onShow();

    void onHide();

    void onClick();

    void onDismiss();
}
