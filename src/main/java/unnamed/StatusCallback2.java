/*
 * Reports completion, a success result string, or a failure message.
 */
package unnamed;

public interface StatusCallback2 {
    void onComplete();

    void onSuccess(String result);

    void onFailure(String error);
}
