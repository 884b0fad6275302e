/*
 * Tests DramaDataCenter against a local HTTP server that the cases steer through shared fields:
 * userInfo sets the JSON the server returns, plainAnswer replaces the body outright, and requests
 * counts the calls that reach it. Before each case the server starts and RequestUtils is pointed
 * at it through a system property. After each case the server stops and the property is cleared.
 * Each case starts an asynchronous call and waits for its callback with await, which pumps the
 * Robolectric main looper. It then checks the value handed back and how many requests were made.
 * member builds the user info whose membership, ticket counts and viewing history the readiness,
 * config and episode cases read back.
 */
package com.syvetor.drama.datacenter

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.basis.net.RequestUtils
import com.syvetor.basis.utils.MmkvManager
import com.syvetor.drama.model.UserAccountInfo
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import unnamed.Drama
import unnamed.LocalPrefs
import java.net.InetSocketAddress
import java.time.Duration

/**
 * The data centre against a server on loopback: the hidden field names are empty, so the server's
 * answer carries the user info under the empty key.
 */
@RunWith(RobolectricTestRunner::class)
class DramaDataCenterTest {
    private lateinit var server: HttpServer
    /**
     * When null and plainAnswer is also null, the server answers 500 with a body of "{}", which
     * the failure cases rely on.
     */
    private var userInfo: JSONObject? = null
    /**
     * When set, this body is sent as it stands with status 200, whatever userInfo holds.
     */
    private var plainAnswer: String? = null
    /**
     * Incremented on the server's thread once per request; cases compare it with how many fetches
     * the data centre should have made.
     */
    private var requests = 0

    @Before
    fun startServer() {
        // Port 0 lets the system choose a free port, which is read back below to build the host
        // URL.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests++
            val info = userInfo
            // Priority is plainAnswer, then the wrapped user info, then "{}"; for example
            // plainAnswer "{}" gives 200 with an empty object.
            val answer = (plainAnswer ?: if (info == null) "{}" else JSONObject().put("", info).toString()).toByteArray()
            exchange.sendResponseHeaders(if (info == null && plainAnswer == null) 500 else 200, answer.size.toLong())
            exchange.responseBody.write(answer)
            // Closing the exchange ends the response, so the client's callback can run.
            exchange.close()
        }
        server.start()
        System.setProperty(RequestUtils.HOST_PROPERTY, "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun stopServer() {
        server.stop(0)
        System.clearProperty(RequestUtils.HOST_PROPERTY)
    }

    /**
     * currTime 1,000,000 is the clock the membership cases compare expireTime with. Drama 7's
     * history gives last viewed episode 2, episode 4 unlocked by the server list and episode 1
     * finished.
     */
    private fun member(type: Int, expireTime: Long) = JSONObject()
        .put("currTime", 1_000_000L)
        .put("configInfo", JSONObject())
        .put("memberInfo", JSONObject().put("userMemberInfo",
            JSONObject().put("memberType", type).put("expireTime", expireTime)))
        .put("currMovieTicket", 3).put("totalMovieTicket", 10)
        .put("viewDramaDetails", JSONArray().put(JSONObject().put("id", "7").put("lastViewNo", 2)
            .put("unLockEpisodes", JSONArray().put("4")).put("finishEpisodes", JSONArray().put("1"))))

