package com.telmeno.core.adcore.core;

import android.app.Application;
import android.content.Context;

/** The ad core's application and config, set once by {@link #init}. */
public final class AdCoreContext {
    private static Application application;
    private static AdCoreConfig config;

    private AdCoreContext() {
    }

    /** Asks the app to refresh its remote config. */
    public interface RefreshCallback {
        void refresh();
    }

    public static void init(Application app, AdCoreConfig adCoreConfig) {
        application = app;
        config = adCoreConfig;
    }

    public static Context getContext() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    public static AdCoreConfig getInstance() {
        return config;
    }

    public static AdCoreConfig getConfig() {
        return config;
    }

    public static AdCoreConfig getParams() {
        return config;
    }

    public static boolean isDebug() {
        return config != null && config.isDebugMode();
    }

    public static String getChannel() {
        return config == null ? null : config.getChannel();
    }

    public static String getProductId() {
        return config == null ? null : config.getProductId();
    }

    public static boolean isTest() {
        return config != null && config.getNetMode() == 0;
    }

    public static boolean isOfficial() {
        return config != null && config.getNetMode() == 1;
    }
}
