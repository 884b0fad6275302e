/*
 * Listener for a user's tap on a refresh control.
 */
package unnamed;

public interface RefreshListener {
    void onClickRefresh();
}
