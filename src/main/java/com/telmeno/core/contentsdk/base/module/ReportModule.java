/*
 * Declares a scene-launching module that has the shared content-module lifecycle and no methods of
 * its own. Its DefaultReportModule fallback answers launch only with an error toast through
 * DebugLog.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.AdContainer;
import unnamed.SceneLauncher;

public interface ReportModule extends SceneLauncher, ContentModule {

    final class DefaultReportModule extends DefaultContentModule implements ReportModule{
        /**
         * All arguments, including the ad container, are ignored. Nothing is reported or launched,
         * and the method returns as soon as the toast is shown.
         */
        @Override
        public void launch(Activity activity, AdContainer adContainer, ContentConfig contentConfig) {
            long TimeNum = System.currentTimeMillis();
            DebugLog.toastErrorDefault(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - TimeNum;
            if (elapsed > 1695363096183L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
