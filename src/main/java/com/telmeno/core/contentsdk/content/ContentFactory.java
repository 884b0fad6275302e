/*
 * Supplies the scene entrances of the SceneProvider contract. Each call builds a fresh entrance
 * for the given activity id and caches nothing. Each method times the construction and prints the
 * elapsed milliseconds with a decoded suffix only when that time exceeds a fixed threshold.
 */
package com.telmeno.core.contentsdk.content;

import unnamed.JuXiangWanEntrance;
import unnamed.JuXiangWanSceneLauncher;
import unnamed.SceneProvider;
import unnamed.XiaomanEntrance2;

final class ContentFactory implements SceneProvider {

    @Override
    public XiaomanEntrance2 getXiaomanEntrance(String activityId) {
        long tme = System.currentTimeMillis();
        // The xiaoman entry implementation is returned as the XiaomanEntrance2 interface, so
        // callers see only that contract.
        com.telmeno.core.contentsdk.scene.xiaoman.XiaomanEntryImpl XiaomanEntry = new com.telmeno.core.contentsdk.scene.xiaoman.XiaomanEntryImpl(activityId);
        long tmd = System.currentTimeMillis() - tme;
        if (tmd > 1695363088906L) {
            System.out.println(tmd + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return XiaomanEntry;
    }

    @Override
    public JuXiangWanEntrance getJuXiangWanEntrance(String activityId) {
        long tme = System.currentTimeMillis();
        JuXiangWanSceneLauncher JuXiangWanEntry = new JuXiangWanSceneLauncher(activityId);
        long tmd = System.currentTimeMillis() - tme;
        if (tmd > 1695363088906L) {
            System.out.println(tmd + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return JuXiangWanEntry;
    }
}
