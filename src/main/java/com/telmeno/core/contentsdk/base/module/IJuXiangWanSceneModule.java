/*
 * Declares a scene module that takes a display label and a callback and is then started from an
 * activity with a scene config, on top of the shared content-module lifecycle. The DefaultModule
 * fallback implements all three calls by showing the same error toast through DebugLog. It keeps
 * none of the values passed in, so setShowModule and setListener have no effect on a later
 * startSdk. Its code and name come from DefaultContentModule.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.IntegralCallback;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanLabel;

public interface IJuXiangWanSceneModule extends ContentModule {

    public void setShowModule(JuXiangWanLabel showModule);
    public void setListener(IntegralCallback listener);

    public  void startSdk(Activity activity, SceneConfig config);

    final class DefaultModule extends DefaultContentModule implements IJuXiangWanSceneModule {
        /**
         * Decoded once when the class is loaded and shared by all three methods, so each of them
         * shows the same toast text.
         */
        private static final String ERROR_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * Starts nothing and shows only the toast. The activity and config are ignored, and no
         * label or listener was kept to use.
         */
        @Override
        public void startSdk(Activity activity, SceneConfig config) {
            long TimeNum = System.currentTimeMillis();
            DebugLog.toastErrorDefault(ERROR_MSG);
            long elapsed = System.currentTimeMillis() - TimeNum;
            if (elapsed > 1695363096182L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Discards the label instead of storing it, so the call only produces the toast.
         */
        @Override
        public void setShowModule(JuXiangWanLabel showModule) {
            long TimeNum = System.currentTimeMillis();

            DebugLog.toastErrorDefault(ERROR_MSG);
            long elapsed = System.currentTimeMillis() - TimeNum;
            if (elapsed > 1695363096182L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Discards the callback, so this class never invokes it.
         */
        @Override
        public void setListener(IntegralCallback listener) {
            long TimeNum = System.currentTimeMillis();
            DebugLog.toastErrorDefault(ERROR_MSG);
            long elapsed = System.currentTimeMillis() - TimeNum;
            if (elapsed > 1695363096182L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
