/*
 * A serializable holder for a scene's ids, ad ids and platform name, with a plain getter for each
 * public field. It has no setters, so values are written to the fields directly.
 */
package com.telmeno.core.contentsdk.base.model;

import java.io.Serializable;

public class SceneConfig implements Serializable {

    public String id;
    public String sceneId;
    public String placeId;
    public String adId;
    public String adInsertId;
    public String platformName;

    public String getId() {
        return id;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdInsertId() {
        return adInsertId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getPlatformName() {
        return platformName;
    }
}
