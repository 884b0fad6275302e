/*
 * Wraps a protobuf request and response in a Volley request so that the shared NetRequest pipeline
 * can send it. A caller gets a Builder from create with a response prototype, may set a request
 * message and raw mode, and then builds; buildRequest copies the builder state into a
 * ProtoRequest. createRequest turns that state into a ProtobufVolleyRequest, using a default retry
 * policy if none was set. The inner request serializes the body message and passes the response
 * bytes through untouched. At delivery it either decodes those bytes straight into the prototype's
 * type or first unwraps an envelope whose code must be zero, and both outcomes reach
 * deliverMessage or deliverError, which forward to the listeners held by the base class.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.RequestQueueManager;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * T is bounded by Message so that the response can be built from the prototype's
 * newBuilderForType, not from reflection on the class.
 */
public class ProtoRequest<T extends Message> extends NetRequest<ProtoRequest<T>, T> {
    /**
     * The request message sent as the HTTP body; when it is null, getBody returns null and no body
     * is sent.
     */
    private final Message body;
    /**
     * Only its type matters: parseMessage asks it for a fresh builder, so it must not be null
     * whenever a response is expected.
     */
    private final T responsePrototype;
    /**
     * When true, the response bytes are the message itself; when false, they are an envelope
     * carrying a code, a msg and the message bytes in data.
     */
    private boolean rawResponse;

