/*
 * Holds progress for one short drama, read and written by fastjson under the JSONField names. The
 * drama itself comes from one of two sources, dpDrama or ksDrama. The nested EpisodeInfo list
 * carries per-episode lock and finish flags, and the counting methods scan it for unlocked and
 * finished counts and for the highest locked or finished episode index. Each getter returns the
 * dpDrama value when that is set, otherwise the ksDrama value, otherwise a default. copyOf builds
 * a copy whose finish totals are recomputed from the copied episodes instead of being carried
 * over.
 */
package com.syvetor.drama.datacenter;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.Drama;

/**
 * 短剧进度项
 */
public class DramaProgress {

    /**
     * At most one source is used by the getters; if both are set, dpDrama wins and ksDrama is
     * ignored.
     */
    @JSONField(name = "gzdpDrama")
    public Drama dpDrama;

    @JSONField(name = "gzKSDrama")
    public KsDramaItem ksDrama;

    /**
     * 用户最新观看
     */
    @JSONField(name = "lastViewNo")
    public int lastViewNo;
    @JSONField(name = "lastViewTime")
    public String lastViewTime;

    @JSONField(name = "unLockEpisodes")
    public List<String> unlockEpisodes;
    @JSONField(name = "finishEpisodes")
    public List<String> finishEpisodes;
    @JSONField(name = "indexUnlock")
    public int indexUnlock;

    @JSONField(name = "heatType")
    public int heatType;
    @JSONField(name = "heatNum")
    public long heatNum;

    @JSONField(name = "gzType")
    public int gzType;
    /**
     * copyOf does not copy these two; it rebuilds them from the copied episode list through
     * countFinished and maxFinishedIndex.
     */
    @JSONField(name = "isFinishedNum")
    public int finishedNum;
    @JSONField(name = "isFinishedMaxNum")
    public int finishedMaxNum;

    @JSONField(name = "viewOrder")
    public int viewOrder;

    @JSONField(name = "episode")
    public List<EpisodeInfo> episodes;

    /**
     * The local fields are skipped when fastjson serializes, and copyOf does not carry them to the
     * copy.
     */
    @JSONField(serialize = false)
    public Integer localOrder;
    @JSONField(serialize = false)
    public String localTag;
    @JSONField(serialize = false)
    public String localNote;

    /**
     * 短剧来源
     */
    @JSONField(name = "dramaSourceType")
    public int dramaSourceType = 1;

    /**
     * 领取完结红包记录（-1表示没有领取）
     */
    @JSONField(name = "receiveFinishAwardNo")
    public int receiveFinishAwardNo = -1;

    public DramaProgress() {
    }

    /**
     * Returns a new object from o. episodes gets a fresh list of EpisodeInfo copies, while the
     * string lists and ksDrama are assigned by reference, so they stay shared with o.
     */
    public static DramaProgress copyOf(DramaProgress o) {
        DramaProgress p = new DramaProgress();
        Drama d = Drama.copy(o.dpDrama);
        p.dpDrama = d;
        // A zero heatNum is replaced by a title-derived id, so this path needs the copied drama
        // and its title to be non-null. Example: a title hash of 123456789 gives heatNum 6789.
        if (o.heatNum == 0) {
            p.heatNum = hashToId(d.dramaTitle.hashCode());
        } else {
            p.heatNum = o.heatNum;
        }
        p.heatType = o.heatType;
        p.lastViewNo = o.lastViewNo;
        p.lastViewTime = o.lastViewTime;
        p.unlockEpisodes = o.unlockEpisodes;
        p.finishEpisodes = o.finishEpisodes;
        p.indexUnlock = o.indexUnlock;
        p.gzType = o.gzType;
        p.receiveFinishAwardNo = o.receiveFinishAwardNo;
        // A null episodes list stays null in the copy, and the finish totals below then come out
        // as 0.
        if (o.episodes != null) {
            List<EpisodeInfo> infos = new ArrayList<>();
            for (EpisodeInfo info : o.episodes) {
                infos.add(EpisodeInfo.copyOf(info));
            }
            p.episodes = infos;
        }
        // These must run after episodes is assigned, because both methods scan p.episodes.
        p.finishedNum = p.countFinished();
        p.finishedMaxNum = p.maxFinishedIndex();
        p.viewOrder = o.viewOrder;
        p.ksDrama = o.ksDrama;
        p.dramaSourceType = o.dramaSourceType;
        return p;
    }

    /**
     * Maps a hash into 0..9999 by absolute value and remainder: -123456789 gives 6789.
     * Integer.MIN_VALUE is the exception, because its abs stays negative, so it yields -3648.
     */
    public static long hashToId(int hash) {
        return Math.abs(hash) % 10000;
    }

    /**
     * Index is 1-based: index 1 reads element 0. Index 0, an index past the end or a null list all
     * return null.
     */
    public EpisodeInfo getEpisode(int index) {
        if (episodes != null && index - 1 >= 0 && episodes.size() > index - 1) {
            return episodes.get(index - 1);
        }
        return null;
    }

    /**
     * 是否上锁
     */
    public boolean isEpisodeLocked(int index) {
        if (episodes != null) {
            // Also 1-based, but without a range check, so an index outside 1..size throws
            // IndexOutOfBoundsException whenever episodes is non-null.
            EpisodeInfo episode = episodes.get(index - 1);
            return episode.locked;
        }
        return false;
    }

