/*
 * Finds the lock-episode icon view; PlayCallbackHandler.onPlayStopped makes it INVISIBLE.
 */
package com.syvetor.drama.play

import android.view.View
import com.syvetor.drama.R

/**
 * DramaPlayActivity 懒加载属性的初始化
 */
internal object IvDramaPlayLockEpisodeLazy {

    internal operator fun DramaPlayActivity.invoke() =
        findViewById<View>(R.id.iv_drama_play_lock_episode)
}
