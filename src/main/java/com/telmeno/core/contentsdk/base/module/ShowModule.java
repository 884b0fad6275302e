/*
 * Declares a module that launches a content scene from an activity and two configs, with the
 * shared content-module lifecycle. The DefaultShowModule fallback only shows an error toast
 * through DebugLog when launch is called.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.ContentSceneLauncher;
import unnamed.ContentConfig2;

public interface ShowModule extends ContentSceneLauncher, ContentModule{

    final class DefaultShowModule extends DefaultContentModule implements ShowModule{
        /**
         * The first parameter is the unnamed-package ContentConfig2, and the second is a
         * ContentConfig despite its name. Both are ignored, and nothing is launched.
         */
        @Override
        public void launch(Activity activity, ContentConfig2 contentConfig, ContentConfig contentConfig2) {
            long TimeNum = System.currentTimeMillis();
            DebugLog.toastErrorDefault(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - TimeNum;
            if (elapsed > 1695363096182L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
