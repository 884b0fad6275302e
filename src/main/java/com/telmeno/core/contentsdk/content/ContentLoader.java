/*
 * Loads content for a caller and hands out scene entrances. Each open method builds a fresh
 * ContentRequest, fills in the content id, the target object and, for the Activity-based methods,
 * the Activity, then calls load. The request fetches the config and dispatches it to a platform
 * module. The two entrance getters share one SceneProvider, which is created by whichever getter
 * runs first. Every method also measures its own elapsed time and prints it when it is over a
 * fixed threshold.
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

final class ContentLoader implements ContentLauncher {
    /**
     * Created lazily as a ContentFactory on the first entrance request and then reused by both
     * entrance getters.
     */
    private SceneProvider sceneProvider;

    @Override
    public void openLegacy(Activity activity, InfoConfig infoConfig) {
        long ss = System.currentTimeMillis();
        // An Activity is a Context, so the legacy entry point simply reuses open.
        open(activity, infoConfig);
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1695363088904L) {
            System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void open(Context context, InfoConfig infoConfig) {
        long ss = System.currentTimeMillis();
        // No setActivity call is made here, so the request's activity stays null; the InfoConfig
        // branch of dispatch uses the application context and does not need one.
        new ContentRequest(context)
                .setContentId((infoConfig == null) ? null : infoConfig.getKey())
                .setInfoTarget(infoConfig)
                .load();
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1695363088904L) {
            System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void openContentWith(Activity activity, ContentConfig2 contentConfig2) {
        long ss = System.currentTimeMillis();
        // The Activity goes in both as the constructor's Context and as the launch Activity,
        // because the video modules launch with it.
        new ContentRequest(activity)
                .setActivity(activity)
                .setContentId((contentConfig2 == null) ? null : contentConfig2.getKey())
                .setVideoTarget(contentConfig2)
                .load();
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1695363088904L) {
            System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void openContent(Activity activity, AdContainer adContainer) {
        long ss = System.currentTimeMillis();
        // Same shape as openContentWith, but the id comes from getId and the AdContainer becomes
        // the target for the novel branch of dispatch.
        new ContentRequest(activity)
                .setActivity(activity)
                .setContentId((adContainer == null) ? null : adContainer.getId())
                .setNovelTarget(adContainer)
                .load();
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1695363088904L) {
            System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public XiaomanEntrance2 getXiaomanEntrance(String sceneId) {
        long ss = System.currentTimeMillis();
        // This check is repeated in getJuXiangWanEntrance, so whichever getter runs first creates
        // the shared provider.
        if (sceneProvider == null) {
            sceneProvider = new ContentFactory();
        }
        XiaomanEntrance2 result = sceneProvider.getXiaomanEntrance(sceneId);
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1695363088904L) {
            System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public JuXiangWanEntrance getJuXiangWanEntrance(String sceneId) {
        long ss = System.currentTimeMillis();
        if (sceneProvider == null) {
            sceneProvider = new ContentFactory();
        }
        JuXiangWanEntrance result = sceneProvider.getJuXiangWanEntrance(sceneId);
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1695363088904L) {
            System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
