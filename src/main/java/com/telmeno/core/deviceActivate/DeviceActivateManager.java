/*
 * One lazily made instance posts activation events to the report path under the activate function
 * and keeps the last parsed answer. getActivateBean and isActivated read that answer from any
 * thread. report builds a body of type and data and does not wait for the answer.
 */
package com.telmeno.core.deviceActivate;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.telmeno.core.base.ContextProvider;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the device's activation events to the server and keeps the activation it answers.
 */
public final class DeviceActivateManager extends BaseNetController {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DeviceActivateManager instance;
    private volatile DeviceActivateBean activateBean;

    private DeviceActivateManager() {
        super(ContextProvider.getContext());
    }

    public static DeviceActivateManager getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateManager.class) {
                if (instance == null) {
                    instance = new DeviceActivateManager();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return "activate";
    }

    public void report(int type, String data) {
        JSONObject body = new JSONObject();
        try {
            body.put("type", type);
            body.put("data", data);
        } catch (JSONException ignored) {
        }
        // Only the success path replaces activateBean, parsed by fastjson from the response text;
        // a failure is logged and any earlier bean stays in place, so isActivated stays true once
        // an answer has arrived.
        requestBuilder().url(getUrl("report")).json(body).method(Request.Method.POST)
                .success(response -> activateBean = JSON.parseObject(response.toString(), DeviceActivateBean.class))
                .fail(error -> Log.w("DeviceActivateManager", "report failed: " + error))
                .build().request();
    }

    public DeviceActivateBean getActivateBean() {
        return activateBean;
    }

    /** Whether the server has answered an activation. */
    public boolean isActivated() {
        return activateBean != null;
    }
}
