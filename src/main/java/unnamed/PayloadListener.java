/*
 * Callback that receives a single JSON payload object.
 */
package unnamed;

import org.json.JSONObject;

public interface PayloadListener {

    void onPayload(JSONObject payload);
}
