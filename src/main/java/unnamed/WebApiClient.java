/*
 * Sends one JSON request carrying payId, userId and type through a lazily created shared instance
 * of a base requester. The URL joins a decoded part with the service path. The body starts from
 * parameters seeded with BASE_CODE. The request is marked for encryption and added to the
 * inherited requestQueue, and results reach the caller's listeners.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.basis.net.BaseRequester;
import com.syvetor.basis.net.JsonRequest;
import com.syvetor.basis.net.RequestTask;
import com.syvetor.basis.net.RequestUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class WebApiClient extends BaseRequester {

    /**
     * volatile so that a thread reading a non-null instance under double-checked locking sees it
     * fully constructed.
     */
    private volatile static WebApiClient instance;

    private WebApiClient() {
        super(AppContextHolder.getContext());
    }

    public static WebApiClient getInstance() {
        if (instance == null) {
            synchronized (WebApiClient.class) {
                // The second check stops two threads that both saw null from each creating an
                // instance.
                if (instance == null) {
                    instance = new WebApiClient();
                }
            }

        }
        return instance;
    }

    @Override
    protected String getServiceName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 构建请求参数并加入请求队列
     *
     * @return 请求任务对象
     */
    public RequestTask sendSignedRequest(String payId, String userId, int type,
                                         Response.Listener<JSONObject> listener, Response.ErrorListener errListener) throws Exception {
        String requestUrl = RequestUtils.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getServicePath(), DebugUtils.isDebug());
        JSONObject json = RequestUtils.getParamJson(BASE_CODE);
        // JSONObject.put can throw JSONException, which leaves through the method's throws clause
        // before anything is queued.
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payId);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        JsonRequest request = new JsonRequest(requestUrl,
                RequestUtils.buildRequestBody(json, DebugUtils.isDebug()), listener, errListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestTask.create(request);
    }

}
