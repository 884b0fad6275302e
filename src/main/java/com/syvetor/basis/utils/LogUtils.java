/*
 * Logcat output goes through d, e or a, which write only when DebugUtils.isDebug() is true; log
 * first hands the message to LogWriter in every build. The logI, logInfo, logDebug and logError
 * calls go to AppLogger instead and are not gated here.
 */
package com.syvetor.basis.utils;

import android.util.Log;

import unnamed.AppLogger;
import unnamed.LogWriter;

/** Log calls of the app's parts: logcat in debug builds, log() also into the debug log file. */
public class LogUtils {

    public static void log(String tag, String msg) {
        LogWriter.log(tag, msg);
        d(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (DebugUtils.isDebug()) {
            // String.valueOf turns a null message into the text "null", because logcat rejects a
            // null message.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (DebugUtils.isDebug()) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    /**
     * Writes at the Log.wtf level, which the platform uses for conditions that should never
     * happen.
     */
    public static void a(String tag, String msg) {
        if (DebugUtils.isDebug()) {
            Log.wtf(tag, String.valueOf(msg));
        }
    }

    public static void logd(String tag, String msg) {
        d(tag, msg);
    }

    public static void logD(String tag, String msg) {
        d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void logI(String tag, String msg) {
        AppLogger.logInfo(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        AppLogger.logInfo(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        AppLogger.logDebug(tag, msg);
    }

    public static void logError(String tag, String msg) {
        AppLogger.logError(tag, msg);
    }

    public static void logError(String tag, Throwable e) {
        AppLogger.printError(tag, e);
    }
}
