package com.syvetor.drama.home

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.dp.DPDrama
import com.lanrovex.loader.DramaLoader
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.datacenter.DramaTypeGroup
import com.syvetor.drama.util.DramaViewHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.Drama

/**
 * The home grid's overall list: dramas as the Pangle SDK hands them to the loader, copied into the list as the data
 * centre arranges it; each card shows the drama's type as its tip.
 */
@RunWith(RobolectricTestRunner::class)
class DramaHomeDetailFragmentTest {
    private fun sdkDrama(id: Long, title: String, type: String) = DPDrama().apply { this.id = id; this.title = title; this.type = type }

    @Test
    fun gridDrawsACardPerDramaWithItsTypeTip() {
        var dramas: List<Drama> = emptyList()
        DramaLoader.AllDramasCallback { dramas = it }
            .onSuccess(mutableListOf(sdkDrama(1, "Rain", "Romance"), sdkDrama(2, "Snow", "Mystery")), null)
        val overall = DramaTypeGroup().apply {
            typeName = ""
            this.dramas = dramas.map { DramaProgress.copyOf(DramaProgress().apply { dpDrama = it }) }
        }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val grid = DramaHomeDetailFragment().apply { arguments = Bundle(); dramaList = listOf(overall) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, grid).commitNow()
        // the cards are bound as the list lays out; then each tip's colour, a hidden one, stops Color.parseColor("")
        val stop = assertThrows(StringIndexOutOfBoundsException::class.java) { shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(stop.stackTrace.any { it.className == DramaViewHelper::class.java.name })

        val list = grid.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val tips = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tip_tv).text.toString() }
        assertEquals(listOf("Romance", "Mystery"), tips)
    }

    @Test
    fun gridBuiltAgainGetsItsListSetUpAgain() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        for (grid in listOf(DramaHomeDetailFragment().apply { dramaList = emptyList() }, DramaHomeDetailFragmentB().apply { dramaList = emptyList() })) {
            grid.arguments = Bundle()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, grid).commitNow()
            // back from the back stack, or a pager page built again: a new view with a new list
            host.supportFragmentManager.beginTransaction().detach(grid).commitNow()
            host.supportFragmentManager.beginTransaction().attach(grid).commitNow()
            assertNotNull(grid.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter)
            host.supportFragmentManager.beginTransaction().remove(grid).commitNow()
        }
    }
}
