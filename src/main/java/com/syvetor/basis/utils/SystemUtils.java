/*
 * getRomType asks RomUtils about each vendor in turn and returns the code of the first match.
 * isDarkMode reads the night bits of the application's current configuration.
 */
package com.syvetor.basis.utils;

import android.content.res.Configuration;

import com.blankj.utilcode.util.RomUtils;

/**
 * 系统信息：ROM 类型、深色模式
 */
public class SystemUtils {

    /**
     * ROM 类型：1 华为，2 小米，3 OPPO，4 vivo，5 魅族，0 其它
     */
    public static int getRomType() {
        if (RomUtils.isHuawei()) {
            return 1;
        } else if (RomUtils.isXiaomi()) {
            return 2;
        } else if (RomUtils.isOppo()) {
            return 3;
        } else if (RomUtils.isVivo()) {
            return 4;
        } else if (RomUtils.isMeizu()) {
            return 5;
        }
        return 0;
    }

    public static boolean isDarkMode() {
        int uiMode = AppContextHolder.getContext().getResources().getConfiguration().uiMode;
        // Only UI_MODE_NIGHT_YES counts; NO and UNDEFINED both give false.
        return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
