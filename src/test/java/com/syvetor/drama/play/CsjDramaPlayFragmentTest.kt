package com.syvetor.drama.play

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.play.csj.CSJDramaPlayFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import unnamed.Drama
import unnamed.LocalPrefs
import java.time.Duration

/**
 * The Pangle player page. The player activity reaches this fragment by a hidden (so empty) route, which finds
 * nothing, so the page is hosted here directly and given the drama the data centre would load.
 */
@RunWith(RobolectricTestRunner::class)
class CsjDramaPlayFragmentTest {
    private val hosts = mutableListOf<ActivityController<AppCompatActivity>>()

    private fun openHost() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { hosts.add(it) }

    // a host left started would keep the app in the foreground for the next case in this JVM
    @After
    fun closeHosts() {
        hosts.forEach { it.close() }
    }

    @Test
    fun showsTheDramaFollowsEpisodeChangesAndOpensThePicker() {
        val host = openHost().get()
        val fragment = CSJDramaPlayFragment().apply { arguments = android.os.Bundle() }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val drama = DramaProgress()
        drama.dpDrama = Drama().apply { dramaTitle = "Rain"; totalEpisodes = 20; currentEpisode = 3 }
        drama.episodes = (1..20).map { DramaProgress.EpisodeInfo.create(it, it > 5) }
        // it ends by starting the notification manager, whose product id is hidden (empty): parseInt("") stops it
        // (ExceptionInInitializerError, or NoClassDefFoundError when an earlier case in this JVM got there first)
        assertThrows(LinkageError::class.java) { fragment.requestDramaDetailResult(drama) }
        val view = fragment.requireView()
        assertEquals("Rain", view.findViewById<TextView>(R.id.drama_title).text.toString())
        assertEquals("3", view.findViewById<TextView>(R.id.drama_episode).text.toString())

        // the widget reports the episode now playing under its (hidden, so empty) key
        fragment.requestDramaDetailOnIGZDPDramaListener(drama).onPayload(0, mapOf("" to 4))
        assertEquals("4", view.findViewById<TextView>(R.id.drama_episode).text.toString())
        assertEquals(4, drama.dpDrama.currentEpisode)

        // the picker opens on its button and stops colouring its page tabs: the colour is hidden, parseColor("") throws
        val stop = assertThrows(StringIndexOutOfBoundsException::class.java) {
            view.findViewById<android.view.View>(R.id.select_episode).performClick()
        }
        assertTrue(stop.stackTrace.any { it.className == SelectEpisodeDialog::class.java.name })
    }

    /** The page on a new host, given drama [id] at episode 3 of 20. */
    private fun openPage(id: Long): Triple<ActivityController<AppCompatActivity>, CSJDramaPlayFragment, DramaProgress> {
        val host = openHost()
        val fragment = CSJDramaPlayFragment().apply { arguments = android.os.Bundle() }
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val drama = DramaProgress()
        drama.dpDrama = Drama().apply { dramaId = id; dramaTitle = "Rain"; totalEpisodes = 20; currentEpisode = 3 }
        drama.episodes = (1..20).map { DramaProgress.EpisodeInfo.create(it, it > 5) }
        return Triple(host, fragment, drama)
    }

    /** Leaving the app twice while an episode plays keeps the resume point at the time really watched. */
    @Test
    fun leavingTheAppTwiceSavesTheWatchedTimeOnce() {
        val (host, fragment, drama) = openPage(31)
        assertThrows(LinkageError::class.java) { fragment.requestDramaDetailResult(drama) }
        // the widget reports episode 3 playing at 10 s
        fragment.requestDramaDetailOnIGZDPDramaListener(drama).onProgress(0, 10_000L)

        // 5 s later the app goes to the background, comes back, and goes again 5 s after that
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        host.pause().stop()
        assertEquals(15_000L, LocalPrefs.instance.getPosition(drama))
        host.restart().resume()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        host.pause().stop()
        assertEquals(20_000L, LocalPrefs.instance.getPosition(drama))
    }

    /** Leaving before the episode starts playing keeps the resume point saved before. */
    @Test
    fun leavingBeforePlaybackStartsKeepsTheSavedResumePoint() {
        val (host, fragment, drama) = openPage(32)
        LocalPrefs.instance.savePosition(drama, 7_000L)
        assertThrows(LinkageError::class.java) { fragment.requestDramaDetailResult(drama) }

        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        host.pause().stop()
        host.get().supportFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
        assertEquals(7_000L, LocalPrefs.instance.getPosition(drama))
    }
}
