/*
 * Reports whether the package manager can parse the file at the given path as an APK archive.
 */
package com.syvetor.basis.utils;

import android.content.Context;

/**
 * 已下载安装包的检查
 */
public class DramaPlayEvent {

    /**
     * @return 该路径的文件是否是可解析的安装包
     */
    public static boolean isValidApk(Context context, String path) {
        return context.getPackageManager().getPackageArchiveInfo(path, 0) != null;
    }
}
