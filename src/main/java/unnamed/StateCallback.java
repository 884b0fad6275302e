/*
 * Callback that hands over a StateHandler whenever the state changes.
 */
package unnamed;

public interface StateCallback {
    void onStateChanged(StateHandler state);
}
