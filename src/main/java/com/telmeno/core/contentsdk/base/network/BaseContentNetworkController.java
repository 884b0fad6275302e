/*
 * Base for network controllers that tie their own teardown to the lifecycle of the Activity behind
 * their Context. When that Activity is a ComponentActivity, the controller observes its lifecycle
 * and calls destroy on ON_DESTROY. destroy detaches the observer before the base teardown runs.
 * Subclasses build requests through newContentRequest and attach a JSON response converter with
 * parse.
 */
package com.telmeno.core.contentsdk.base.network;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.ActivityHelper;

abstract class BaseContentNetworkController extends BaseNetController implements LifecycleEventObserver {

    private Lifecycle mLifecycle;

    protected BaseContentNetworkController(final Context context) {
        super(context);
        // A Context that does not lead to a ComponentActivity leaves mLifecycle null, so such a
        // controller is never destroyed automatically and its owner must call destroy.
        Activity activity = ActivityHelper.getActivity(context);
        if (activity instanceof ComponentActivity) {
            final ComponentActivity componentActivity = (ComponentActivity) activity;
            mLifecycle = componentActivity.getLifecycle();
            // addObserver can deliver catch-up lifecycle events at once, before a subclass
            // constructor has run; onStateChanged acts only on ON_DESTROY.
            mLifecycle.addObserver(this);
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        long startTime = System.currentTimeMillis();
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroy();
        }

        long endTime = System.currentTimeMillis();
        long dTime = endTime - startTime;
        if (dTime > 1695363096185L) {
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Clearing mLifecycle makes a second destroy, whether manual or from the lifecycle, skip
        // the removal; super.destroy still runs on every call.
        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
            mLifecycle = null;
        }
        super.destroy();

        long endTime = System.currentTimeMillis();
        long dTime = endTime - startTime;
        if (dTime > 1695363096185L) {
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected RequestBuilder2 newContentRequest() {
        long startTime = System.currentTimeMillis();
        RequestBuilder2 result = RequestBuilder2.create(mContext);

        long endTime = System.currentTimeMillis();
        long dTime = endTime - startTime;
        if (dTime > 1695363096185L) {
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    protected <T> void parse(ParsedRequest<T> request, ResponseConverter<T, JSONObject> converter) {
        long startTime = System.currentTimeMillis();
        request.setResponseParser(converter);

        long endTime = System.currentTimeMillis();
        long dTime = endTime - startTime;
        if (dTime > 1695363096185L) {
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
