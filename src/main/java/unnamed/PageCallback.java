/*
 * Callback for a page request's start, and its failure or success JSON.
 */
package unnamed;

public interface PageCallback {
    void onStart();
    void onFail(String json);
    void onSuccess(String json);
}
