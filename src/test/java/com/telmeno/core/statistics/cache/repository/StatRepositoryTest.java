/*
 * Walks the stat cache repository through clear, insert, age-based cleanup, session marking,
 * query, removal and clear again, all on one worker thread. The module service proxy answers
 * getApplication with the test application, which the repository needs to open its store, and null
 * for everything else. Event names from the query are gathered in a list and compared on the test
 * thread after the task ends.
 */
package com.telmeno.core.statistics.cache.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import unnamed.StatUtils;

@RunWith(RobolectricTestRunner.class)
public class StatRepositoryTest {
    @Test
    public void cacheStoresMarksAndRemovesEvents() throws Exception {
        ServiceLocator.register(IModuleSceneAdService.class, (IModuleSceneAdService) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IModuleSceneAdService.class},
                (proxy, method, args) -> method.getName().equals("getApplication") ? RuntimeEnvironment.getApplication() : null));
        StatRepository repository = StatRepository.getInstance();
        List<String> seen = new ArrayList<>();
        // Room refuses the main thread, as the cache's own worker thread does not need it
        Executors.newSingleThreadExecutor().submit(() -> {
            repository.clear();
            Stat first = StatUtils.createStat("ad_show", null);
            Stat second = StatUtils.createStat("ad_click", null);
            Stat expired = StatUtils.createStat("old", null);
            // Back-dating the cache time by KEEP_DAYS + 1 days puts this stat outside the kept
            // window, so cleanUp removes it and two stats remain.
            expired.statCacheTime -= TimeUnit.DAYS.toMillis(StatRepository.KEEP_DAYS + 1);
            repository.insert(first);
            repository.insert(second);
            repository.insert(expired);
            repository.cleanUp();
            assertEquals(2, repository.count());

            // After the first stat's session is marked, the query returns only the second stat and
            // count reports 1.
            repository.markSessions(Collections.singletonList(first.sessionId));
            for (Stat stat : repository.queryStats()) {
                seen.add(stat.eventName);
            }
            assertEquals(1, repository.count());

            repository.removeEvents(Arrays.asList(first.sessionId, second.sessionId));
            assertTrue(repository.queryStats().isEmpty());
            repository.insert(StatUtils.createStat("ad_load", null));
            repository.clear();
            assertEquals(0, repository.count());
            return null;
        }).get(20, TimeUnit.SECONDS);
        assertEquals(Collections.singletonList("ad_click"), seen);
    }
}
