/*
 * Reports whether a Fragment should no longer be used, for example inside an asynchronous
 * callback. It runs four checks in order and returns true at the first one that fails.
 */
package com.syvetor.drama.util;

import androidx.fragment.app.Fragment;

public class FragmentUtils {
    //fragment 不可用状态检测
    public static boolean isFragmentUnusable(Fragment fragment) {
        // 检查Activity是否存在
        if (fragment.getActivity() == null) {
            return true;
        }
        // Activity 存活但异步回调销毁状态
        if (fragment.getActivity().isDestroyed()) {
            // The null check above must run first, because getActivity() is called again here.
            return true;
        }
        // Fragment 已分离
        if (fragment.isDetached()) {
            return true;
        }
        // Fragment 未绑定 Activity
        if (!fragment.isAdded()) {
            return true;
        }
        return false;
    }
}
