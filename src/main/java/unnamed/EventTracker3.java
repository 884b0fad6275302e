/*
 * Builds payloads for a second analytics event family about member goods and submits them through
 * the Sensors Analytics SDK. Each track method calls buildPayload with goods or null and adds a
 * type code and a fixed string. Some methods add caller values. putSource then stores the event
 * text under sourceKey, and trackFinished also adds a from value through putExtra. send submits
 * the object under one event name and logs it in debug builds. buildPayload is public and always
 * writes the daily usage count from LocalPrefs, even without goods.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.model.DramaUserInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker3 {
    /**
     * Decoded once at class load and visible to other classes; putSource writes the caller's event
     * text under this key.
     */
    public static final String sourceKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * With null goods the payload starts with only the daily usage count before the type fields
     * are added.
     */
    public static void trackStarted(String event) {
        try {
            JSONObject dramaJson = buildPayload(null);
            dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            dramaJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // putSource runs after the type fields; a null or empty event leaves the source key
            // out entirely.
            putSource(dramaJson, event);
            send(dramaJson);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Passing goods adds prices, member level and goods attributes; goods may be null like in the
     * no-goods methods.
     */
    public static void trackPlayed(String event, DramaUserInfo.MemberInfo.MemberGoods goods) {
        try {
            JSONObject dramaJson = buildPayload(goods);
            dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            dramaJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            putSource(dramaJson, event);
            send(dramaJson);
        } catch (JSONException ignored) {
        }
    }

    public static void trackPaused(String event, DramaUserInfo.MemberInfo.MemberGoods goods) {
        try {
            JSONObject dramaJson = buildPayload(goods);
            dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            dramaJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            putSource(dramaJson, event);
            send(dramaJson);
        } catch (JSONException ignored) {
        }
    }

    public static void trackFinished(String event, DramaUserInfo.MemberInfo.MemberGoods goods, String from) {
        try {
            JSONObject dramaJson = buildPayload(goods);
            dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            dramaJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            putSource(dramaJson, event);
            // Only finished events carry the from value, and an empty from is omitted just as an
            // empty event is.
            putExtra(dramaJson, from);
            send(dramaJson);
        } catch (JSONException ignored) {
        }
    }

    public static void trackSkipped(String event) {
        try {
            JSONObject dramaJson = buildPayload(null);
            // Codes 51, 53, 54 and 55 follow the same pattern as 1 to 4; the code alone
            // distinguishes these events under the shared name.
            dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
            dramaJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            putSource(dramaJson, event);
            send(dramaJson);
        } catch (JSONException ignored) {
        }
    }

    public static void trackWithValue(String event, String value) {
        try {
            JSONObject dramaJson = buildPayload(null);
            dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 53);
            dramaJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // The value is written before putSource, so a null value simply leaves its key absent.
            dramaJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), value);
            putSource(dramaJson, event);
            send(dramaJson);
        } catch (JSONException ignored) {
        }
    }

    /**
     * The two values go under two separate keys, then the source is added as in the other methods.
     */
    public static void trackWithTwoValues(String event, String value, String value2) {
        try {
            JSONObject dramaJson = buildPayload(null);
            dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 54);
            dramaJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            dramaJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), value);
            dramaJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), value2);
            putSource(dramaJson, event);
            send(dramaJson);
        } catch (JSONException ignored) {
        }
    }

    public static void trackExited(String event) {
        try {
            JSONObject dramaJson = buildPayload(null);
            dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 55);
            dramaJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            putSource(dramaJson, event);
            send(dramaJson);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 构建对象
     *
     * @param goods 可为 null
     * @return JSONObject
     * @throws JSONException exception
     */
    public static JSONObject buildPayload(DramaUserInfo.MemberInfo.MemberGoods goods) throws JSONException {
        // Goods fields come first and the daily usage count last; a JSONException from any put
        // propagates to the calling track method, which then sends nothing.
        JSONObject dramaJson = new JSONObject();
        if (goods != null) {
            // The text is parsed as BigDecimal so it keeps its decimal digits; non-numeric text
            // prints a stack trace and skips only this key while the rest continues.
            if (!TextUtils.isEmpty(goods.amountText)) {
                try {
                    BigDecimal bigDecimal = new BigDecimal(goods.amountText);
                    dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bigDecimal);
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }

            // valueType 2: divide by 24, rounded half-up to two decimals
            double price = 0;
            if (goods.valueType == 2) {
                try {
                    price = new BigDecimal(goods.baseValue).divide(new BigDecimal(24), 2, RoundingMode.HALF_UP).doubleValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Every other valueType passes baseValue through unchanged.
                price = goods.baseValue;
            }
            dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    price);

            // Same parse-or-skip rule as amountText: empty text adds nothing, bad text prints a
            // trace and is skipped.
            if (!TextUtils.isEmpty(goods.secondAmountText)) {
                try {
                    BigDecimal bigDecimal = new BigDecimal(goods.secondAmountText);
                    dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bigDecimal);
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }

            // Third amount follows the identical rule, independent of whether the first two
            // parsed.
            if (!TextUtils.isEmpty(goods.thirdAmountText)) {
                try {
                    BigDecimal bigDecimal = new BigDecimal(goods.thirdAmountText);
                    dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bigDecimal);
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }

            // Member level comes from the data center, not from goods, and is added only when
            // goods is present and member info exists.
            DramaUserInfo.MemberInfo.UserMemberInfo memberInfo = DramaDataCenter.Companion.getInstance().getUserMemberInfo();
            if (memberInfo != null) {
                dramaJson.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), memberInfo.level);
            }
            // attribute is written without an emptiness check, unlike the two extras below.
            dramaJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), goods.attribute);
            // Each extra is added only when non-empty, so absent extras leave no key.
            if (!TextUtils.isEmpty(goods.firstExtra)) {
                dramaJson.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), goods.firstExtra);
            }
            if (!TextUtils.isEmpty(goods.secondExtra)) {
                dramaJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goods.secondExtra);
            }
        }
        // Added for every payload, including when goods is null, reading the count from
        // LocalPrefs.instance.
        dramaJson.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                LocalPrefs.instance.getDailyUsageCount());
        return dramaJson;
    }

    /**
     * No-op for a null object or a null or empty event, so callers need no checks of their own.
     */
    private static void putSource(JSONObject json, String event) throws JSONException {
        if (json != null && !TextUtils.isEmpty(event))
            json.put(sourceKey, event);
    }

    /**
     * Same guard as putSource, writing from under its own key.
     */
    private static void putExtra(JSONObject json, String from) throws JSONException {
        if (json != null && !TextUtils.isEmpty(from))
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), from);
    }

    /**
     * All methods in this class submit under one event name, and the type code in the payload
     * tells them apart.
     */
    private static void send(JSONObject dramaJson) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{},
                new byte[]{}), dramaJson);

        // Logs the pretty-printed payload only when DebugUtils reports a debug build.
        if (DebugUtils.isDebug()) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + JsonUtils.formatJson(dramaJson.toString()));
        }
    }
}
