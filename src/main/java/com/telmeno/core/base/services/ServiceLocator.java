/*
 * A static registry keyed by class: register stores an implementation, and getService (or its
 * alias get) returns it cast to the type, or null if none was registered.
 */
package com.telmeno.core.base.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out the services the SDK parts register (module, user, support, config).
 */
public final class ServiceLocator {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    public static <T> void register(Class<T> type, T service) {
        // A later register for the same class replaces the earlier service; ConcurrentHashMap
        // rejects a null service with NullPointerException.
        SERVICES.put(type, service);
    }

    public static <T> T getService(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }

    public static <T> T get(Class<T> type) {
        return getService(type);
    }
}
