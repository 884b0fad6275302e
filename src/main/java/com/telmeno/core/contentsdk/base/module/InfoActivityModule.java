/*
 * Declares a module that both loads info content and launches a content scene, with an
 * availability check, on top of the shared content-module lifecycle. The DefaultInfoActivityModule
 * fallback answers loadInfo and launch only with an error toast through DebugLog and reports
 * itself unavailable. ContentConfig2 in this file is imported from the unnamed package. It is
 * therefore a different type from the base-package ContentConfig2 that init receives.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.ContentInfoLoader;
import unnamed.ContentSceneLauncher;
import unnamed.ContentConfig2;

public interface InfoActivityModule extends ContentInfoLoader, ContentSceneLauncher, ContentModule {

    public boolean isAvailable();

    /**
     * Fallback whose methods do no loading or launching. Its code and name come from
     * DefaultContentModule.
     */
    final class DefaultInfoActivityModule extends DefaultContentModule implements  InfoActivityModule {
        /**
         * The parameter named contentConfig2 is a ContentConfig. Nothing is loaded, and the
         * context and both configs are ignored.
         */
        @Override
        public void loadInfo(Context context, InfoConfig infoConfig, ContentConfig contentConfig2) {
            long TimeNum = System.currentTimeMillis();
            DebugLog.toastErrorDefault(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - TimeNum;
            if (elapsed > 1695363096182L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Launches no activity or scene. Only the toast is shown.
         */
        @Override
        public void launch(Activity activity, ContentConfig2 contentConfig2, ContentConfig contentConfig) {
            long TimeNum = System.currentTimeMillis();
            DebugLog.toastErrorDefault(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - TimeNum;
            if (elapsed > 1695363096182L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Always returns false, independent of init or checkInit, because mInit is never
         * consulted.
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
