/*
 * Supplies default module and user services so the core's parts can look them up even when the app
 * registers none. register only fills gaps, leaving any service already in the ServiceLocator in
 * place. The defaults hold no state of their own: the module service reads AdCoreContext on each
 * call, and the user service reports a signed-out user.
 */
package com.telmeno.core.adcore.core;

import android.app.Application;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONObject;

import java.util.List;

/**
 * The services the ad core's parts look up, registered at the core's start unless the app registered its own:
 * the module service answers from the core's config; the user service answers not signed in.
 */
final class AdCoreServices {
    private AdCoreServices() {
    }

    static void register() {
        // Checking first keeps a service the app registered before init; calling register twice
        // adds nothing new.
        if (ServiceLocator.getService(IModuleSceneAdService.class) == null) {
            ServiceLocator.register(IModuleSceneAdService.class, new ModuleService());
        }
        if (ServiceLocator.getService(IUserService.class) == null) {
            ServiceLocator.register(IUserService.class, new SignedOutUserService());
        }
    }

    /**
     * Reads AdCoreContext on every call, so after init its answers follow the stored config.
     * Before init the product id is null, debug is false and the net mode is 0.
     */
    private static class ModuleService implements IModuleSceneAdService {
        @Override
        public boolean isDisableAndroidId() {
            return false;
        }

        @Override
        public String getPrdId() {
            return AdCoreContext.getProductId();
        }

        @Override
        public boolean isOnlyPreInit() {
            return false;
        }

        @Override
        public boolean isDebug() {
            return AdCoreContext.isDebug();
        }

        @Override
        public List<String> getFilterUploadEventList() {
            return null;
        }

        @Override
        public int getNetMode() {
            return AdCoreContext.getConfig() == null ? 0 : AdCoreContext.getConfig().getNetMode();
        }

        @Override
        public Application getApplication() {
            return AdCoreContext.getApplication();
        }

        @Override
        public int getSDKVersionCode() {
            return 0;
        }

        @Override
        public int getAppVersionCode() {
            return 0;
        }
    }

    /**
     * Has no user: no WeChat info, attribution time 0, and nothing bound.
     */
    private static class SignedOutUserService implements IUserService {
        @Override
        public WxUserLoginResult getWxUserInfo() {
            return null;
        }

        @Override
        public long getUserAttributionTime() {
            return 0;
        }

        @Override
        public boolean hasBindWxInfo() {
            return false;
        }

        @Override
        public boolean hasBindAliInfo() {
            return false;
        }

        @Override
        public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
            // Fails at once on the calling thread through the error listener; the success listener
            // is never called.
            errorListener.onErrorResponse(new VolleyError("not signed in"));
        }

        @Override
        public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            errorListener.onErrorResponse(new VolleyError("not signed in"));
        }
    }
}
