/*
 * A serializable request for one ad position; the position id doubles as the scene id, and a
 * random UUID track id is fixed when the object is built.
 */
package com.telmeno.core.base.common.ad;

import java.io.Serializable;
import java.util.UUID;

/**
 * A request for the ads of one position; each request gets its own track id.
 */
public class SceneAdRequest implements Serializable {
    private final String adPositionId;
    private final String sceneId;
    /**
     * The id is set once per instance, so two requests for the same position still get distinct
     * track ids.
     */
    private final String trackId = UUID.randomUUID().toString();
    private String trackInfo;

    public SceneAdRequest(String adPositionId) {
        this.adPositionId = adPositionId;
        // The scene id always equals the position id: position "p1" gives scene "p1".
        this.sceneId = adPositionId;
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getTrackInfo() {
        return trackInfo;
    }
}
