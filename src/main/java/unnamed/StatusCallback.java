/*
 * Reports whether something is enabled, together with a message.
 */
package unnamed;

public interface StatusCallback {
    void onStatus(boolean isEnabled, String message);
}
