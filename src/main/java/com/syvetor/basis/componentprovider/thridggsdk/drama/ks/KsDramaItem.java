/*
 * Keeps the SDK's ContentItem alongside the plain fields id, position and videoDuration, plus a
 * KsDramaVideo with the episode and drama details. All fields are public and stay null, zero or
 * false until set.
 */
package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

import com.kwad.sdk.api.KsContentPage;

/** An episode playing in a Kuaishou drama page. */
public class KsDramaItem {
    public String id;
    public int position;
    public long videoDuration;
    public KsContentPage.ContentItem contentItem;
    public KsDramaVideo video;

    /** The episode's video and its drama (the tube). */
    public static class KsDramaVideo {
        public long authorId;
        public String authorName;
        public long tubeId;
        public String tubeName;
        public String description;
        /** The drama's type; the Kuaishou data carries none. */
        public String dramaType;
        /** The episode's number, from 1. */
        public int episodeIndex;
        public int totalEpisodeCount;
        public long playCount;
        public String coverUrl;
        /**
         * isFinished, unlocked and both episode counts start false or 0 until set.
         */
        public boolean isFinished;
        public boolean unlocked;
        public int freeEpisodeCount;
        public int unlockEpisodeCount;
    }
}
