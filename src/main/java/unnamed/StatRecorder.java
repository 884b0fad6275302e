/*
 * Contract for recording a named event with JSON content, and for flushing.
 */
package unnamed;

import org.json.JSONObject;

public interface StatRecorder {

    void addStat(String eventName, JSONObject content);

    void flush();
}
