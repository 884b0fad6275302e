/*
 * Drives the Pangle player fragment through three steps: loading a drama, an episode change
 * reported by the player widget, and opening the episode picker. The fragment is added to a plain
 * AppCompatActivity and fed a DramaProgress by hand. Each step is checked on the title and episode
 * TextViews. The two steps that end in exceptions are asserted to throw, and the visible state
 * they set before throwing is read afterwards.
 */
package com.syvetor.drama.play

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.play.csj.CSJDramaPlayFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.Drama

/**
 * The Pangle player page. The player activity reaches this fragment by a hidden (so empty) route, which finds
 * nothing, so the page is hosted here directly and given the drama the data centre would load.
 */
@RunWith(RobolectricTestRunner::class)
class CsjDramaPlayFragmentTest {
    @Test
    fun showsTheDramaFollowsEpisodeChangesAndOpensThePicker() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // An empty Bundle gives the fragment non-null arguments to read.
        val fragment = CSJDramaPlayFragment().apply { arguments = android.os.Bundle() }
        // commitNow takes the fragment to its view at once, so requireView below succeeds.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val drama = DramaProgress()
        drama.dpDrama = Drama().apply { dramaTitle = "Rain"; totalEpisodes = 20; currentEpisode = 3 }
        // Twenty episodes numbered 1 to 20. The second create argument is false for 1 to 5 and
        // true for 6 to 20.
        drama.episodes = (1..20).map { DramaProgress.EpisodeInfo.create(it, it > 5) }
        // it ends by starting the notification manager, whose product id is hidden (empty): parseInt("") stops it
        assertThrows(ExceptionInInitializerError::class.java) { fragment.requestDramaDetailResult(drama) }
        // The title and episode views were filled before the exception, so they can be checked
        // after it.
        val view = fragment.requireView()
        assertEquals("Rain", view.findViewById<TextView>(R.id.drama_title).text.toString())
        assertEquals("3", view.findViewById<TextView>(R.id.drama_episode).text.toString())

        // the widget reports the episode now playing under its (hidden, so empty) key
        fragment.requestDramaDetailOnIGZDPDramaListener(drama).onPayload(0, mapOf("" to 4))
        // The payload's 4 becomes both the shown episode and currentEpisode on the drama passed
        // in, so the fragment updates that object in place.
        assertEquals("4", view.findViewById<TextView>(R.id.drama_episode).text.toString())
        assertEquals(4, drama.dpDrama.currentEpisode)

        // the picker opens on its button and stops colouring its page tabs: the colour is hidden, parseColor("") throws
        val stop = assertThrows(StringIndexOutOfBoundsException::class.java) {
            view.findViewById<android.view.View>(R.id.select_episode).performClick()
        }
        // Confirms the throw comes from inside SelectEpisodeDialog, so the click did reach the
        // picker.
        assertTrue(stop.stackTrace.any { it.className == SelectEpisodeDialog::class.java.name })
    }
}
