/*
 * Finds the movie-ticket container that HideMovieTicketAnimatorListener slides out of view.
 */
package com.syvetor.drama.play

import android.view.ViewGroup
import com.syvetor.drama.R

/**
 * DramaPlayActivity 懒加载属性的初始化
 */
internal object FlUseMovieTicketLazy {
    internal operator fun DramaPlayActivity.invoke() =
        findViewById<ViewGroup>(R.id.fl_use_movie_ticket)
}
