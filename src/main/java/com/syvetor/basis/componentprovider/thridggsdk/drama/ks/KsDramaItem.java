package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

import com.kwad.sdk.api.KsContentPage;

/** An episode playing in a Kuaishou drama page. */
public class KsDramaItem {
    public String id;
    public int position;
    public long videoDuration;
    public long duration;
    public KsContentPage.ContentItem contentItem;
    public KsDramaVideo video;
    public DramaInfo dramaInfo;
    public TubeData tubeData;

    /** The episode's video and its drama. */
    public static class KsDramaVideo {
        public long id;
        public long videoId;
        public String title;
        public String description;
        public long authorId;
        public String authorName;
        public long tubeId;
        public String tubeName;
        public int episodeNumber;
        public int episodeIndex;
        public String episodeId;
        public long timeMs;
        public int totalEpisodeCount;
        public long playCount;
        public String coverUrl;
        public boolean isFinished;
        public boolean isLocked;
        public boolean unlocked;
        public int freeEpisodeCount;
        public int unlockEpisodeCount;
    }

    public static class DramaInfo {
        public long id;
        public String title;
        public String coverImage;
        public String dramaType;
        public int totalEpisodes;
        public int currentEpisode;
    }

    public static class TubeData {
        public long tubeId;
        public long chapterID;
        public int episodeCount;
    }
}
