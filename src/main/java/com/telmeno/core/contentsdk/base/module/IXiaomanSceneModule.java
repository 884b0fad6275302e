/*
 * Declares a scene module that returns a fragment for an activity and an entrance object for an
 * identifier, alongside the shared content-module lifecycle. The DefaultModule fallback shows an
 * error toast through DebugLog on each call. It still returns a newly created placeholder object,
 * so callers get a non-null fragment or entrance. All arguments are ignored.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntrance;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;

public interface IXiaomanSceneModule extends ContentModule {

    public XiaomanFragment loadFragment(Activity activity, String billboardId, String leftButtonText, String videoChannelId);
    public XiaomanEntrance loadEntrance(String billboardId);

    final class DefaultModule extends DefaultContentModule implements IXiaomanSceneModule{
        /**
         * One decoded message shared by both methods.
         */
        private static final String ERROR_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * Creates a new SimpleXiaomanFragment on every call, so two calls never share an instance.
         * All four arguments are ignored.
         */
        @Override
        public XiaomanFragment loadFragment(Activity activity, String billboardId, String leftButtonText, String videoChannelId) {
            long TimeNum = System.currentTimeMillis();
            DebugLog.toastErrorDefault(ERROR_MSG);
            XiaomanFragment fragment = new XiaomanFragment.SimpleXiaomanFragment();
            long elapsed = System.currentTimeMillis() - TimeNum;
            if (elapsed > 1695363096183L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fragment;
        }

        /**
         * The parameter is named videoChannelId here but billboardId in the interface. Java
         * matches parameters by position, so it receives the same value. The value is ignored, and
         * a new FunctionXiaomanEntrance is returned on every call.
         */
        @Override
        public XiaomanEntrance loadEntrance(String videoChannelId) {
            long TimeNum = System.currentTimeMillis();
            DebugLog.toastErrorDefault(ERROR_MSG);
            XiaomanEntrance entrance = new XiaomanEntrance.FunctionXiaomanEntrance();
            long elapsed = System.currentTimeMillis() - TimeNum;
            if (elapsed > 1695363096183L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return entrance;
        }
    }
}
