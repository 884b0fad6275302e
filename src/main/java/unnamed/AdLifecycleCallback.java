/*
 * Lifecycle hooks plus a generic onEvent taking an int and a place type.
 */
package unnamed;

public interface AdLifecycleCallback {
    void onStart();
    void onPause();
    void onResume();
    void onStop();
    void onClose();
    void onEvent(int operation, String placeType);
}
