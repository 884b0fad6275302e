/*
 * Binds each MainTab to one row of the tab item layout, showing its title and switching text color
 * and icon according to its selected flag.
 */
package com.syvetor.drama.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.drama.R

class MainTabAdapter constructor() : BaseQuickAdapter<MainTab, BaseViewHolder>(R.layout.gz_drama_main_tab_item) {
    override fun convert(helper: BaseViewHolder, item: MainTab) {
        helper.setText(R.id.drama_tab_text, item.title)
        // The adapter keeps no selection of its own, so the highlight moves only when selected is
        // flipped and the row is bound again.
        helper.setTextColor(R.id.drama_tab_text, if (item.selected) item.selectedColor else item.unselectedColor)
        helper.setImageResource(R.id.drama_tab_icon, if (item.selected) item.selectedIcon else item.unselectedIcon)
    }
}
