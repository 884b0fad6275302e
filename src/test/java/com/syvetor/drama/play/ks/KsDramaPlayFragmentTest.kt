/*
 * Runs the Kuaishou player fragment against a local HTTP server that answers every request with
 * the same drama record. It drives the fragment through the tube interaction adapter the SDK would
 * call. The server starts before each test, and its address goes into the system property
 * RequestUtils reads; both are undone after the test. The test launches tube 7, adds the fragment
 * with a callback that records claimed rewards, and checks which episodes are blocked. It then
 * asks for the ad of a locked episode and polls the main looper until both the reward and the
 * server's record have arrived.
 */
package com.syvetor.drama.play.ks

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.hh.pangle.center.ContentCenter
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.lanrovex.loader.KsDramaLoader
import com.lanrovex.loader.KsTubeInteractAdapter
import com.sun.net.httpserver.HttpServer
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsPageListener
import com.syvetor.basis.net.RequestUtils
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.play.DramaPlayActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

/**
 * The Kuaishou player page, hosted directly (the player activity's route is hidden), with episodes of drama 7 handed
 * to the tube page's listener as the Kuaishou SDK hands them. The server's record: last viewed 2, episode 2 unlocked.
 */
@RunWith(RobolectricTestRunner::class)
class KsDramaPlayFragmentTest {
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        // The record gives drama "7" a lastViewNo of 2 and episode 2 unlocked, matching the tube
        // id used below.
        val record = JSONObject().put("currTime", 1_000_000L).put("configInfo", JSONObject())
            .put("viewDramaDetails", JSONArray().put(JSONObject().put("id", "7").put("lastViewNo", 2)
                .put("unLockEpisodes", JSONArray().put("2"))))
        // The record sits in an outer object under the key "". The same bytes answer every path
        // and method.
        val answer = JSONObject().put("", record).toString().toByteArray()
        // Port 0 makes the system choose a free port, which is read back from server.address for
        // the property.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.write(answer)
            exchange.close()
        }
        server.start()
        System.setProperty(RequestUtils.HOST_PROPERTY, "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun stopServer() {
        server.stop(0)
        // Clearing the property keeps later tests from reaching this stopped server.
        System.clearProperty(RequestUtils.HOST_PROPERTY)
    }

    /**
     * Builds one episode of tube 7, out of 10 episodes with two free. Only the number and the
     * locked flag vary between calls.
     */
    private fun episode(number: Int, locked: Boolean) = KsContentPage.ContentItem().apply {
        id = "episode-$number"
        videoDuration = 60_000L
        tubeData = object : KSTubeChannelData {
            override fun getAuthorId() = 1L
            override fun getAuthorName() = "author"
            override fun getTubeId() = 7L
            override fun getTubeName() = "Rain"
            override fun getEpisodeNumber() = number
            override fun getTotalEpisodeCount() = 10
            override fun getPlayCount() = 100L
            override fun getCoverUrl() = "cover"
            override fun isFinished() = true
            override fun isLocked() = locked
            override fun getFreeEpisodeCount() = 2
            override fun getUnlockEpisodeCount() = 1
        }
    }

    @Test
    fun freeEpisodePlaysLockedOneAsksForItsOwnNumber() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Called with tube id 7, the same id as the server record and the episodes' getTubeId.
        DramaPlayActivity.launchKsDrama(host, KsPageListener().apply { tubeId = 7 })
        val claimed = mutableListOf<Int>()
        val player = KSDramaPlayFragment().apply { arguments = android.os.Bundle() }
        player.dramaPlayCallBack = object : DramaPlayActivity.DramaPlayCallBack {
            override fun onPlayerReady() {}
            override fun onPlayPaused() {}
            override fun onPlayCompleted() {}
            override fun onUnlockRequired(episode: DramaProgress.EpisodeInfo) {}
            override fun onPlayResumed() {}
            // Only reward claims are recorded, by episode index. Every other callback is ignored.
            override fun onRewardClaimed(episode: DramaProgress.EpisodeInfo) { claimed.add(episode.episodeIndex) }
            override fun onDramaItemChanged(item: DramaProgress) {}
            override fun onDramaItemUpdated(item: DramaProgress) {}
            override fun onPlayStopped() {}
            override fun onEpisodeSelected(index: Int) {}
        }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, player).commitNow()

        // the listener the loader gives the SDK's tube page (the stand-in page keeps none, so it is made here)
        val loader = ContentCenter::class.java.getDeclaredField("ksLoader").apply { isAccessible = true }
            .get(ContentCenter.getInstance()) as KsDramaLoader
        // Wraps the loader read by reflection from ContentCenter's private ksLoader field. The
        // first argument is an empty lambda.
        val sdk = KsTubeInteractAdapter({}, loader)
        // Episode 2, reported unlocked, is not blocked. Episode 8, reported locked, is.
        assertFalse(sdk.isNeedBlock(episode(2, false)))
        assertTrue(sdk.isNeedBlock(episode(8, true)))

        // This reward callback does nothing. The claim is observed through dramaPlayCallBack
        // instead.
        sdk.showAdIfNeeded(host, episode(8, true), object : KsTubePage.RewardCallback {
            override fun onRewardArrived() {}
            override fun onRewardFail(code: Int) {}
        })
        // Polls up to 500 times, roughly five seconds, because the server answers on its own
        // thread. Each pass runs the main looper, then sleeps 10 ms, and the loop stops early once
        // both results are in.
        for (i in 0 until 500) {
            if (claimed.isNotEmpty() && player.dramaItem?.lastViewNo == 2) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Exactly one claim, for episode 8, the one asked for, not the last-viewed 2.
        assertEquals(listOf(8), claimed)
        assertEquals(2, player.dramaItem?.lastViewNo)
        assertEquals(7L, player.dramaItem?.getDramaId())
    }
}
