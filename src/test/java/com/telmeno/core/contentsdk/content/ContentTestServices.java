/*
 * Registers dynamic-proxy implementations of two SDK service interfaces with the global
 * ServiceLocator, so content-layer code under test can look them up without a host module. Call
 * register() before any code that asks for these services.
 */
package com.telmeno.core.contentsdk.content;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.ServiceLocator;

import java.lang.reflect.Proxy;

/** The SDK services the content layer asks for, answering as a release build with nothing set. */
final class ContentTestServices {
    static void register() {
        register(IModuleSceneAdService.class);
        register(ISdkConfigService.class);
    }

    private static <T> void register(Class<T> type) {
        // Every proxied method answers by its return type alone: false for boolean, 0 for int, and
        // null otherwise, arguments ignored.
        ServiceLocator.register(type, type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE
                        : method.getReturnType() == int.class ? Integer.valueOf(0) : null)));
    }
}
