/*
 * Builds analytics payloads and submits them through the Sensors Analytics SDK. Each public track
 * method starts from buildCommonPayload, which reads the current user info from the
 * DramaDataCenter singleton. It then adds a numeric type code and a fixed string, plus caller
 * values in the last two methods, and passes the object to send. send submits every event under
 * one name and logs it in debug builds. A JSONException while building skips sending that event.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.model.DramaUserInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonEventTracker {
    public static void trackStartup() {
        try {
            JSONObject dramaJson = buildCommonPayload();
            // The integer is the type code that tells events apart under the shared event name;
            // trackLaunch, trackEvent and trackEventWithCount use 2, 3 and 4.
            dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            dramaJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Reached only when every put succeeded; any JSONException above jumps to the catch
            // and nothing is sent.
            send(dramaJson);
        } catch (JSONException ignored) {
        }
    }

    public static void trackLaunch() {
        try {
            JSONObject dramaJson = buildCommonPayload();
            dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            dramaJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            send(dramaJson);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Caller values are stored as given; with org.json a null event or value leaves its key absent
     * instead of storing null.
     */
    public static void trackEvent(String event, String value) {
        try {
            JSONObject dramaJson = buildCommonPayload();
            dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            dramaJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            dramaJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), event);
            dramaJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), value);
            send(dramaJson);
        } catch (JSONException ignored) {
        }
    }

    /**
     * The count is stored as an int next to the same event and value fields that trackEvent
     * writes.
     */
    public static void trackEventWithCount(String event, String value, int number) {
        try {
            JSONObject dramaJson = buildCommonPayload();
            dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            dramaJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            dramaJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), event);
            dramaJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), value);
            dramaJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), number);
            send(dramaJson);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Returns an empty object when there is no user info; each nested part is checked on its own,
     * so memberInfo null with walletInfo set yields only the ticket count and goldCoin.
     */
    private static JSONObject buildCommonPayload() throws JSONException {
        JSONObject dramaJson = new JSONObject();
        DramaUserInfo dramaUserInfo = DramaDataCenter.Companion.getInstance().getDramaUserInfo();
        if (dramaUserInfo != null) {
            int vipTicket = dramaUserInfo.vipTicket;
            dramaJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), vipTicket);
            if (dramaUserInfo.memberInfo != null) {
                double money = dramaUserInfo.memberInfo.money;
                // Android's JSONObject rejects NaN or infinite doubles with a JSONException, which
                // drops the whole event rather than just this field.
                dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), money);
            }

            if (dramaUserInfo.walletInfo != null) {
                dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaUserInfo.walletInfo.goldCoin);
            }
        }
        return dramaJson;
    }

    /**
     * The event name is the same for all four track methods, so the type code inside the payload
     * is what separates them.
     */
    private static void send(JSONObject dramaJson) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{},
                new byte[]{}), dramaJson);
        // Pretty-printed JSON goes to the log only in debug builds; release builds send without
        // logging.
        if (DebugUtils.isDebug()) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + JsonUtils.formatJson(dramaJson.toString()));
        }
    }
}
