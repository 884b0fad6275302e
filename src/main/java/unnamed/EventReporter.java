/*
 * Builds analytics events as JSON objects and sends them through the Sensors Data SDK. Each public
 * method starts from buildEvent, which fills three common fields including a numeric variant, then
 * adds its own caller-supplied fields and hands the object to sendEvent. Every field name and
 * fixed value comes from a StringDecoder call made at that point. A JSONException while filling
 * fields is swallowed before sendEvent is reached, so that event is simply not tracked.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {
    /**
     * Variant 1 event: page, area and action are added under their own decoded keys on top of the
     * common fields.
     */
    public static void reportEventOne(String page, String area, String action) {
        try {
            JSONObject eventBody = buildEvent(1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            eventBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), page);
            eventBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), area);
            eventBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            sendEvent(eventBody);
        } catch (JSONException ex) {
        }
    }

    /**
     * Same flow as reportEventOne, but with variant 2 and four caller fields instead of three.
     */
    public static void reportEventTwo(String topic, String entry, String metric, String payload) {
        try {
            JSONObject eventBody = buildEvent(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            eventBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), topic);
            eventBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry);
            eventBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), metric);
            eventBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
            sendEvent(eventBody);
        } catch (JSONException ex) {
        }
    }

    /**
     * Shared base holding the message, the variant number and one fixed decoded value; callers put
     * their fields afterwards, so a caller key equal to one of these would overwrite it.
     */
    private static JSONObject buildEvent(int variant, String message) throws JSONException {
        JSONObject eventBody = new JSONObject();
        eventBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        eventBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), variant);
        eventBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return eventBody;
    }

    private static void sendEvent(JSONObject eventBody) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{},
                new byte[]{}), eventBody);
        // Tracking happens regardless of build type; only debug builds also log the pretty-printed
        // JSON.
        if (DebugUtils.isDebug()) {
            LogUtils.d(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + JsonUtils.formatJson(eventBody.toString()));
        }
    }
}
