/*
 * Launches the app when the calling process is not the main process. The check compares the
 * current process name with the package name.
 */
package com.syvetor.basis.utils;

import android.content.Context;

import com.blankj.utilcode.util.ProcessUtils;

import unnamed.AppUtils2;

/**
 * 应用进程相关
 */
public class AppHelper {

    /**
     * 当前不在主进程时启动应用（主进程）
     */
    public static void startMainProcess(Context context) {
        if (!context.getPackageName().equals(ProcessUtils.getCurrentProcessName())) {
            AppUtils2.launchApp(context, context.getPackageName());
        }
    }
}
