/*
 * Opens the scene named by a fixed scene id: it fetches that scene's configuration over the
 * network and passes it, with the calling activity, to the scene module taken from ModuleRegistry.
 * startActivity first hands the module a display label and a callback, then calls show, which
 * builds and executes the request. The module is started only from the success listener, so it
 * runs once a response arrives. The last received config is kept in a field, and a request error
 * reaches the callback as a message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.module.IJuXiangWanSceneModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.SceneNetworkController;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.IntegralCallback;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanLabel;

public final class JuXiangWanSceneLauncher implements JuXiangWanEntrance {
    /**
     * Replaced by each successful response, so it holds the most recent config and stays null
     * until the first one arrives.
     */
    private SceneConfig sceneConfig;
    private final String sceneId;
    private IJuXiangWanSceneModule sceneModule;

    /**
     * The module is looked up once here and reused for every later show call.
     */
    public JuXiangWanSceneLauncher(String sceneId) {
        this.sceneId = sceneId;
        this.sceneModule = ModuleRegistry.getModule(IJuXiangWanSceneModule.class);
    }

    @Override
    public void show(final Activity activity, final IntegralCallback integralCallback) {
        long j = System.currentTimeMillis();
        // The controller gets the application context, while the activity itself is kept for
        // startSdk in the success listener.
        new SceneNetworkController(activity.getApplicationContext()).getJuXiangWanConfig(this.sceneId).setResponseListener(new Response.Listener<SceneConfig>() {
            @Override
            public void onResponse(SceneConfig sceneConfig) {
                long j = System.currentTimeMillis();
                JuXiangWanSceneLauncher.this.sceneConfig = sceneConfig;
                sceneModule.startSdk(activity, JuXiangWanSceneLauncher.this.sceneConfig);
                j = System.currentTimeMillis() - j;
                if(j>1695363088907L){
                    System.out.println(j+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long j = System.currentTimeMillis();
                // The callback is optional; without one an error is dropped, and the message
                // passed on can be null because it comes from Throwable.getMessage.
                if (integralCallback != null) {
                    integralCallback.onMessage(volleyError.getMessage());
                }
                j = System.currentTimeMillis() - j;
                if(j>1695363088907L){
                    System.out.println(j+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).execute();
        j = System.currentTimeMillis() - j;
        if(j>1695363088907L){
            System.out.println(j+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startActivity(Activity activity, JuXiangWanLabel juXiangWanLabel, IntegralCallback integralCallback) {
        long j = System.currentTimeMillis();
        // Label and listener are set before show so the module already holds them when startSdk
        // runs on a successful response.
        this.sceneModule.setShowModule(juXiangWanLabel);
        this.sceneModule.setListener(integralCallback);
        show(activity, integralCallback);
        j = System.currentTimeMillis() - j;
        if(j>1695363088907L){
            System.out.println(j+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Falls back to the application from AdCoreContext when given null, and otherwise returns the
     * given context unchanged.
     */
    private Context getContext(Context context) {
        long j = System.currentTimeMillis();
        if (context == null) {
            context = AdCoreContext.getApplication();
            j = System.currentTimeMillis() - j;
            if(j>1695363088907L){
                System.out.println(j+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return context;
        }
        j = System.currentTimeMillis() - j;
        if(j>1695363088907L){
            System.out.println(j+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }
}
