/*
 * Contract for a view that animates a red packet between two locations inside a parent and can be
 * reset.
 */
package com.syvetor.drama.play

import android.view.ViewGroup
import com.syvetor.drama.model.UserAccountInfo

interface RedpackFlyView {
    fun startFlyAnimation(
        parentView: ViewGroup, startLocation: IntArray?,
        endLocation: IntArray?,
        accountInfo: UserAccountInfo
    ) //开始飞行动画
  fun reset()
}
