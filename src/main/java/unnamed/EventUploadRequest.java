/*
 * Network controller based on BaseNetController that sends report data to a server endpoint. post
 * joins the host from getHost with two fixed path parts and issues a POST with a JSON body through
 * the inherited request builder, passing success and failure to the given Volley listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class EventUploadRequest extends com.telmeno.core.base.net.BaseNetController {

    private final String requestPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected EventUploadRequest(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    protected void post(JSONObject jsonObject, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The host comes from the base class, so the full address depends on how that class is
        // configured.
        String url = com.telmeno.core.base.net.NetUtils.buildUrl(getHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 请求方式 1 为 POST
        requestBuilder().url(url).json(jsonObject).success(listener).fail(errorListener).method(1).build().request();
    }

    protected void send(int adType, String adId, String adTyoe,String adPos, String adDWJ, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
    }
}
