/*
 * Statistics callbacks mirroring the lifecycle hooks plus click, reward, skip and error, each
 * taking a map of string-keyed parameters; onEvent also takes an int and a place type.
 */
package unnamed;

import java.util.Map;

public interface AdStatsCallback {
    void onStart(Map<String, Object> params);
    void onPause(Map<String, Object> params);
    void onResume(Map<String, Object> params);
    void onStop(Map<String, Object> params);
    void onClose(Map<String, Object> params);
    void onClick(Map<String, Object> params);
    void onReward(Map<String, Object> params);
    void onSkip(Map<String, Object> params);
    void onError(Map<String, Object> params);
    void onEvent(int operation, String placeType, Map<String, Object> params);
}
