/*
 * Listener for refresh requests and for changes among the STATE_ constants.
 */
package unnamed;

public interface StatusListener {
    int STATE_IDLE = 0;
    int STATE_LOADING = 1;
    int STATE_LOADED = 2;

    void onRefresh();

    void onStateChanged(int state);
}
