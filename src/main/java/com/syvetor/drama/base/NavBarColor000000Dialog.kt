/*
 * Abstract AnimationDialog base whose init sets the window's navigation bar to the
 * R.color.color_000000 resource through BarUtils, and does nothing when the dialog has no window.
 */
package com.syvetor.drama.base

import android.content.Context
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R

abstract class NavBarColor000000Dialog(context: Context, themeId: Int)
    : AnimationDialog(context, themeId) {

    override fun init() {
        // 设置dialog的导航栏颜色的方法
        window?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it.context, R.color.color_000000))
        }
    }
}
