package unnamed;

import org.json.JSONObject;

interface PayloadListener {

    void onPayload(JSONObject payload);
}
