/*
 * A singleton client that sends user, account and content requests to a server through the Volley
 * request queue inherited from BaseRequester. Every public method takes one path: build a URL from
 * a decoded endpoint string, start a JSON body from the shared baseParams, add its own fields,
 * wrap the body in a JsonRequest marked encrypted, enqueue it and return a RequestTask handle.
 * Results arrive later on the given Volley listeners, not as return values. The first five methods
 * build URLs from getApiPath, and the last three resolve a server host first and join it with the
 * service path.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.net.BaseRequester;
import com.syvetor.basis.net.JsonRequest;
import com.syvetor.basis.net.RequestTask;
import com.syvetor.basis.net.RequestUtils;
import com.syvetor.basis.utils.AppConfig;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class NetClient extends BaseRequester {
    /**
     * The one shared instance. It is only written inside the synchronized getInstance.
     */
    private static NetClient instance;

    protected NetClient() {
        // Takes its context from AppContextHolder, so the singleton can be built without any
        // caller passing one in.
        super(AppContextHolder.getContext());
    }

    /**
     * Creates the client lazily on the first call, and later calls return that same object. The
     * synchronized modifier stops two threads from each building an instance on a first call made
     * at the same time.
     */
    public synchronized static NetClient getInstance() {
        if (instance == null) {
            instance = new NetClient();
        }
        return instance;
    }

    @Override
    protected String getHost() {
        // Overrides the base class host with a value from StringDecoder.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    protected String getApiPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public RequestTask submitOrder(AccessToken token, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        // The endpoint string, the API path and the debug flag are joined by
        // RequestUtils.buildUrl. Only the endpoint string differs among the five methods that
        // build URLs this way.
        String url = RequestUtils.buildUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getApiPath(),
                DebugUtils.isDebug()
        );
        // The body starts from the shared baseParams, so each field added below sits beside the
        // common fields.
        JSONObject params = RequestUtils.createParams(baseParams);
        // Seven fields from the token go into the body, each under a decoded key. With org.json,
        // putting a null object value removes the key, so a null object field leaves that key out.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token.openId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token.unionId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token.nickname);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token.userId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token.avatarUrl);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token.gender);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token.city);

        // The debug flag also goes to buildBody, so debug and release builds may shape the body
        // differently.
        JsonRequest request = new JsonRequest(url, RequestUtils.buildBody(params, DebugUtils.isDebug()), listener, errorListener);
        request.setEncrypted(true);
        // Adding the request to the queue starts it asynchronously. The returned handle wraps the
        // request that was queued.
        requestQueue.add(request);
        return RequestTask.of(request);
    }

    /**
     * Sends only the shared base parameters, with no fields of its own.
     */
    public RequestTask fetchInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = RequestUtils.buildUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getApiPath(),
                DebugUtils.isDebug()
        );
        JSONObject params = RequestUtils.createParams(baseParams);
        JsonRequest request = new JsonRequest(url, RequestUtils.buildBody(params, DebugUtils.isDebug()), listener, errorListener);
        request.setEncrypted(true);
        requestQueue.add(request);
        return RequestTask.of(request);
    }

    public RequestTask bindAlipay(AlipayAuthBean bean, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        String url = RequestUtils.buildUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getApiPath(),
                DebugUtils.isDebug()
        );
        JSONObject params = RequestUtils.createParams(baseParams);
        // Only the two Alipay ids from the bean are added to the base parameters.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.aliOpenId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.aliUserId);

        JsonRequest request = new JsonRequest(url, RequestUtils.buildBody(params, DebugUtils.isDebug()), listener, errorListener);
        request.setEncrypted(true);
        requestQueue.add(request);
        return RequestTask.of(request);
    }

    /**
     * Has the same shape as fetchInfo and differs only in its endpoint string.
     */
    public RequestTask fetchProfile(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = RequestUtils.buildUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getApiPath(),
                DebugUtils.isDebug()
        );
        JSONObject params = RequestUtils.createParams(baseParams);
        JsonRequest request = new JsonRequest(url, RequestUtils.buildBody(params, DebugUtils.isDebug()), listener, errorListener);
        request.setEncrypted(true);
        requestQueue.add(request);
        return RequestTask.of(request);
    }

    public RequestTask submitPayment(AccessToken token, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        String url = RequestUtils.buildUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getApiPath(),
                DebugUtils.isDebug()
        );
        JSONObject params = RequestUtils.createParams(baseParams);
        // Of the token's fields, only userId is sent here.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token.userId);

        JsonRequest request = new JsonRequest(url, RequestUtils.buildBody(params, DebugUtils.isDebug()), listener, errorListener);
        request.setEncrypted(true);
        requestQueue.add(request);
        return RequestTask.of(request);
    }

    public RequestTask fetchUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The host is resolved once and kept, so the value used in the URL is the same one later
        // written into the response.
        String host = RequestUtils.getServerHost(DebugUtils.isDebug());
        String url = RequestUtils.buildUrlWithHost(
                host,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getServicePath(),
                DebugUtils.isDebug()
        );
        JSONObject params = RequestUtils.createParams(baseParams);
        int zoneId = AppConfig.getInstance().getZoneId();
        // A zone id of zero or below is left out of the body. For example, 0 sends nothing under
        // this key, while 3 sends 3.
        if (zoneId > 0) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), zoneId);
        }
        String phoneNum = ComponentProvider.Registry.getInstance().getAccountService().getPhoneNumber();
        // TextUtils.isEmpty is true for both null and an empty string, so neither one is sent.
        if (!TextUtils.isEmpty(phoneNum)) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), phoneNum);
        }
        // Unlike the zone id and the phone number, the channel is added without any check.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.getInstance().getChannel());

        JsonRequest request = new JsonRequest(url, RequestUtils.buildBody(params, DebugUtils.isDebug()),
                response -> notifyResponse(host, listener, response), errorListener);
        request.setEncrypted(true);
        requestQueue.add(request);
        return RequestTask.of(request);
    }

    // Adds the request host to the response before passing it on.
    private static void notifyResponse(String host, Response.Listener listener, JSONObject response) {
        try {
            // If put throws a JSONException, the exception is swallowed and the response still
            // reaches the listener without the host field.
            response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), host);
        } catch (JSONException e) {
        }
        listener.onResponse(response);
    }

    public RequestTask fetchRecommend(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // This method resolves the host inline and does not keep it, so its response goes straight
        // to the caller's listener.
        String url = RequestUtils.buildUrlWithHost(
                RequestUtils.getServerHost(DebugUtils.isDebug()),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getServicePath(),
                DebugUtils.isDebug()
        );
        JSONObject params = RequestUtils.createParams(baseParams);
        JsonRequest request = new JsonRequest(url, RequestUtils.buildBody(params, DebugUtils.isDebug()),
                listener, errorListener);
        request.setEncrypted(true);
        requestQueue.add(request);
        return RequestTask.of(request);
    }

    public RequestTask fetchByType(int type, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        String url = RequestUtils.buildUrlWithHost(
                RequestUtils.getServerHost(DebugUtils.isDebug()),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getServicePath(),
                DebugUtils.isDebug()
        );
        JSONObject params = RequestUtils.createParams(baseParams);
        // The type is sent as an int with no range check.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);

        JsonRequest request = new JsonRequest(url, RequestUtils.buildBody(params, DebugUtils.isDebug()),
                listener, errorListener);
        request.setEncrypted(true);
        requestQueue.add(request);
        return RequestTask.of(request);
    }

}
