/*
 * Holds what every requester shares, built once in the constructor: a Volley queue from
 * VolleyQueueFactory and the common parameters from RequestUtils. The path methods form one chain
 * in which each returns the next one's result: getRequestPath, getBaseUrl, getServicePath,
 * getHost, getServiceName, then getPath.
 */
package com.syvetor.basis.net;

import android.content.Context;

import com.android.volley.RequestQueue;

import org.json.JSONObject;

import unnamed.ConstantHolder;

/**
 * Base of the app's requesters: the queue, the base parameters, and the service path.
 * A subclass names its service path by overriding any one of getPath, getServiceName, getHost or getBaseUrl.
 */
public abstract class BaseRequester implements ConstantHolder.Constants {
    protected final Context context;
    protected final RequestQueue requestQueue;
    protected final JSONObject baseParams;

    public BaseRequester(Context context) {
        this.context = context;
        this.requestQueue = VolleyQueueFactory.create(context);
        this.baseParams = RequestUtils.buildCommonParams(context, false);
    }

    /**
     * The end of the chain: with no override anywhere, getRequestPath returns this empty string.
     */
    protected String getPath() {
        return "";
    }

    protected String getServiceName() {
        return getPath();
    }

    protected String getHost() {
        return getServiceName();
    }

    protected String getServicePath() {
        return getHost();
    }

    public String getBaseUrl() {
        return getServicePath();
    }

    public String getRequestPath() {
        return getBaseUrl();
    }
}
