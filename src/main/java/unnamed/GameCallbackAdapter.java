/*
 * Gives GameCallback empty bodies, so subclasses override only the callbacks they need.
 */
package unnamed;

public abstract class GameCallbackAdapter implements GameCallback {
    public GameCallbackAdapter() {
    }

    @Override
    public void onResult(AccessToken result) {
    }

    @Override
    public void onError(String errorCode) {
    }

    @Override
    public void onClose() {
    }
}
