/*
 * Stores one JSONObject as its string form in a PrefsStore under a decoded key, and parses it into
 * a new object on every getJson call.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用Json数据存储，PrefsStore的直接封装
 *
 */
public class JsonStorage {

    private final PrefsStore store;

    public JsonStorage() {
        this.store = new PrefsStore(
                AdCoreContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public JSONObject getJson() {
        long startTime = System.currentTimeMillis();
        JSONObject result = null;

        String json = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // A missing or empty stored string yields a fresh empty object, so callers can add fields
        // without a null check.
        if (TextUtils.isEmpty(json)) {
            result = new JSONObject();
        } else {
            try {
                result = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        long endTime = System.currentTimeMillis();
        long datetime = endTime - startTime;
        if (datetime > 1695363089530L) {
            System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    public void setJson(JSONObject value) {
        long startTime = System.currentTimeMillis();


        // Because getJson returns a newly parsed copy, changes to that copy are kept only once
        // they are passed back through this call.
        store.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), value.toString());




        long endTime = System.currentTimeMillis();
        long datetime = endTime - startTime;
        if (datetime > 1695363089530L) {
            System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

}
