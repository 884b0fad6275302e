/*
 * Subclasses supply getFunName; getUrl joins NetUtils' host, that name and a path, and
 * requestBuilder starts a NetRequest on the SDK's shared queue.
 */
package com.telmeno.core.base.net;

import android.content.Context;

/**
 * Base of the SDK's request controllers: a controller names its service ({@link #getFunName()}) and builds its
 * requests to {@code host/funName/path}.
 */
public abstract class BaseNetController {
    protected final Context mContext;

    public BaseNetController(Context context) {
        mContext = context;
    }

    protected abstract String getFunName();

    protected String getHost() {
        return NetUtils.getHost();
    }

    /**
     * With funName "user" and path "info" the url is host + "/user/info"; a path with a leading
     * slash gives a double slash.
     */
    protected String getUrl(String path) {
        return NetUtils.buildUrl(getHost(), getFunName(), path);
    }

    protected NetRequest.TypedBuilder<String> requestBuilder() {
        return NetRequest.requestBuilder(mContext);
    }

    public void destroy() {
    }
}
