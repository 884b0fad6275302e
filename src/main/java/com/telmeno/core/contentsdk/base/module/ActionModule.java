/*
 * Defines a module contract that combines scene launching with the shared content-module lifecycle
 * and adds an availability check, along with a fallback implementation. The fallback inherits init
 * and context handling from the base module. It answers every launch with an error toast through
 * DebugLog and reports itself as never available.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.AdContainer;
import unnamed.SceneLauncher;

public interface ActionModule extends SceneLauncher, ContentModule {

    public boolean isAvailable();

    /**
     * Fallback used in place of a working action module. getCode and codeName are inherited from
     * DefaultContentModule.
     */
    final class DefaultActionModule extends DefaultContentModule implements ActionModule {

        /**
         * Ignores the activity, the ad container and the config, shows only an error toast, and
         * launches nothing.
         */
        @Override
        public void launch(Activity activity, AdContainer adContainer, ContentConfig contentConfig) {
            long TimeNum = System.currentTimeMillis();
            DebugLog.toastErrorDefault(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - TimeNum;
            if (elapsed > 1695363096182L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Always returns false, whether or not init has run, because mInit is never read here.
         */
        @Override
        public boolean isAvailable() {
            long TimeNum = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - TimeNum;
            if (elapsed > 1695363096182L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }
}
