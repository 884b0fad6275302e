/*
 * Singleton network client for one backend function, built on BaseNetRequest. Every URL comes from
 * getUrl, which joins the NetUrlHelper host, the name from getFunName and a parameter string.
 * requestJson builds that parameter string from the AdCoreContext parameter value, the app code
 * and optional caller params. It then takes one nested JSON object out of the response and hands
 * it to the caller's listeners. submitData sends a JSON body to a fixed URL and only logs the
 * outcome through the two private log helpers.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetRequest;
import com.telmeno.core.base.net.NetUrlHelper;
import com.telmeno.core.base.net.SimpleRequest;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest extends BaseNetRequest {

    /**
     * Holder idiom: the JVM creates the instance once, when InstanceHolder is first touched, and
     * class initialization makes that thread-safe without locks.
     */
    private static class InstanceHolder {
        private static final ApiRequest instance = new ApiRequest();
    }

    /**
     * Every caller receives the same lazily created instance.
     */
    public static ApiRequest getInstance() {
        long startTime = System.currentTimeMillis();
        ApiRequest result = InstanceHolder.instance;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1695363089523L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * The context is read from AdCoreContext when the singleton is first created, so later context
     * changes do not reach this instance.
     */
    protected ApiRequest() {
        super(AdCoreContext.getContext());
    }

    /**
     * Shared by requestJson and submitData, so any change to URL layout affects both.
     */
    @Override
    protected String getUrl(String params) {
        long startTime = System.currentTimeMillis();
        String result = NetUrlHelper.buildUrl(NetUrlHelper.getHost(), getFunName(), params);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1695363089523L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public void requestJson(String params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the default app
        // code.
        String appCode = TextUtils.isEmpty(AdCoreContext.getAppCode()) ? AdCoreContext.getDefaultAppCode() : AdCoreContext.getAppCode();
        // The query is laid out as literal, parameter value, literal, app code, with one more
        // literal and the caller params appended only when params is non-empty.
        String page = StringDecoder.decode(new byte[] {}, new byte[] {}) + AdCoreContext.getParams().getParamValue() + StringDecoder.decode(new byte[] {}, new byte[] {}) + appCode;
        if (!TextUtils.isEmpty(params)) {
            page = page + StringDecoder.decode(new byte[] {}, new byte[] {}) + params;
        }
        ((SimpleRequest) SimpleRequest.newBuilder(AdCoreContext.getContext()).url(getUrl(page)).success((Response.Listener<String>) s -> {
            long startTimehandleResponse = System.currentTimeMillis();
            // A missing or malformed data object is reported as an error
            try {
                // optJSONObject returns null when the key is missing or holds a non-object value,
                // so those cases reach the else branch instead of throwing.
                JSONObject jsonObject = new JSONObject(s).optJSONObject(StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (jsonObject != null) {
                    // Exactly one of listener or errorListener runs per response, so both must be
                    // non-null.
                    listener.onResponse(jsonObject);
                }
                else {
                    errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[] {}, new byte[] {})));
                }
            } catch (JSONException ignored) {
                // Reached when the body is not valid JSON at all.
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[] {}, new byte[] {})));
            }
            long endTimehandleResponse = System.currentTimeMillis();
            if (endTimehandleResponse - startTimehandleResponse > 1695363089523L){
                System.out.println((endTimehandleResponse - startTimehandleResponse) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }).fail((Response.ErrorListener) e -> {
            long starthandleError = System.currentTimeMillis();
            // Network and server failures are forwarded unchanged, without the wrapping used for
            // parse errors.
            errorListener.onErrorResponse(e);
            long endhandleError = System.currentTimeMillis();
            if (endhandleError - starthandleError > 1695363089523L){
                System.out.println((endhandleError - starthandleError) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }).build()).execute();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1695363089523L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void submitData(String appId, String posId, String clazz) {
        long startTime = System.currentTimeMillis();
        // The parameter string is a fixed literal, so every submitData call hits the same URL and
        // all per-call data travels in the JSON body.
        String params = StringDecoder.decode(new byte[] {}, new byte[] {});
        String url = getUrl(params);
        try {
            JSONObject content = new JSONObject();
            content.put(StringDecoder.decode(new byte[] {}, new byte[] {}), appId);
            // The posId key is left out entirely when posId is null or empty, whereas appId and
            // clazz are always put.
            if (!TextUtils.isEmpty(posId)) {
                content.put(StringDecoder.decode(new byte[] {}, new byte[] {}), posId);
            }
            content.put(StringDecoder.decode(new byte[] {}, new byte[] {}), clazz);

            // Method code 1 is Volley's POST constant, and the result only goes to the log
            // helpers, so the caller never learns the outcome.
            requestBuilder().url(url).json(content).success((Response.Listener<JSONObject>) object -> logSuccess(object))
                    .fail((Response.ErrorListener) e -> logError(e)).method(1).build().request();

        } catch (Exception e) {
            // Any exception while building or starting the request is printed and swallowed, so
            // submitData never throws.
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1695363089523L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Logs a fixed message under a fixed tag, and the response content is not included.
     */
    private static void logSuccess(JSONObject object) {
        long startTime = System.currentTimeMillis();
        String logTag = StringDecoder.decode(new byte[] {}, new byte[] {});
        String errorMsg = StringDecoder.decode(new byte[] {}, new byte[] {});
        AppLogger.logDebug(logTag, errorMsg);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1695363089523L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private static void logError(VolleyError e) {
        long startTime = System.currentTimeMillis();
        String logTag = StringDecoder.decode(new byte[] {}, new byte[] {});
        // A null message from the error is concatenated as the text "null".
        String errorMsg = StringDecoder.decode(new byte[] {}, new byte[] {}) + e.getMessage();
        AppLogger.logDebug(logTag, errorMsg);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1695363089523L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Supplies the function-name segment that getUrl places between the host and the params.
     */
    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[] {}, new byte[] {});
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1695363089523L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

}
