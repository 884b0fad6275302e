/*
 * Room queries over the stat table: unmarked rows come out oldest first, marking and deleting work
 * on lists of session ids, and inserting a row whose sessionId already exists replaces it.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface StatDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Stat stat);

    @Query("SELECT * FROM stat WHERE uploadEnable = 0 ORDER BY statCacheTime")
    List<Stat> queryUnmarked();

    @Query("UPDATE stat SET uploadEnable = 1 WHERE sessionId IN (:sessionIds)")
    void mark(List<String> sessionIds);

    @Query("DELETE FROM stat WHERE sessionId IN (:sessionIds)")
    void delete(List<String> sessionIds);

    /**
     * Compares against statCacheTime in whatever unit the caller passes; StatRepository passes
     * milliseconds.
     */
    @Query("DELETE FROM stat WHERE statCacheTime < :before")
    void deleteOlderThan(long before);

    @Query("DELETE FROM stat")
    void deleteAll();

    @Query("SELECT COUNT(*) FROM stat WHERE uploadEnable = 0")
    int countUnmarked();
}
