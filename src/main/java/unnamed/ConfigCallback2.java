/*
 * Callback that reports either an error message or a parsed GameConfig.
 */
package unnamed;

public interface ConfigCallback2 {
    void onError(String msg);

    void onConfig(GameConfig config);
}
