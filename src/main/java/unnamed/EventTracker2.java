/*
 * Reports member-goods events to Sensors Data. Each public method gets a payload from
 * buildEventJson, which layers goods fields over EventTracker3.buildPayload. It then adds one
 * caller string and one fixed decoded value, in an order that differs between methods, and passes
 * the result to sendEvent, which tracks it and logs it in debug builds. A null goods still
 * produces an event, only without the goods fields. Any JSONException is swallowed and that event
 * is not sent.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.model.DramaUserInfo.MemberInfo.MemberGoods;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker2 {
    /**
     * The caller's label is put first, then a fixed decoded value under a second key.
     */
    public static void trackWithLabel(MemberGoods goods, String label) {
        try {
            JSONObject eventBody = buildEventJson(goods);
            eventBody.put(StringDecoder.decode(new byte[]{},
            new byte[]{}), label);
            eventBody.put(StringDecoder.decode(new byte[]{},
            new byte[]{}), StringDecoder.decode(new byte[]{},
            new byte[]{}));
            sendEvent(eventBody);
        } catch (JSONException ex) {
        }
    }

    /**
     * The fixed decoded value is put before the caller's value, each under its own decoded key.
     */
    public static void trackWithValue(MemberGoods goods, String value) {
        try {
            JSONObject eventBody = buildEventJson(goods);
            eventBody.put(StringDecoder.decode(new byte[]{},
            new byte[]{}), StringDecoder.decode(new byte[]{},
            new byte[]{}));
            eventBody.put(StringDecoder.decode(new byte[]{},
            new byte[]{}), value);
            sendEvent(eventBody);
        } catch (JSONException ex) {
        }
    }

    /**
     * Same shape as trackWithValue, with the tag as the caller-supplied field.
     */
    public static void trackWithTag(MemberGoods goods, String tag) {
        try {
            JSONObject eventBody = buildEventJson(goods);
            eventBody.put(StringDecoder.decode(new byte[]{},
            new byte[]{}), StringDecoder.decode(new byte[]{},
            new byte[]{}));
            eventBody.put(StringDecoder.decode(new byte[]{},
            new byte[]{}), tag);
            sendEvent(eventBody);
        } catch (JSONException ex) {

        }
    }

    /**
     * Starts from EventTracker3's payload, so any key this method shares with it is overwritten
     * here.
     */
    private static JSONObject buildEventJson(MemberGoods goods) throws JSONException {
        JSONObject eventBody = EventTracker3.buildPayload(goods);
        eventBody.put(StringDecoder.decode(new byte[]{},
        new byte[]{}), StringDecoder.decode(new byte[]{},
        new byte[]{}));

        // With null goods the goods constant and commodityId are left out, but the object is still
        // returned and the event still sent.
        if (goods != null) {
            eventBody.put(StringDecoder.decode(new byte[]{},
            new byte[]{}),
                    TrackConstants.GOODS_VALUE);
            eventBody.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    goods.commodityId);
        }

        return eventBody;
    }

    private static void sendEvent(JSONObject eventBody) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{},
                new byte[]{}), eventBody);
        // The pretty-printed payload is logged only in debug builds; the track call above always
        // runs.
        if (DebugUtils.isDebug()) {
            LogUtils.d(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + JsonUtils.formatJson(eventBody.toString()));
        }
    }
}
