/*
 * Wraps a single inner FrameLayout that spans the full width and wraps its content's height;
 * callers add media to getMediaContainer, not to this layout itself.
 */
package com.telmeno.core.adcore.ad.view.media;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds the container an ad network draws its image or video into.
 */
public class MediaViewLayout extends FrameLayout {

    private final FrameLayout mediaContainer;

    public MediaViewLayout(Activity activity) {
        super(activity);
        mediaContainer = new FrameLayout(activity);
        addView(mediaContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ViewGroup getMediaContainer() {
        return mediaContainer;
    }
}
