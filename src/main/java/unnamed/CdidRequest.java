/*
 * Sends cdid reports to a server as JSON requests built through NetRequest. Each report method
 * puts two fields into one object and sends it to getUrl, which joins the host picked by getHost,
 * the function name from getFunName and a path. reportCdid sends the fixed value 2 in the first
 * field, while reportCdidWithType sends the label PerfReporter.sourceLabel gives for the source.
 * The success and failure listeners read nothing from the reply, so callers get neither a result
 * nor an error signal.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The mContext used by the request builder comes from this superclass, which receives the Context
 * here.
 */
public class CdidRequest extends BaseNetController {
    protected CdidRequest(Context context) {
        super(context);
    }

    /**
     * Supplies the function-name segment that getUrl places between the host and the path.
     */
    @Override
    protected String getFunName() {
        long start = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * Returns as soon as the request is sent, without waiting for the server's reply.
     */
    public void reportCdid(String cdid) {
        long start = System.currentTimeMillis();
        JSONObject jSONObject = new JSONObject();
        // A JSONException is only printed; the request is still sent with whichever fields were
        // put before it.
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cdid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Method code 1 is the value Volley's Request.Method uses for POST; the JSON object is the
        // request body.
        NetRequest.requestBuilder(this.mContext).url(getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))).json(jSONObject).method(1).success(new Response.Listener() {
            public void handleResponse(JSONObject jSONObject2) {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089524L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The reply is expected to be a JSONObject, as the cast below assumes, before it is
            // handed to handleResponse.
            @Override
            public void onResponse(Object response) {
                long start = System.currentTimeMillis();
                handleResponse((JSONObject) response);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089524L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).fail(new Response.ErrorListener() {
            // Errors end here: nothing is logged and no callback fires.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089524L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build().send();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the same two-field object as reportCdid, except the first field takes its value from
     * PerfReporter.sourceLabel(source) instead of the constant 2.
     */
    public void reportCdidWithType(String cdid, int source) {
        long start = System.currentTimeMillis();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PerfReporter.sourceLabel(source));
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cdid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Built like reportCdid's request; these listeners likewise ignore both the reply and any
        // error.
        NetRequest.requestBuilder(this.mContext).url(getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))).json(jSONObject).method(1).success(new Response.Listener() {
            public void handleResponse(JSONObject jSONObject2) {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089524L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Object response) {
                long start = System.currentTimeMillis();
                handleResponse((JSONObject) response);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089524L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089524L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build().send();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes getHost, getFunName and the given path to NetUtils.buildUrl, so changing either
     * override changes every report URL.
     */
    @Override
    protected String getUrl(String str) {
        long start = System.currentTimeMillis();
        String url = NetUtils.buildUrl(getHost(), getFunName(), str);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * A netMode of 0 selects the first host; any other value selects the second.
     */
    @Override
    protected String getHost() {
        long start = System.currentTimeMillis();
        if (ServiceLocator.getService(IModuleSceneAdService.class).getNetMode() == 0) {
            String host = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1695363089524L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return host;
        }
        String host = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }
}
