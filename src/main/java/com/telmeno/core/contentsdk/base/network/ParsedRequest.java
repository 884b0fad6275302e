/*
 * Wraps an OkHttpRequest and registers itself as that request's success and error listener. Each
 * raw JSON reply goes to the base listener and, after conversion by responseParser, to a typed
 * listener. Errors reach both the base and the extra error listener, and every delivery is posted
 * through TaskExecutor2 rather than run on the network callback thread. Header and body JSON are
 * delegated to the inner request so builder headers are merged in. executeWithLogin runs a login
 * first when the current user has no id.
 */
package com.telmeno.core.contentsdk.base.network;

import android.text.TextUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.net.BaseJsonRequest;
import com.telmeno.core.contentsdk.base.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TaskExecutor2;

/*
 * 带body解析的request
 */
public final class ParsedRequest<T> extends BaseJsonRequest implements ErrorListener, Listener {
    /**
     * Built from the same builder; it does the actual transport.
     */
    private final OkHttpRequest request;
    /**
     * Holds the most recent header string computed through this wrapper.
     */
    private String lastResponse;

    private ResponseConverter<T, JSONObject> responseParser;
    private Listener<T> responseListener;
    private ErrorListener errorListener;

    /**
     * Captured from the inherited fields at construction, so later changes to mListener are not
     * seen.
     */
    private final Listener<JSONObject> baseResponseListener;
    private final ErrorListener baseErrorListener;

    @Override
    public void onResponse(Object response) {
        // The raw Listener cast relies on OkHttpRequest only ever delivering JSONObject.
        deliverResponse((JSONObject) response);
    }

    protected ParsedRequest(RequestBuilder2 builder) {
        super(builder.request);
        request = new OkHttpRequest(builder);
        baseResponseListener = mListener;
        baseErrorListener = mErrorListener;
        // Routing the inner request's callbacks back here lets this class fan each result out to
        // its own listeners.
        request.setResponseListener(this);
        request.setErrorListener(this);
    }


    @Override
    protected String getHeaderString(boolean gzip) throws JSONException {
        lastResponse = request.getHeaderString(gzip);
        return lastResponse;
    }

    @Override
    protected JSONObject getBodyJson() {
        return request.getBodyJson();
    }

    public void deliverResponse(final JSONObject response) {
        // The raw JSON is posted to the base listener independently of whether a parser is set.
        if (baseResponseListener != null) {
            TaskExecutor2.post(new Runnable() {
                @Override
                public void run() {
                    baseResponseListener.onResponse(response);
                }
            });
        }

        if (responseParser != null) {
            // Conversion runs on the calling thread before posting, so only the converted value
            // crosses to the posted task; without a parser the typed listener is never called.
            final T parsed = responseParser.convert(response);
            if (responseListener != null) {
                TaskExecutor2.post(new Runnable() {
                    @Override
                    public void run() {
                        responseListener.onResponse(parsed);
                    }
                });
            }
        }
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        // Both listeners run in one posted task, the base listener first, and each receives the
        // same converted error.
        final VolleyError volleyError = NetworkErrors.toServerError(error);
        TaskExecutor2.post(new Runnable() {
            @Override
            public void run() {
                if (baseErrorListener != null) {
                    baseErrorListener.onErrorResponse(volleyError);
                }

                if (errorListener != null) {
                    errorListener.onErrorResponse(volleyError);
                }
            }
        });
    }

    /**
     * Package-private, so only code in this package can attach the converter.
     */
    ParsedRequest<T> setResponseParser(ResponseConverter<T, JSONObject> responseParser) {
        this.responseParser = responseParser;
        return this;
    }

    public ParsedRequest<T> setResponseListener(Listener<T> responseListener) {
        this.responseListener = responseListener;
        return this;
    }

    public ParsedRequest<?> setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }


    /**
     * 如果用户没有登陆就先执行登陆操作
     */
    public final void executeWithLogin() {
        IUserService userService = null;
        try {
            // If the service lookup fails, the failure is only logged and no listener is notified.
            userService = ServiceLocator.getService(IUserService.class);
        } catch (Exception e) {
            DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        WxUserLoginResult loginResult = userService.getWxUserInfo();
        // A null login result or an empty user id both trigger a login first.
        if (TextUtils.isEmpty(loginResult == null ? null : loginResult.getUserId())) {
            userService.loginByAdHead(new Listener<WxUserLoginResult>() {
                @Override
                public void onResponse(WxUserLoginResult response) {
                    // The login result is ignored; success simply starts the request.
                    execute();
                }
            }, new ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Login failure goes through the same posted error path as a request failure.
                    ParsedRequest.this.onErrorResponse(error);
                }
            });
        } else {
            execute();
        }
    }

    public final void execute() {
        request.execute();
    }

    public final void cancel() {
        // This clears only the inner request's listeners, which is enough to stop delivery because
        // all results arrive through it.
        request.cancel();
    }
}