    /**
     * 剧集不加锁数量
     */
    public int countUnlocked() {
        int count = 0;
        if (episodes != null) {
            for (EpisodeInfo e : episodes) {
                if (!e.locked) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 加锁的最大集数
     */
    public int maxLockedIndex() {
        // Returns 0 when the list is null or nothing is locked. Each locked entry's episodeIndex
        // is unboxed here, so it must be non-null.
        int max = 0;
        if (episodes != null) {
            for (EpisodeInfo e : episodes) {
                if (e.locked) {
                    if (e.episodeIndex > max) {
                        max = e.episodeIndex;
                    }
                }
            }
        }
        return max;
    }

    /**
     * 已完结数量
     */
    public int countFinished() {
        int count = 0;
        if (episodes != null) {
            for (EpisodeInfo e : episodes) {
                if (e.finished) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 完结最大的集数
     */
    public int maxFinishedIndex() {
        // Same scan as maxLockedIndex, but over finished entries. For example, finished indexes 2,
        // 5 and 3 give 5, and none gives 0.
        int max = 0;
        if (episodes != null) {
            for (EpisodeInfo e : episodes) {
                if (e.finished) {
                    if (e.episodeIndex > max) {
                        max = e.episodeIndex;
                    }
                }
            }
        }
        return max;
    }

    /**
     * Falls back to an empty string when neither source is set. The ksDrama branch assumes
     * ksDrama.video is non-null.
     */
    public String getDramaTitle() {
        if (dpDrama != null) {
            return dpDrama.dramaTitle;
        } else if (ksDrama != null) {
            return ksDrama.video.tubeName;
        }
        return "";
    }

    public long getDramaId() {
        if (dpDrama != null) {
            return dpDrama.dramaId;
        } else if (ksDrama != null) {
            return ksDrama.video.tubeId;
        }
        // A value of -1 signals that neither source is set.
        return -1L;
    }

    /**
     * For dpDrama the result is the size of the local episode list. For ksDrama it is the source's
     * totalEpisodeCount.
     */
    public int getTotalEpisodes() {
        if (dpDrama != null) {
            return episodes == null ? 0 : episodes.size();
        } else if (ksDrama != null) {
            return ksDrama.video.totalEpisodeCount;
        }
        return 0;
    }

    /**
     * 总集数
     */
    public int getTotalCount() {
        // Unlike getTotalEpisodes, this reads dpDrama.currentEpisode or the ksDrama video's
        // episodeIndex rather than counting episodes.
        if (dpDrama != null) {
            return dpDrama.currentEpisode;
        } else if (ksDrama != null) {
            return ksDrama.video.episodeIndex;
        }
        return 0;
    }

    /**
     * Returns the source's dramaType field. Each branch is taken only if its value is non-null, so
     * a dpDrama with a null dramaType falls through to ksDrama.
     */
    public String getCoverUrl() {
        if (dpDrama != null && dpDrama.dramaType != null) {
            return dpDrama.dramaType;
        } else if (ksDrama != null && ksDrama.video != null && ksDrama.video.dramaType != null) {
            return ksDrama.video.dramaType;
        }
        return "";
    }

    /**
     * Returns the source's coverImage or coverUrl field, with the same null fall-through as
     * getCoverUrl and an empty string as the last resort.
     */
    public String getIntro() {
        if (dpDrama != null && dpDrama.coverImage != null) {
            return dpDrama.coverImage;
        } else if (ksDrama != null && ksDrama.video != null && ksDrama.video.coverUrl != null) {
            return ksDrama.video.coverUrl;
        }
        return "";
    }

    /**
     * Ordered by episodeIndex through a raw Comparable, so sorting a list of these puts episodes
     * in ascending index order.
     */
    public static class EpisodeInfo implements Comparable {

        /**
         * 集数
         */
        @JSONField(name = "episodeIndex")
        public Integer episodeIndex;

        @JSONField(name = "episode")
        public String episodeName;

        /**
         * 是否上锁
         */
        @JSONField(name = "isLock")
        public boolean locked;

        /**
         * 是否完结
         */
        @JSONField(name = "isFinished")
        public boolean finished;

        public static EpisodeInfo copyOf(EpisodeInfo o) {
            EpisodeInfo i = new EpisodeInfo();
            i.episodeIndex = o.episodeIndex;
            i.episodeName = o.episodeName;
            i.locked = o.locked;
            i.finished = o.finished;
            return i;
        }

        public static EpisodeInfo create(int seq, boolean locked) {
            EpisodeInfo info = new EpisodeInfo();
            info.episodeIndex = seq;
            // The name is seq placed between two StringDecoder results, and finished keeps its
            // default of false.
            info.episodeName = StringDecoder.decode(new byte[]{}, new byte[]{}) + seq + StringDecoder.decode(new byte[]{}, new byte[]{});
            info.locked = locked;
            return info;
        }

        public int compareIndex(EpisodeInfo o) {
            // Integer.compareTo throws NullPointerException if either episodeIndex is null.
            return episodeIndex.compareTo(o.episodeIndex);
        }

        @Override
        public int compareTo(Object o) {
            // The raw Comparable parameter is cast, so comparing against anything other than an
            // EpisodeInfo throws ClassCastException.
            return compareIndex((EpisodeInfo) o);
        }

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + episodeIndex
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + locked + '}';
        }
    }

    @Override
    public String toString() {
        // Joins decoded labels with the field values. The episodes part prints through each
        // EpisodeInfo's own toString.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + dpDrama
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + heatNum
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastViewNo
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastViewTime + '\''
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + unlockEpisodes
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + indexUnlock
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + episodes + '}';
    }
}
