/*
 * Gives static access to the Application held by the registered module service; nothing is cached,
 * so every call looks the service up again.
 */
package com.telmeno.core.base;

import android.content.Context;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

/**
 * The application context, as the SDK module service hands it out.
 */
public final class ContextProvider {
    private ContextProvider() {
    }

    public static Context getContext() {
        // Throws NullPointerException if called before an IModuleSceneAdService is registered,
        // because the lookup then yields null.
        return ServiceLocator.getService(IModuleSceneAdService.class).getApplication();
    }
}
