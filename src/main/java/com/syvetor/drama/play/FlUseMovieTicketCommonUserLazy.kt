/*
 * Finds the common-user movie-ticket panel by id; CanUserMovieTicketCallback toggles its
 * visibility.
 */
package com.syvetor.drama.play

import android.view.ViewGroup
import com.syvetor.drama.R

/**
 * DramaPlayActivity 懒加载属性的初始化
 */
internal object FlUseMovieTicketCommonUserLazy {
    internal operator fun DramaPlayActivity.invoke() =
        findViewById<ViewGroup>(R.id.fl_use_movie_ticket_common_user)
}
