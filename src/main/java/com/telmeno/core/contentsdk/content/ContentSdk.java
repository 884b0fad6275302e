/*
 * Static entry point that sets up the content SDK once and then hands out its launcher. init
 * checks that it has not already run and that the core ad context is ready. It then runs the
 * debug-only environment checks, initializes the modules, sets debug logging, creates a
 * ContentLoader and updates the network controller. Until init succeeds, getInstance returns an
 * EmptyContentLauncher instead. The version getters return fixed values.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Application;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.contentsdk.base.ContentConfig2;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;

public final class ContentSdk {
    /**
     * Stays null until init finishes; getInstance checks this field, not initialized.
     */
    private static ContentLauncher instance;
    private static boolean initialized;

    /**
     * The private constructor throws, so the class can only be used through its static members.
     */
    private ContentSdk() {
        throw new RuntimeException(ContentSdk.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void init(Application application, ContentConfig2 config2) {
        long ss = System.currentTimeMillis();
        // A repeated init only logs an error and returns; modules and the launcher are not
        // rebuilt.
        if (initialized) {
            DebugLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long ee = System.currentTimeMillis() - ss;
            if (ee > 1695363088906L) {
                System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Returning here leaves initialized false, so init can be called again once the core
        // context is ready.
        if (!AdCoreContext.isReady(application)) {
            DebugLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long ee = System.currentTimeMillis() - ss;
            if (ee > 1695363088906L) {
                System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The flag is set before checkEnvironment. If that check throws, later init calls are
        // rejected while instance stays null.
        initialized = true;
        // This runs before DebugLog.setEnabled below, so it sees the debug state from before this
        // call.
        checkEnvironment();
        ModuleRegistry.initModules(application, config2);
        DebugLog.setEnabled(config2 != null && config2.isEnabled());
        instance = new ContentLoader();
        ContentNetworkController.update(application);
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1695363088906L) {
            System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static ContentLauncher getInstance() {
        long ss = System.currentTimeMillis();
        ContentLauncher result;
        // Before a successful init this logs an error and returns a new EmptyContentLauncher each
        // time, so callers never get null.
        if (instance == null) {
            DebugLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = new ContentLauncher.EmptyContentLauncher();
            long ee = System.currentTimeMillis() - ss;
            if (ee > 1695363088906L) {
                System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        result = instance;
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1695363088906L) {
            System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int getVersionCode() {
        long ss = System.currentTimeMillis();
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1695363088906L) {
            System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed version code for this SDK. It is separate from the core SDK version that
        // checkEnvironment compares with 22303.
        return 2232;
    }

    public static String getVersionName() {
        long ss = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1695363088906L) {
            System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // In debug mode, rejects unsupported environments and a too old core SDK.
    private static void checkEnvironment() {
        long ss = System.currentTimeMillis();
        // All checks below run only when debug logging is already enabled; otherwise the method
        // returns without checking.
        if (!DebugLog.isEnabled()) {
            long ee = System.currentTimeMillis() - ss;
            if (ee > 1695363088906L) {
                System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The environment must be either official or test; any other environment throws.
        if (!AdCoreContext.isOfficial() && !AdCoreContext.isTest()) {
            RuntimeException e = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long ee = System.currentTimeMillis() - ss;
            if (ee > 1695363088906L) {
                System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }

        // The core ad SDK version code must be at least 22303; a lower one shows a toast and then
        // throws, which aborts init.
        if (ServiceLocator.get(IModuleSceneAdService.class).getSDKVersionCode() < 22303) {
            DebugLog.toastErrorDefault(StringDecoder.decode(new byte[]{}, new byte[]{}));

            RuntimeException e = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long ee = System.currentTimeMillis() - ss;
            if (ee > 1695363088906L) {
                System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1695363088906L) {
            System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
