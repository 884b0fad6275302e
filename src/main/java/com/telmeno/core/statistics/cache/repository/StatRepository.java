/*
 * Singleton front for the stat table: each call gets the DAO of one lazily built Room database
 * named stat_cache.db and runs its query on the calling thread. An event is inserted, returned by
 * queryStats while unmarked, marked by markSessions so it is not handed out twice, then removed by
 * removeEvents.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.telmeno.core.base.ContextProvider;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The stat cache on Room: events wait here until an upload takes them (marks them) and its answer removes them.
 * Events kept longer than {@link #KEEP_DAYS} days are cleaned up.
 */
public final class StatRepository {
    static final int KEEP_DAYS = 7;
    private static volatile StatDatabase database;
    private static final StatRepository INSTANCE = new StatRepository();

    private StatRepository() {
    }

    public static StatRepository getInstance() {
        return INSTANCE;
    }

    public static RoomDatabase getDatabase() {
        return database();
    }

    private static StatDatabase database() {
        if (database == null) {
            synchronized (StatRepository.class) {
                if (database == null) {
                    // The builder does not allow main-thread queries, so Room rejects calls made
                    // on the main thread and callers must use a background thread.
                    database = Room.databaseBuilder(ContextProvider.getContext(), StatDatabase.class, "stat_cache.db").build();
                }
            }
        }
        return database;
    }

    public void insert(Stat stat) {
        database().statDao().insert(stat);
    }

    /** The events not yet taken by an upload, oldest first. */
    public List<Stat> queryStats() {
        return database().statDao().queryUnmarked();
    }

    public void markSessions(List<String> sessionIds) {
        database().statDao().mark(sessionIds);
    }

    /** Removes the uploaded events, given their session ids. */
    public void removeEvents(List<String> sessionIds) {
        database().statDao().delete(sessionIds);
    }

    public void cleanUp() {
        // The cutoff is now minus 7 days, 604800000 ms back; a row cached exactly at the cutoff
        // survives, since the query uses a strict less-than.
        database().statDao().deleteOlderThan(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(KEEP_DAYS));
    }

    public void clear() {
        database().statDao().deleteAll();
    }

    public int count() {
        return database().statDao().countUnmarked();
    }
}