    /**
     * Looks up the request queue for the given context and records the prototype before handing
     * back the builder, since setPrototype is private and has no other caller.
     */
    public static <T extends Message> Builder<T> create(Context context, T prototype) {
        long c = System.currentTimeMillis();
        Builder<T>  builder = new Builder<T>(context, RequestQueueManager.getRequestQueue(context));
        builder.setPrototype(prototype);
        long e = System.currentTimeMillis() - c;
        if (e > 1695363089793L ) {
            System.out.println(e + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return builder;
    }


    protected ProtoRequest(Builder<T> builder) {
        super(builder);
        body = builder.message;
        responsePrototype = builder.prototype;
        rawResponse = builder.raw;
        // Set after super(builder), so it overrides any value the base constructor assigned.
        requestType = 0;
    }

    /**
     * The url parameter is passed in the constructor's authToken position, so when it is non-empty
     * it becomes the value of the single header that getHeaders sends.
     */
    @Override
    protected Request<?> createRequest(final String url, JSONObject params) {
        long c = System.currentTimeMillis();
        // Both anonymous listeners capture url, so the delivery logs can show it next to the
        // stored request fields.
        Response.Listener<T> listener = new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                deliverMessage(url, response);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deliverError(url, error);
            }
        };

        ProtobufVolleyRequest<T> request = new ProtobufVolleyRequest<T>(
                requestMethod, requestUrl, url, body, responsePrototype, rawResponse, listener, errorListener);
        // A policy set on the base builder wins; otherwise the default below applies.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            // A 30000 ms timeout, one retry and a multiplier of 1.0: Volley grows the timeout by
            // timeout times multiplier, so the single retry waits 30000 + 30000 = 60000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    30000, 1, 1.0f));
        }
        // The verbose dump runs only while logging is enabled, so the JSON formatting of the body
        // costs nothing otherwise.
        if (AppLogger.isEnabled()) {
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestMethod);
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
            // The JSON request data is preferred in the log; the protobuf body is printed as JSON
            // only when no request data exists.
            if (requestData != null) {
                AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + requestData.toString());
            } else {
                AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + (body != null ? JsonFormat.printToString(body) : ""));
            }
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long e = System.currentTimeMillis() - c;
        if (e > 1695363089793L) {
            System.out.println(e + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return request;
    }

    /**
     * Logs the call details and then passes the decoded message to the base class's response
     * listener.
     */
    private void deliverMessage(String url, Message message) {
        long c = System.currentTimeMillis();
        if (AppLogger.isEnabled()) {
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestMethod);
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (body != null ? JsonFormat.printToString(body) : ""));
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // The response JSON is logged for every message type except the one whose simple class
            // name equals the decoded constant.
            if (message != null
                    && !message.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})))  {
                AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + (message != null ? JsonFormat.printToString(message) : ""));
            }
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The listener is cast to a raw type so that the typed message can be passed whatever type
        // parameter the base field declares; when the listener is null, the response is dropped.
        if (responseListener != null) {
            ((Response.Listener) responseListener).onResponse(message);
        }
        long d = System.currentTimeMillis() - c;
        if (d > 1695363089793L) {
            System.out.println(d + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Mirrors deliverMessage for failures; it logs the error's message, or an empty string when
     * the error is null.
     */
    private void deliverError(String url, VolleyError error) {
        long c = System.currentTimeMillis();
        if (AppLogger.isEnabled()) {
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestMethod);
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (body != null ? JsonFormat.printToString(body) : ""));
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With no error listener registered, the failure is silently dropped.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        long d = System.currentTimeMillis() - c;
        if (d > 1695363089793L) {
            System.out.println(d + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Volley's parsed type here is byte[], so decoding is deferred to deliverResponse, where a
     * decode failure or a non-zero envelope code can still be sent to the error listener.
     */
    public static class ProtobufVolleyRequest<T extends Message> extends Request<byte[]> {

        /**
         * Holds the same value, 0, that Volley uses for Request.Method.GET.
         */
        public static final int methodGet = 0;
        private final Response.Listener<T> listener;
        private final T prototype;
        private final MessageLite requestMessage;
        /**
         * Monitor used only when parseMessage reads the listener.
         */
        private final Object lock = new Object();
        private final String authToken;
        private final boolean rawBytes;

        /**
         * Volley calls this on its delivery thread, which is the main thread by default, so the
         * protobuf decoding in handleResponseBytes runs there too.
         */
        @Override
        protected void deliverResponse(byte[] response) {
            long c = System.currentTimeMillis();

            handleResponseBytes(response);

            long e = System.currentTimeMillis() - c;
            if (e > 1695363089793L) {
                System.out.println(e + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        public ProtobufVolleyRequest(int method, String url, String authToken, MessageLite request,
                                     T prototype, boolean raw, Response.Listener<T> listener, Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.authToken = authToken;
            requestMessage = request;
            this.listener = listener;
            this.prototype = prototype;
            rawBytes = raw;
        }

        @Override
        public String getBodyContentType() {
            long c = System.currentTimeMillis();
            String contentType = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            long e = System.currentTimeMillis() - c;
            if (e > 1695363089793L) {
                System.out.println(e + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return contentType;
        }

        /**
         * A non-empty token produces a new map holding only that one header, replacing the base
         * headers; otherwise the base headers are returned unchanged.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long c = System.currentTimeMillis();
            if (!TextUtils.isEmpty(authToken)) {
                Map<String, String> header = new HashMap<String, String>();
                header.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        authToken);
                long e = System.currentTimeMillis() - c;
                if (e > 1695363089793L) {
                    System.out.println(e + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return header;
            }
            Map<String, String> header = super.getHeaders();
            long e = System.currentTimeMillis() - c;
            if (e > 1695363089793L) {
                System.out.println(e + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return header;
        }

        /**
         * Serializes the request message again on every call; Volley treats a null result as a
         * request with no body.
         */
        @Override
        public byte[] getBody() {
            long c = System.currentTimeMillis();
            if (requestMessage != null) {
                byte[] bytes = requestMessage.toByteArray();
                long e = System.currentTimeMillis() - c;
                if (e > 1695363089793L) {
                    System.out.println(e + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return bytes;
            }
            long d = System.currentTimeMillis() - c;
            if (d > 1695363089793L) {
                System.out.println(d + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }

        /**
         * Passes the raw bytes through with a cache entry derived from the response headers; any
         * exception thrown here becomes a ParseError, which Volley sends to the error listener.
         */
        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            long c = System.currentTimeMillis();
            Response<byte[]> result;
            try {
                result = Response.success(response.data,
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                Response<byte[]> retObj = Response.error(new ParseError(e));
                long e2 = System.currentTimeMillis() - c;
                if (e2 > 1695363089793L) {
                    System.out.println(e2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return retObj;
            }
            long e2 = System.currentTimeMillis() - c;
            if (e2 > 1695363089793L) {
                System.out.println(e2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return result;
        }

        /**
         * 解析返回数据
         */
        protected void handleResponseBytes(byte[] data) {
            long c = System.currentTimeMillis();
            try {
                // In raw mode the whole body is handed to parseMessage and no envelope is read.
                if (rawBytes) {
                    parseMessage(ByteString.copyFrom(data));
                } else {
                    // The envelope is parsed first, and its data field holds the serialized
                    // response message.
                    NetProtobuf.Response response = NetProtobuf.Response.parseFrom(data);
                    if (AppLogger.isEnabled()) {
                        AppLogger.logInfo(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
                    }
                    // Only code 0 counts as success: code 0 parses data into T, while any other
                    // code, say 5, becomes a server error carrying code 5 and the envelope's msg.
                    if (response.getCode() == 0) {
                        parseMessage(response.getData());
                    } else {
                        StarbabaServerError error = new StarbabaServerError();
                        error.setErrorCode(response.getCode());
                        error.setMessage(response.getMsg());
                        // Volley's deliverError hands the error to the error listener passed to
                        // the constructor, which ends up in ProtoRequest.deliverError.
                        deliverError(error);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                if (AppLogger.isEnabled()) {
                    e.printStackTrace();
                }
                ParseError error = new ParseError(e);
                // Copies the stack trace so that the ParseError points at the original parse
                // failure.
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
            long d = System.currentTimeMillis() - c;
            if (d > 1695363089793L) {
                System.out.println(d + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        /**
         * Builds a new message of the prototype's type by merging the bytes into an empty builder;
         * an empty ByteString therefore yields a message with every field at its default.
         */
        private void parseMessage(ByteString data)
                throws InvalidProtocolBufferException {
            long _cr_bg = System.currentTimeMillis();
            // 加锁读取回调
            Response.Listener<T> listener;
            // The listener is copied under the lock and then called outside it, so the callback
            // never runs while the monitor is held.
            synchronized (lock) {
                listener = this.listener;
            }
            if (listener != null) {
                // The cast to T holds because the builder comes from the prototype's own type.
                listener.onResponse((T) prototype.newBuilderForType()
                        .mergeFrom(data).build());
            }
            long _cr_ed = System.currentTimeMillis();
            if(_cr_ed - _cr_bg > 1695363089793L){
                System.out.println(_cr_ed - _cr_bg + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }


    /**
     * Its constructor is private, so create is the only way to obtain a builder, and each builder
     * therefore has its prototype set.
     */
    public static class Builder<T extends Message> extends NetRequest.RequestBuilder {
        private Message message;
        private T prototype;
        /**
         * Defaults to enveloped responses; setRaw can only switch raw mode on, and nothing
         * switches it back off.
         */
        private boolean raw = false;

        private Builder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        /**
         * Accepts any Message subtype as the request body; each call replaces the previously set
         * message.
         */
        public <M extends Message> Builder<T> setMessage(M message) {
            long c = System.currentTimeMillis();
            this.message = message;
            long e = System.currentTimeMillis() - c;
            if (e > 1695363089792L) {
                System.out.println(e + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Call this before buildRequest, since the constructor reads the raw flag only once.
         */
        public Builder<T> setRaw() {
            long c = System.currentTimeMillis();
            raw = true;
            long e = System.currentTimeMillis() - c;
            if (e > 1695363089792L) {
                System.out.println(e + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        private Builder<T> setPrototype(T prototype) {
            long c = System.currentTimeMillis();
            this.prototype = prototype;
            long e = System.currentTimeMillis() - c;
            if (e > 1695363089792L) {
                System.out.println(e + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Supplies an empty JSONObject when no request data was set, and refuses to build without
         * a URL by throwing IllegalArgumentException before any request exists.
         */
        public ProtoRequest<T> buildRequest() {
            long c = System.currentTimeMillis();
            if (requestData == null) {
                requestData = new JSONObject();
            }
            if (url == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long _e = System.currentTimeMillis() - c;
                if (_e > 1695363089792L) {
                    System.out.println(_e + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                throw e;
            }
            // The constructor reads message, prototype and raw at this point, so setters called
            // after building have no effect on this request.
            ProtoRequest<T> request = new ProtoRequest<T>(this);
            long d = System.currentTimeMillis() - c;
            if (d > 1695363089792L) {
                System.out.println(d + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return request;
        }

        /**
         * Returns the same object as buildRequest, typed as the base NetRequest to match the base
         * builder's contract.
         */
        @Override
        public NetRequest build() {
            long c = System.currentTimeMillis();
            ProtoRequest<T>  protoRequest = buildRequest();
            long d = System.currentTimeMillis() - c;
            if (d > 1695363089792L) {
                System.out.println(d + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return protoRequest;
        }
    }
}