    /**
     * Network answers arrive off the main thread and are posted to the main looper, so the loop
     * idles it and sleeps, up to 500 × 10 ms, about 5 s. The answered flag tells a null answer
     * apart from no answer at all.
     */
    private fun <T> await(start: ((T) -> Unit) -> Unit): T? {
        var answer: T? = null
        var answered = false
        start { answer = it; answered = true }
        for (i in 0 until 500) {
            if (answered) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer", answered)
        return answer
    }

    private fun readyFor(info: JSONObject): Boolean? {
        userInfo = info
        // A new DramaDataCenter on each call, so no earlier case's loaded state answers.
        return await { DramaDataCenter().checkReady(it) }
    }

    @Test
    fun membershipIsType20OrNotYetExpired() {
        // Type 20 is ready even with expireTime 0, type 0 is not ready despite a later expiry, and
        // type 10 is ready only while expireTime 2,000,000 exceeds currTime 1,000,000, not at
        // 500,000.
        assertEquals(true, readyFor(member(20, 0L)))
        assertEquals(false, readyFor(member(0, 2_000_000L)))
        assertEquals(true, readyFor(member(10, 2_000_000L)))
        assertEquals(false, readyFor(member(10, 500_000L)))
    }

    @Test
    fun loadedStateIsCachedAndStandsWhenTheServerFails() {
        userInfo = member(20, 0L)
        val center = DramaDataCenter()
        assertEquals(true, await<Boolean> { center.checkReady(it) })
        assertEquals(true, await<Boolean> { center.checkAllowed(it) })
        // Both checks are answered from a single load.
        assertEquals(1, requests)

        userInfo = null
        // Moving the clock lets the next check reach the server again, as the count of 2 shows.
        // The server now fails, yet the earlier answer and tickets 3 of 10 still stand.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        assertEquals(true, await<Boolean> { center.checkReady(it) })
        assertEquals(2, requests)
        assertEquals(Pair(3, 10), await<Pair<Int, Int>> { cb -> center.loadConfig { cur: Int, total: Int -> cb(Pair(cur, total)) } })
    }

    @Test
    fun episodesUnlockByServerListAndFreeCount() {
        userInfo = member(0, 0L)
        val center = DramaDataCenter()
        await<Boolean> { center.checkAllowed(it) }
        val progress = DramaProgress()
        progress.dpDrama = Drama().apply { dramaId = 7; totalEpisodes = 5 }
        progress.indexUnlock = 2
        center.applyEpisode(progress)

        // Episodes 1 and 2 fall within indexUnlock 2, episode 4 is on the server's unlocked list,
        // and 3 and 5 stay locked.
        assertEquals(listOf(false, false, true, false, true), (1..5).map { progress.isEpisodeLocked(it) })
        assertTrue(progress.getEpisode(1).finished)
        assertFalse(progress.getEpisode(2).finished)
        assertEquals(2, progress.dpDrama.currentEpisode)
    }

    /** A Kuaishou episode is handed on with the user's progress in its drama, which the data centre loads first. */
    @Test
    fun aKsEpisodeComesWithTheUsersProgressInItsDrama() {
        userInfo = member(0, 0L)
        val episode = KsDramaItem().apply { video = KsDramaItem.KsDramaVideo().apply { tubeId = 7; totalEpisodeCount = 5 } }
        // tubeId 7 matches drama 7 in the history, so lastViewNo is 2, and totalEpisodeCount 5
        // gives five episodes.
        val item = await<DramaProgress> { DramaDataCenter().buildDramaItem(episode, it) }!!
        assertEquals(2, item.lastViewNo)
        assertEquals(5, item.episodes.size)
    }

    @Test
    fun withoutAnswerTicketsAreUnknownAndErrorsReachTheCaller() {
        val center = DramaDataCenter()
        // With userInfo null the server answers 500, so both counts come back as -1.
        assertEquals(Pair(-1, -1), await<Pair<Int, Int>> { cb -> center.loadConfig { cur: Int, total: Int -> cb(Pair(cur, total)) } })
        val progress = DramaProgress().apply { dpDrama = Drama().apply { dramaId = 7 } }
        await<String> { center.fetchSeries(progress, 1, 1, onError = it) }
        await<String> { center.fetchEpisodes(progress, 7, 1, 1, "", "", 0, onError = it) }
        await<String> { center.fetchDramaDetail(progress, onFailure = it) }
        // At least three, one per fetch; the config load may add more.
        assertTrue(requests >= 3)
    }

    /** The balance a reply brings reaches the caller before any user info is cached, and a reply without its data is an error. */
    @Test
    fun balanceRepliesAnswerWithOrWithoutCachedUserInfo() {
        userInfo = member(0, 0L).put("balance", 1.5)
        val center = DramaDataCenter()
        val progress = DramaProgress().apply { dpDrama = Drama().apply { dramaId = 7 } }
        // The balance of 1.5 put into the reply reaches onSuccess.
        assertEquals(1.5, await<UserAccountInfo> { center.fetchSeries(progress, 1, 1, onSuccess = it) }!!.balance, 0.0)

        // A 200 answer with no data must still reach the error callbacks.
        plainAnswer = "{}"
        await<String> { center.fetchSeries(progress, 1, 1, onError = it) }
        await<String> { center.fetchDramaDetail(progress, onFailure = it) }
    }

    /** Without cached user info and with the server failing, a level check asks the server once and stops. */
    @Test
    fun aLevelCheckTheServerCannotAnswerAsksItOnce() {
        // The server answers 500 here. About 0.5 s of idling gives any retry time to show up in
        // the count.
        DramaDataCenter().checkUnlocked(60L) { }
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(1, requests)
    }

    /** A level counts as unlocked once the user has watched the asked time since the level began, and not before. */
    @Test
    fun aLevelUnlocksOnceTheTimeWatchedInItReachesTheDuration() {
        // Level 1 spans 0 to 100 and level 2 spans 100 to 500.
        userInfo = JSONObject().put("configInfo", JSONObject().put("lvConfigs", JSONArray()
            .put(JSONObject().put("lv", 1).put("startExp", 0L).put("endExp", 100L))
            .put(JSONObject().put("lv", 2).put("startExp", 100L).put("endExp", 500L))))
        val center = DramaDataCenter()
        // the user's time and level as the data centre keeps them, under its hidden, so empty, key
        MmkvManager.getInstance().getMmkv("").encode("", """{"userExp":160,"userLevel":2}""")
        // At level 2 with userExp 160, the time in the level is 160 − 100 = 60, so 60 unlocks and
        // 61 does not.
        assertEquals(true, await<Boolean> { center.checkUnlocked(60L, it) })
        assertEquals(false, await<Boolean> { center.checkUnlocked(61L, it) })
    }

    @Test
    fun playPositionIsKeptPerEpisode() {
        val progress = DramaProgress().apply { dpDrama = Drama().apply { dramaId = 7; currentEpisode = 3 } }
        // The position is kept per drama and episode, so moving to episode 4 finds none and reads
        // 0.
        LocalPrefs.instance.savePosition(progress, 4200L)
        assertEquals(4200L, LocalPrefs.instance.getPosition(progress))
        progress.dpDrama.currentEpisode = 4
        assertEquals(0L, LocalPrefs.instance.getPosition(progress))
        // A new data centre holds no latest progress.
        assertNull(DramaDataCenter().getLatestProgress())
    }
}
