/*
 * A Room row of the stat table keyed by sessionId; the event content is kept as text, and
 * statCacheTime orders the rows and decides their age at cleanup.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A statistics event kept until it is uploaded.
 */
@Entity(tableName = "stat")
public class Stat {
    @PrimaryKey
    @NonNull
    public String sessionId = "";
    public String eventName;
    public String content;
    public long statCacheTime;
    /** Marked for upload: taken by an upload and not handed out again. */
    public boolean uploadEnable;
    public boolean uploadSuccess;

    @Override
    public String toString() {
        return eventName + "(" + sessionId + ")";
    }
}
