/*
 * Declares the calls a host uses to open content screens from an InfoConfig, a ContentConfig2 or
 * an AdContainer, on top of the entrance lookups inherited from SceneProvider.
 * EmptyContentLauncher implements them without effect: every open call returns at once, and each
 * entrance lookup ignores its position id and returns a new default implementation object.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.info.InfoConfig;

import unnamed.AdContainer;
import unnamed.ContentConfig2;
import unnamed.JuXiangWanEntrance;
import unnamed.SceneProvider;
import unnamed.XiaomanEntrance2;

public interface ContentLauncher extends SceneProvider {
    /**
     * Marked deprecated; open covers the same InfoConfig case but accepts any Context instead of
     * requiring an Activity.
     */
    @Deprecated
    void openLegacy(Activity activity, InfoConfig config);
    void open(Context activity, InfoConfig config);

    void openContentWith(Activity activity, ContentConfig2 config);

    void openContent(Activity activity, AdContainer config);

    /**
     * Every open method here has an empty body, so calling one shows nothing and raises no error.
     */
    public static class EmptyContentLauncher implements ContentLauncher{
        @Override
        public void openLegacy(Activity activity, InfoConfig config) {
            long startTime = System.currentTimeMillis();
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1695363088904L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void open(Context activity, InfoConfig config) {
            long startTime = System.currentTimeMillis();
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1695363088904L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void openContentWith(Activity activity, ContentConfig2 config) {
            long startTime = System.currentTimeMillis();
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1695363088904L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void openContent(Activity activity, AdContainer config) {
            long startTime = System.currentTimeMillis();
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1695363088904L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public XiaomanEntrance2 getXiaomanEntrance(String adPosId) {
            long startTime = System.currentTimeMillis();
            XiaomanEntrance2.XiaomanEntranceImpl entrance = new XiaomanEntrance2.XiaomanEntranceImpl();
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1695363088904L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return entrance;
        }

        @Override
        public JuXiangWanEntrance getJuXiangWanEntrance(String adPosId) {
            long startTime = System.currentTimeMillis();
            JuXiangWanEntrance.JuXiangWanEntranceImpl entrance = new JuXiangWanEntrance.JuXiangWanEntranceImpl();
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1695363088904L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return entrance;
        }
    }
}
