/*
 * Fetches the configuration for one scene id over the network, then hands out an entrance object,
 * a fragment or an activity launch for that scene. init starts the request, and a successful
 * response is stored on the instance. After that, createFragment and startActivity pass the whole
 * config; before it arrives, or if the request failed, they pass only the scene id. A null context
 * is replaced by the application from AdCoreContext.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.module.IXiaomanSceneModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.SceneNetworkController;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntrance;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntranceListener;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;

import unnamed.AppUtils2;
import unnamed.XiaomanEntrance2;

public final class XiaomanEntryImpl implements XiaomanEntrance2 {

    private final String sceneId;
    /**
     * Null until init's request succeeds; it is written from the Volley response callback and read
     * by createFragment and startActivity.
     */
    private SceneConfig config;

    public XiaomanEntryImpl(String sceneId) {
        this.sceneId = sceneId;
    }

    @Override
    public void init(Context context, final XiaomanEntranceListener listener) {
        new SceneNetworkController(getContext(context)).getXiaomanConfig(sceneId).setResponseListener(new Response.Listener<SceneConfig>() {
            @Override
            public void onResponse(SceneConfig response) {
                handleConfig(response);
            }

            public void handleConfig(SceneConfig config) {
                XiaomanEntryImpl.this.config = config;
                if (listener != null) {
                    // The config is already stored at this point, but the entrance is loaded from
                    // the config's placeId only when a listener is there to receive it.
                    XiaomanEntrance entrance = ModuleRegistry.getModule(IXiaomanSceneModule.class).loadEntrance(config.placeId);
                    listener.onSuccess(entrance);
                }
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                if (listener != null) {
                    // An error leaves config as it was, so later fragments and activities still
                    // receive only the scene id.
                    listener.onError(e);
                }
            }
        }).execute();
    }

    @Override
    public XiaomanFragment createFragment() {
        SceneXiaomanFragment fragment = new SceneXiaomanFragment();
        Bundle args = new Bundle();
        // Exactly one of the two goes into the arguments under a decoded key: the raw scene id
        // while no config is held, otherwise the serialized config.
        if (config == null) {
            args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
        } else {
            args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), config);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void startActivity(Context context) {
        Context c = getContext(context);
        Intent intent = new Intent(c, SceneXiaomanActivity.class);
        if (config == null) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
        } else {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), config);
        }
        // Starting an activity from a non-Activity context, such as the application fallback from
        // getContext, needs FLAG_ACTIVITY_NEW_TASK.
        if (!(c instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        AppUtils2.startActivitySafely(c, intent);
    }


    /**
     * Lets callers of init and startActivity pass null and still get a usable context.
     */
    private Context getContext(Context context) {
        if (context == null) {
            return AdCoreContext.getApplication();
        }
        return context;
    }
}
