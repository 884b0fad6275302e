/*
 * Runs one content load: fetches a ContentConfig by id over the network, then routes it by target
 * type and platform string to a module from ModuleRegistry. The caller sets the target, id and
 * optionally the Activity with chained setters, then calls load. load registers this same object
 * as both the response and the error listener. Success ends in dispatch. Network errors, and
 * platforms that match no branch, end in onErrorResponse, which tells the target's own
 * LoadErrorListener.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.LoadErrorListener;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfigPlatform;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.module.ActionModule;
import com.telmeno.core.contentsdk.base.module.InfoActivityModule;
import com.telmeno.core.contentsdk.base.module.LoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.module.ReportModule;
import com.telmeno.core.contentsdk.base.module.ShowModule;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;

import unnamed.AdContainer;
import unnamed.ContentConfig2;

class ContentRequest implements Response.ErrorListener, Response.Listener {
    private Activity activity;
    /**
     * Holds one AdContainer, ContentConfig2 or InfoConfig; its runtime type picks both the
     * dispatch branch and the error listener. Each target setter overwrites it, so the last one
     * called wins.
     */
    private Object target;
    private String contentId;
    private final Context appContext;
    private final ContentNetworkController networkController;

    @Override
    public void onResponse(Object response) {
        long ss = System.currentTimeMillis();
        // The response is cast unchecked, so any body that is not a ContentConfig throws
        // ClassCastException here.
        dispatch((ContentConfig) response);
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1695363088905L) {
            System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    ContentRequest(Context context) {
        networkController = new ContentNetworkController(context);
        // The application context is kept for the InfoConfig branch, which loads without an
        // Activity.
        appContext = context.getApplicationContext();
    }

    // Hands the loaded config to the module of its platform, or reports an error for an unknown one.
    public void dispatch(ContentConfig configs) {
        long ss = System.currentTimeMillis();
        // Each comparison calls equals on the constant side, so a null platform matches no branch
        // and reaches the error path of its target type.
        String platform = configs.platform;
        // With a null target, or one of another type, no branch runs: nothing is launched and no
        // error is reported.
        if (target instanceof AdContainer) {
            AdContainer container = (AdContainer) target;

            if (ContentConfigPlatform.XIAOMAN.getPlatform().equals(platform)) {
                DebugLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);

                ReportModule module = ModuleRegistry.getModule(ReportModule.class);
                module.launch(activity, container, configs);

            } else if (ContentConfigPlatform.CSJ_NOVEL.getPlatform().equals(platform)) {
                DebugLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ActionModule module = ModuleRegistry.getModule(ActionModule.class);
                module.launch(activity, container, configs);

            } else {
                // An unknown platform is shown as a toast and then sent through onErrorResponse,
                // so the caller's listener hears of it as it would of a network error.
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                DebugLog.toastErrorDefault(msg);
                onErrorResponse(new VolleyError(msg));
            }

        } else if (target instanceof ContentConfig2) {
            ContentConfig2 config2 = (ContentConfig2) target;

            if (ContentConfigPlatform.CSJ_VIDEO.getPlatform().equals(platform)) {
                DebugLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);

                InfoActivityModule module = ModuleRegistry.getModule(InfoActivityModule.class);
                module.launch(activity, config2, configs);

            } else if (ContentConfigPlatform.KS_VIDEO.getPlatform().equals(platform)) {
                DebugLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);

                ShowModule module = ModuleRegistry.getModule(ShowModule.class);
                module.launch(activity, config2, configs);

            } else if (ContentConfigPlatform.KS_SHOP.getPlatform().equals(platform)) {
                DebugLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);

                ShowModule module = ModuleRegistry.getModule(ShowModule.class);
                module.launch(activity, config2, configs);

            } else {
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                DebugLog.toastErrorDefault(msg);
                onErrorResponse(new VolleyError(msg));
            }

        } else if (target instanceof InfoConfig) {
            InfoConfig infoConfig = (InfoConfig) target;

            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                DebugLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);

                LoaderModule module = ModuleRegistry.getModule(LoaderModule.class);
                // Info loads go through loadInfo with the application context rather than launch
                // with the Activity.
                module.loadInfo(appContext, infoConfig, configs);

            } else if (ContentConfigPlatform.CSJ_INFO.getPlatform().equals(platform)) {
                DebugLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);

                InfoActivityModule module = ModuleRegistry.getModule(InfoActivityModule.class);
                module.loadInfo(appContext, infoConfig, configs);

            } else {
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                DebugLog.toastErrorDefault(msg);
                onErrorResponse(new VolleyError(msg));
            }
        }
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1695363088905L) {
            System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        long ss = System.currentTimeMillis();
        // A null error still yields a message, a fixed decoded string, so the listener is always
        // given one.
        String message = (error == null) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : error.getMessage();
        LoadErrorListener listener = null;
        // Each target type exposes its listener through a different getter (getListener,
        // getPolicy, getLoader). If there is no target, or the getter returns null, the error is
        // dropped silently.
        if (target instanceof AdContainer) {
            listener = ((AdContainer) target).getListener();

        } else if (target instanceof ContentConfig2) {
            listener = ((ContentConfig2) target).getPolicy();

        } else if (target instanceof InfoConfig) {
            listener = ((InfoConfig) target).getLoader();
        }
        if (listener != null) {
            listener.onLoadedError(message);
        }
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1695363088905L) {
            System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This and each setter below only store a field and return this for chaining; they must be
     * called before load, because the callbacks read these fields.
     */
    ContentRequest setInfoTarget(InfoConfig config) {
        long ss = System.currentTimeMillis();
        this.target = config;
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1695363088905L) {
            System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    ContentRequest setVideoTarget(ContentConfig2 configV2) {
        long ss = System.currentTimeMillis();
        this.target = configV2;
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1695363088905L) {
            System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    ContentRequest setNovelTarget(AdContainer container) {
        long ss = System.currentTimeMillis();
        this.target = container;
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1695363088905L) {
            System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * The id is passed unchanged to getContentConfig, null included.
     */
    ContentRequest setContentId(String id) {
        long ss = System.currentTimeMillis();
        this.contentId = id;
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1695363088905L) {
            System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    ContentRequest setActivity(Activity activity) {
        long ss = System.currentTimeMillis();
        this.activity = activity;
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1695363088905L) {
            System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Both callbacks are registered on this instance before execute, so the response or error
     * comes back to dispatch or onErrorResponse with the fields set earlier.
     */
    void load() {
        long ss = System.currentTimeMillis();
        networkController.getContentConfig(contentId)
                .setResponseListener(this)
                .setErrorListener(this)
                .execute();
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1695363088905L) {
            System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
