/*
 * Sends JSON POST requests whose body merges app-wide common parameters with caller-supplied ones,
 * through HttpClient, returning the OkHttp Call. A single instance is created eagerly; its
 * constructor builds a Volley queue that sendRequest itself does not use.
 */
package unnamed;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.syvetor.basis.net.HttpClient;
import com.syvetor.basis.net.RequestUtils;
import com.syvetor.basis.net.VolleyQueueFactory;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DebugUtils;

import java.util.Iterator;

import okhttp3.Call;

import org.json.JSONObject;

public class JsonRequestSender {

    private static final JsonRequestSender instance = new JsonRequestSender();
    protected RequestQueue requestQueue;

    public static JsonRequestSender getInstance() {
        return instance;
    }

    protected JsonRequestSender() {
        requestQueue = VolleyQueueFactory.create(AppContextHolder.getContext());
    }

    public Call sendRequest(String url, String paramsJson, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        JSONObject params = RequestUtils.buildCommonParams(AppContextHolder.getContext());
        try {
            // Caller keys overwrite common keys with the same name; if paramsJson fails to parse,
            // the request goes out with the common parameters only.
            JSONObject extraParams = new JSONObject(paramsJson);
            Iterator<String> keys = extraParams.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, extraParams.get(key));
            }
        } catch (Exception ignored) {}
        return HttpClient.post(url, RequestUtils.buildRequestBody(params, DebugUtils.isDebug()), listener, errorListener);
    }
}
