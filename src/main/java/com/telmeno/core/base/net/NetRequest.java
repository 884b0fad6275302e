/*
 * Wraps a Volley request. TypedBuilder collects the url, method, retry policy, listeners and an
 * optional JSON body, and build() turns them into a VolleyRequest. request(), or its aliases
 * sendRequest and send, then creates the Volley request and adds it to the shared queue from
 * RequestQueueManager. Whether a JsonObjectRequest or a StringRequest is made depends only on
 * whether a non-null body was set, and the builder's type parameter follows that choice.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

/**
 * A request of the SDK, sent through its Volley queue. {@link #requestBuilder(Context)} builds a JSON request
 * (once {@code json(..)} is given; the listener then gets a JSONObject) or a plain one (the listener gets the text).
 *
 * @param <SELF> the request's own type
 * @param <T>    the type of the answer
 */
public abstract class NetRequest<SELF, T> {
    protected int requestType;
    protected int requestMethod;
    protected String requestUrl;
    protected RetryPolicy retryPolicy;
    protected Response.Listener<?> responseListener;
    protected Response.ErrorListener errorListener;
    protected JSONObject requestData;
    /**
     * Taken from the builder, which got it from RequestQueueManager, so every request shares one
     * queue.
     */
    protected final RequestQueue requestQueue;

    protected NetRequest(RequestBuilder builder) {
        requestMethod = builder.method;
        requestUrl = builder.url;
        retryPolicy = builder.retryPolicy;
        responseListener = builder.listener;
        errorListener = builder.errorListener;
        requestData = builder.requestData;
        requestQueue = builder.requestQueue;
    }

    /**
     * Starts as TypedBuilder<String>: with no body, the answer is delivered as text.
     */
    public static TypedBuilder<String> requestBuilder(Context context) {
        return new TypedBuilder<>(context);
    }

    public static TypedBuilder<String> builder(Context context) {
        return requestBuilder(context);
    }

    protected abstract Request<?> createRequest(String url, JSONObject params);

    /**
     * Each call creates a new Volley request, so calling request() twice sends the request twice.
     */
    public void request() {
        requestQueue.add(createRequest(requestUrl, requestData));
    }

    public void sendRequest() {
        request();
    }

    public void send() {
        request();
    }

    public abstract static class RequestBuilder {
        protected final Context context;
        protected final RequestQueue requestQueue;
        protected String url;
        protected int method;
        protected RetryPolicy retryPolicy;
        protected Response.Listener<?> listener;
        protected Response.ErrorListener errorListener;
        protected JSONObject requestData;

        protected RequestBuilder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
        }

        public RequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder setMethod(int method) {
            this.method = method;
            return this;
        }

        public RequestBuilder setRetryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        /**
         * Unlike TypedBuilder.success, this does not mark the listener as a text listener, so a
         * later json(..) never adapts it, and it must already accept what the chosen request type
         * delivers.
         */
        public <R> RequestBuilder setSuccessListener(Response.Listener<R> listener) {
            this.listener = listener;
            return this;
        }

        public RequestBuilder setErrorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public abstract NetRequest build();
    }

    /**
     * @param <L> what the success listener is given: the text, or a JSONObject once a JSON body is set
     */
    public static final class TypedBuilder<L> extends RequestBuilder {
        /**
         * The listener given to success() before any body was set; json() uses it to tell a text
         * listener from one already typed for JSON.
         */
        private Response.Listener<?> textListener;

        TypedBuilder(Context context) {
            super(context, RequestQueueManager.getRequestQueue(context));
        }

        public TypedBuilder<L> url(String url) {
            setUrl(url);
            return this;
        }

        @SuppressWarnings("unchecked")
        public TypedBuilder<JSONObject> json(JSONObject json) {
            // Only the first json(..) call wraps, and only a text listener set through success();
            // a second call, or a listener set after json(..), is left as is.
            if (requestData == null && listener != null && listener == textListener) {
                final Response.Listener<String> text = (Response.Listener<String>) listener;
                // The adapter lets a String listener take a JSON answer: {"code":0} reaches it as
                // that object's toString() text.
                listener = new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        text.onResponse(response.toString());
                    }
                };
            }
            // A non-null body makes createRequest build a JsonObjectRequest; null here keeps a
            // StringRequest.
            requestData = json;
            // The cast only retypes this same builder, so later success(..) calls expect
            // JSONObject listeners.
            return (TypedBuilder<JSONObject>) this;
        }

        public TypedBuilder<L> method(int method) {
            setMethod(method);
            return this;
        }

        public TypedBuilder<L> success(Response.Listener<L> listener) {
            this.listener = listener;
            // Once a body is set, the listener is not recorded as text, so json(..) will not wrap
            // it.
            if (requestData == null) {
                textListener = listener;
            }
            return this;
        }

        public TypedBuilder<L> listener(Response.Listener<L> listener) {
            return success(listener);
        }

        public TypedBuilder<L> fail(Response.ErrorListener errorListener) {
            setErrorListener(errorListener);
            return this;
        }

        public TypedBuilder<L> errorListener(Response.ErrorListener errorListener) {
            return fail(errorListener);
        }

        @Override
        public NetRequest build() {
            return new VolleyRequest(this);
        }
    }

    private static final class VolleyRequest extends NetRequest<VolleyRequest, Object> {
        VolleyRequest(RequestBuilder builder) {
            super(builder);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected Request<?> createRequest(String url, JSONObject params) {
            // The listener's real type is not checked here; a text listener on a JSON request
            // works only because json(..) wrapped it.
            Request<?> request = params != null
                    ? new JsonObjectRequest(requestMethod, url, params, (Response.Listener<JSONObject>) responseListener, errorListener)
                    : new StringRequest(requestMethod, url, (Response.Listener<String>) responseListener, errorListener);
            // Without a policy, Volley's default retry policy stays in force.
            if (retryPolicy != null) {
                request.setRetryPolicy(retryPolicy);
            }
            return request;
        }
    }
}
