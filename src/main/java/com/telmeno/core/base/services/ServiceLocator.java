package com.telmeno.core.base.services;

import java.util.HashMap;
import java.util.Map;

/** Hands out the service registered for an interface; null while none is. */
public class ServiceLocator {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }

    public static synchronized <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }

    public static <T> T get(Class<T> type) {
        return getService(type);
    }
}
