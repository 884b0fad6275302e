/*
 * Configures and starts Bugly crash reporting, and offers thin static wrappers to report caught
 * exceptions and trigger test crashes. init reads the current process name through readProcessName
 * and fills a CrashReport.UserStrategy with device, channel, version and package data. It then
 * hooks a crash callback that defers to a CrashHandleListener, reads the app key from the manifest
 * meta-data and starts reporting. The class holds no state.
 */
package com.syvetor.bugly;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

/**
 * 腾讯bugly上报
 */
public class CrashReportHelper {

    public static void init(Context context, String appChannel, String deviceId, String model, String version, String versionCode, boolean isDebug, CrashHandleListener listener) {
        try {
            String packageName = context.getPackageName();
            String processName = readProcessName(android.os.Process.myPid());
            // 初始化上报配置
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            // Uploads are enabled only in the main process: with package a.b, process a.b gives
            // true and a.b:remote gives false, and an unreadable name (null) also counts as main.
            strategy.setUploadProcess(processName == null || processName.equals(packageName));

            strategy.setDeviceID(deviceId);
            strategy.setDeviceModel(model);
            strategy.setAppChannel(appChannel);
            // The format string from StringDecoder.decode receives version first and versionCode
            // second.
            String appVersion = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), version, versionCode);
            strategy.setAppVersion(appVersion);
            strategy.setAppPackageName(packageName);
            strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                @Override
                public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                    // Synchronized on this callback object, so concurrent crash reports reach the
                    // listener one at a time; the listener's map is returned to Bugly.
                    return listener.onCrashHandleStart2(crashType, errorType, errorMessage, errorStack);
                }
            });

            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // If the application has no meta-data bundle this line throws, and the catch below
            // leaves reporting uninitialised.
            String buglyKey = ai.metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 初始化
            CrashReport.initCrashReport(context, buglyKey, isDebug, strategy);
        } catch (Exception e) {
            e.printStackTrace();
        }
     }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Gives versionName, null when no PackageInfo comes back, and an empty string when the
            // package is not found.
            return packageInfo == null ? null : packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }


    public static String readProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // The path is two decoded pieces with the pid between them; only the first line is
            // read, trimmed when non-empty.
            reader = new BufferedReader(new FileReader(StringDecoder.decode(new byte[]{}, new byte[]{}) + pid + StringDecoder.decode(new byte[]{}, new byte[]{})));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    public static void reportException(Throwable ex) {
        CrashReport.postCatchedException(ex);
    }

    public static void testJavaCrash() {
        CrashReport.testJavaCrash();
    }

    public static void testAnrCrash() {
        CrashReport.testANRCrash();
    }

    public static void testNativeCrash() {
        CrashReport.testNativeCrash();
    }

    /**
     * bugly处理崩溃时的回调
     */
    public interface CrashHandleListener {
        Map<String, String> onCrashHandleStart2(int crashType, String errorType,
                                                String errorMessage, String errorStack);
    }
}
