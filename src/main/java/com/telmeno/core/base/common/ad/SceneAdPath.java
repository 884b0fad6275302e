/*
 * An immutable, serializable pair of strings, the activity entrance and the activity source, set
 * once in the constructor and read afterwards only through getters.
 */
package com.telmeno.core.base.common.ad;

import java.io.Serializable;

/**
 * Where an ad scene was entered from: the scene id and the activity entrance.
 */
public class SceneAdPath implements Serializable {
    private final String activityEntrance;
    private final String activitySource;

    /**
     * Argument order matters: the entrance comes first and the source second; neither is checked,
     * so null is accepted.
     */
    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }
}
