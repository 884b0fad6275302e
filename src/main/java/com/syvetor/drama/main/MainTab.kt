/*
 * Holds the display state of one bottom tab (its fragment, title, colors and icon resource ids)
 * and defines equality on the visual fields alone.
 */
package com.syvetor.drama.main

import androidx.fragment.app.Fragment

/**
 * fragment is left out of equals and hashCode, so two tabs that look the same compare equal even
 * when they wrap different fragment instances.
 */
class MainTab constructor(var fragment: Fragment) {
    var title: String? = null
    /**
     * Picks which color and icon pair MainTabAdapter draws.
     */
    var selected: Boolean = false
    var selectedColor: Int = 0
    var unselectedColor: Int = 0
    /**
     * Drawable resource ids, which stay 0 until assigned.
     */
    var unselectedIcon: Int = 0
    var selectedIcon: Int = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MainTab

        if (selected != other.selected) return false
        if (title != other.title) return false
        if (selectedColor != other.selectedColor) return false
        if (unselectedColor != other.unselectedColor) return false
        if (unselectedIcon != other.unselectedIcon) return false
        if (selectedIcon != other.selectedIcon) return false

        return true
    }

    /**
     * Mixes the same fields as equals with the usual 31 multiplier, so equal tabs share a hash.
     */
    override fun hashCode(): Int {
        var result = selected.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + selectedColor
        result = 31 * result + unselectedColor
        result = 31 * result + unselectedIcon
        result = 31 * result + selectedIcon
        return result
    }


}
