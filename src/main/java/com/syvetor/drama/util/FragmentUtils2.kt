/*
 * Reports whether a fragment can no longer be used: true when it is null, has no activity, its
 * activity is destroyed, or it is detached or not added. Java callers reach it as
 * FragmentUtils2.isFragmentGone.
 */
@file:JvmName("FragmentUtils2")

package com.syvetor.drama.util

import androidx.fragment.app.Fragment

fun isFragmentGone(host: Fragment, fragment: Fragment?): Boolean {
    if (fragment == null) {
        return true
    }
    val activity = fragment.activity ?: return true
    if (activity.isDestroyed) {
        return true
    }
    if (fragment.isDetached) {
        return true
    }
    if (!fragment.isAdded) {
        return true
    }
    return false
}
