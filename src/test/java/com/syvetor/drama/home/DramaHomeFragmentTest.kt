/*
 * Hosts DramaHomeFragment and DramaKSHomeFragment in a plain Robolectric AppCompatActivity and
 * drives them through fragment transactions. A click on the search bar must start
 * DramaSearchActivity, read from the intents Robolectric records. Detaching and attaching again
 * destroys and rebuilds the view. The home then has to be subscribed to EventBus again and keep a
 * working search bar, and the Kuaishou home has to write a later balance into its new view.
 */
package com.syvetor.drama.home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.syvetor.drama.R
import com.syvetor.drama.home.kuaishou.DramaKSHomeFragment
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.search.DramaSearchActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DramaHomeFragmentTest {
    @Test
    fun homeShowsAndItsSearchBarOpensSearch() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = DramaHomeFragment().apply { arguments = Bundle() }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()

        home.requireView().findViewById<View>(R.id.search_ll).performClick()
        // (the search page itself stops in initView at a hidden colour: parseColor(""))
        assertEquals(DramaSearchActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }

    @Test
    fun homeLeftAndShownAgainKeepsOneSubscriptionAndAWorkingSearchBar() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = DramaHomeFragment().apply { arguments = Bundle() }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()

        // Detach destroys the view; the EventBus registration follows the view, off while detached
        // and back on after attach.
        host.supportFragmentManager.beginTransaction().detach(home).commitNow()
        assertFalse(EventBus.getDefault().isRegistered(home))
        host.supportFragmentManager.beginTransaction().attach(home).commitNow()
        assertTrue(EventBus.getDefault().isRegistered(home))
        home.requireView().findViewById<View>(R.id.search_ll).performClick()
        // The safe call keeps a missing start from throwing, so it shows up as an assertion
        // failure.
        assertEquals(DramaSearchActivity::class.java.name, shadowOf(host).nextStartedActivity?.component?.className)
    }

    @Test
    fun kuaishouHomeBuiltAgainShowsTheBalanceInItsNewView() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = DramaKSHomeFragment().apply { arguments = Bundle() }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // This first balance goes into the first view. The check below makes sure that after the
        // rebuild "2.50" lands in the new view.
        home.balanceInfoCallback(DramaUserInfo.BalanceInfo().apply { showBalance = "1.00" })

        host.supportFragmentManager.beginTransaction().detach(home).commitNow()
        host.supportFragmentManager.beginTransaction().attach(home).commitNow()
        home.balanceInfoCallback(DramaUserInfo.BalanceInfo().apply { showBalance = "2.50" })
        assertEquals("2.50", home.requireView().findViewById<TextView>(R.id.amount_tv).text.toString())
    }
}
