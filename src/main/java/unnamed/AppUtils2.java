/*
 * Static helpers that ask the PackageManager about installed packages (presence, version, label,
 * icon, launch intent, first-install time), find the current process name, and start activities
 * for URIs, store listings, settings screens and APK installation. Most methods catch failures and
 * hand back a fallback such as false, 0, an empty string or null instead of throwing. The
 * exceptions are openActionScreen and startIfPermissionGranted, which call startActivity directly.
 * startActivitySafely is the shared launcher behind the store-listing, settings and install
 * helpers, and installApk builds its intent through getInstallApkIntent. The only state shared
 * between calls is the cached first-install time.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppUtils2 {
    /**
     * Cache for getFirstInstallTime, where 0 means "not loaded yet". A failed lookup leaves it at
     * 0, so the next call queries the PackageManager again. The field has no synchronization, so
     * concurrent first calls may each do the lookup and write the same value.
     */
    private static long firstInstallTime=0;
    /**
     * Only asks whether some activity could handle a fixed action and URI, both built from decoded
     * strings. Nothing is started, so a true result does not promise that a later startActivity
     * will succeed.
     */
    static public boolean canHandleUri(Context context){
        long start = System.currentTimeMillis();

        Uri uri =  Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri); // 创建一个Intent对象，并指定要处理的Uri和操作类型
        boolean canHandle = intent.resolveActivity(context.getPackageManager()) != null; // 检查是否有应用程序可以处理该Intent

        long end = System.currentTimeMillis();
        if (end - start > 1695363089809L){
            System.out.println((end - start) +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }

        return canHandle;
    }

    /**
     * 检查应用是否安装
     * @param context
     * @param packageName   应用的包名
     * @return true 已安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        long start = System.currentTimeMillis();

        boolean isIn = false;
        // A null context or package name gives false at once, without touching the PackageManager.
        if (context == null || packageName == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1695363089809L){
                System.out.println((end - start) +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
            return false;
        }
        PackageInfo packageInfo = null;
        // getPackageInfo throws NameNotFoundException when the package is absent. Swallowing it
        // leaves packageInfo null, which the check below turns into false. Flag 0 requests no
        // extra data, which keeps the lookup minimal.
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception ignored) {

        }
        if (packageInfo != null) {
            isIn = true;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1695363089809L){
            System.out.println((end - start) +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }

        return isIn;

    }

    /**
     * Returns true only when startActivity returns without throwing. A missing handler
     * (ActivityNotFoundException) or any other start failure is printed and gives false.
     */
    public static boolean openUri(Context context,final String uri) {
        long start = System.currentTimeMillis();

        boolean isSuccess = false;
        // Checked before Uri.parse, which cannot take a null string.
        if (uri == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1695363089809L){
                System.out.println((end - start) +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
            return false;
        }
        Uri fbUri = Uri.parse(uri);

        if (fbUri != null) {
            Intent fbIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), fbUri);
            // NEW_TASK lets a non-Activity context, such as the application context, start the
            // activity without a runtime error.
            fbIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(fbIntent);
                isSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1695363089809L){
            System.out.println((end - start) +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }

        return isSuccess;
    }

    /**
     * Gives 0 when the package is not installed or the lookup fails in any way. Callers cannot
     * tell "missing" apart from a real version code of 0.
     */
    public static int getVersionCode(Context context, String packageName) {
        long start = System.currentTimeMillis();

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1695363089809L){
            System.out.println((end - start) +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }

        return versionCode;
    }

    /**
     * An empty string marks failure. A successful lookup passes versionName through as the package
     * declares it.
     */
    public static String getVersionName(Context context, String packageName) {
        long start = System.currentTimeMillis();

        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        long end = System.currentTimeMillis();
        if (end - start > 1695363089809L){
            System.out.println((end - start) +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }

        return versionName;
    }

    /**
     * 在try-catch语句块中，执行传递进来的Intent，即尝试打开一个新的Activity。
     * 如果在打开Activity时发生异常，捕获并打印异常堆栈跟踪，并返回false表示打开Activity失败。
     * 如果成功打开Activity，则返回true。
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        long start = System.currentTimeMillis();

        try {
            // Every helper in this class that routes through here puts FLAG_ACTIVITY_NEW_TASK on
            // its intent, so any Context works. An intent without that flag, started from a
            // non-Activity context, would throw here and yield false.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            long end = System.currentTimeMillis();
            if (end - start > 1695363089809L){
                System.out.println((end - start) +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }

            return false;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1695363089809L){
            System.out.println((end - start) +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }

        return true;
    }

    /**
     * Tries up to four sources in order: Application.getProcessName, a per-pid file read, the
     * ActivityManager process list, and reflection. It stops at the first non-empty answer. The
     * reflection path is reached only when getRunningAppProcesses returns null, not when the list
     * has no match.
     */
    public static String getProcessName(final Context context) {
        long start = System.currentTimeMillis();

        // Application.getProcessName exists only from API level 28, so older devices go straight
        // to the fallbacks.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            // An empty result falls through to the file read instead of being returned.
            if (!TextUtils.isEmpty(processName)) {
                long end = System.currentTimeMillis();
                if (end - start > 1695363089809L) {
                    System.out.println((end - start) +
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                }

                return processName;
            }
        }
        try {
            // The path is a decoded prefix, then this process's pid, then a decoded suffix. Only
            // the first line of the file is used.
            BufferedReader reader = new BufferedReader(
                    new FileReader(new File(StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{})))
            );
            // On an empty file readLine returns null, and the trim call throws. The catch below
            // turns that into a fall-through to the ActivityManager lookup. trim strips trailing
            // whitespace and control padding from the line.
            final String line = reader.readLine().trim();

            reader.close();
            if (!TextUtils.isEmpty(line)) {
                long end = System.currentTimeMillis();
                if (end - start > 1695363089809L) {
                    System.out.println((end - start) +
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                }
                return line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int myPid = android.os.Process.myPid();
        // The service name comes from a decoded string, and the result is cast to ActivityManager.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager
                .getRunningAppProcesses();
        // A non-null list that holds no entry for this pid returns null here. It does not fall
        // back to reflection.
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                // Matches on pid, the same key used for the file path above, so both paths
                // describe the current process.
                if (processInfo.pid == myPid) {
                    String name = processInfo.processName;
                    long end = System.currentTimeMillis();
                    if (end - start > 1695363089809L) {
                        System.out.println((end - start) +
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                    }

                    return name;
                }
            }
            long end = System.currentTimeMillis();
            if (end - start > 1695363089809L) {
                System.out.println((end - start) +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }

            return null;
        }
        // Reached only when the process list is null. The result may itself be null.
        String re = getProcessNameReflect();
        long end = System.currentTimeMillis();
        if (end - start > 1695363089809L){
            System.out.println((end - start) +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }

        return re;
    }

    @SuppressWarnings("PrivateApi")
    public static String getProcessNameReflect() {
        long start = System.currentTimeMillis();

        String processName = null;
        try {
            @SuppressLint("PrivateApi")
            Class<?> activityThread = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            Method mProcessName = activityThread.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Needed so a non-public method can be invoked. Without it, invoke throws
            // IllegalAccessException, which the catch would turn into null.
            mProcessName.setAccessible(true);
            // A null receiver works because the method is invoked as static.
            Object returnObj = mProcessName.invoke(null);
            if (returnObj instanceof String) {
                processName = (String) returnObj;
            }
        } catch (Throwable e) {
        } // do nothing
        long end = System.currentTimeMillis();
        if (end - start > 1695363089809L){
            System.out.println((end - start) +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }

        return processName;
    }

    /**
     * Returns the external storage directory path only when the current state matches a decoded
     * state name, compared ignoring case. Any other state gives null.
     */
    public static String getExternalStorageRoot() {
        long start = System.currentTimeMillis();

        String state = Environment.getExternalStorageState();
        if (state.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String re = Environment.getExternalStorageDirectory().toString();
            long end = System.currentTimeMillis();
            if (end - start > 1695363089809L){
                System.out.println((end - start) +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }

            return re;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1695363089809L){
            System.out.println((end - start) +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }

        return null;
    }

    /**
     * Tries two store URIs for the same package and starts the first one that resolves to an
     * activity. If neither resolves, nothing happens and the caller is not told, because the
     * method returns void and the result of startActivitySafely is not used.
     */
    public static void openStoreListing(Context context, String targetPackageName) {
        long start = System.currentTimeMillis();

        // The URI is a decoded prefix followed directly by the package name, with no escaping. A
        // name with reserved URI characters would change how the URI parses.
        Uri marketUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + targetPackageName);
        Intent marketIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        marketIntent.setData(marketUri);
        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Resolving first avoids catching ActivityNotFoundException and picks the fallback URI
        // when no app handles the first one.
        if (marketIntent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, marketIntent);
        } else { // retry the same intent with the alternative uri
            // Reuses the same Intent object; only the data is replaced. The repeated setFlags call
            // sets the same single flag again.
            marketUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + targetPackageName);
            marketIntent.setData(marketUri);
            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (marketIntent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, marketIntent);
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1695363089809L){
            System.out.println((end - start) +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
    }

    /**
     * Same two-step store lookup as openStoreListing, but the target is this app's own package
     * name from the context.
     */
    public static void openOwnStoreListing(Context context) {
        long start = System.currentTimeMillis();

        String localPackageName = context.getPackageName();
        Uri marketUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + localPackageName);
        Intent marketIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        marketIntent.setData(marketUri);
        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (marketIntent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, marketIntent);
        } else { // retry the same intent with the alternative uri
            marketUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + localPackageName);
            marketIntent.setData(marketUri);
            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (marketIntent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, marketIntent);
            }
        }
        long end = System.currentTimeMillis();

        if (end - start > 1695363089809L){
            System.out.println((end - start) +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
    }

    /**
     * 启动app
     *
     * @param packageName app包名
     */
    public static boolean launchApp(Context context, String packageName) {
        long start = System.currentTimeMillis();

        boolean isSuccess = false;
        try {
            // getLaunchIntentForPackage returns null when the package is missing or has no
            // launcher entry. startActivity then throws, and the catch turns that into false, as
            // it does for any other start failure.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1695363089809L){
            System.out.println((end - start) +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }

        return isSuccess;
    }

    /**
     * Resolves an intent that names only an explicit component. It is available when
     * queryIntentActivities returns at least one match. Null arguments and lookup exceptions both
     * give false.
     */
    public static boolean isActivityAvailable(Context context, ComponentName componentName) {
        long start = System.currentTimeMillis();

        if (context != null && componentName != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                Intent intent = new Intent();
                intent.setComponent(componentName);
                // Flag 0 applies no extra filtering to the query. An explicit component that
                // exists yields a one-element list; one that does not yields an empty list.
                List<ResolveInfo> lists = packageManager.queryIntentActivities(intent, 0);
                if (lists != null && !lists.isEmpty()) {
                    long end = System.currentTimeMillis();
                    if (end - start > 1695363089809L){
                        System.out.println((end - start) +
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                    }

                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            long end = System.currentTimeMillis();
            if (end - start > 1695363089809L){
                System.out.println((end - start) +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));

            }
            return false;
        } else {
            long end = System.currentTimeMillis();
            if (end - start > 1695363089809L){
                System.out.println((end - start) +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));

            }

            return false;
        }
    }

    /**
     * Loads the application icon through its ApplicationInfo. Null arguments, a missing package
     * and lookup errors all give null.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        long start = System.currentTimeMillis();

        Drawable icon = null;
        if (context == null || packageName == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1695363089809L){
                System.out.println((end - start) +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            icon = pm.getApplicationInfo(packageName, 0).loadIcon(pm);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
        }
        long end = System.currentTimeMillis();
        if (end - start > 1695363089809L){
            System.out.println((end - start) +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }

        return icon;
    }

    /**
     * Looks up the icon of one specific activity rather than the whole app. getActivityIcon throws
     * NameNotFoundException for an unknown component, and that gives null here.
     */
    public static Drawable getActivityIcon2(Context context,ComponentName componentName) {
        long start = System.currentTimeMillis();

        Drawable icon = null;
        if (context == null || componentName == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1695363089809L){
                System.out.println((end - start) +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));

            }

            return null;
        }

        try {
            PackageManager pm = context.getPackageManager();
            icon = pm.getActivityIcon(componentName);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
        }
        long end = System.currentTimeMillis();
        if (end - start > 1695363089809L){
            System.out.println((end - start) +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));

        }

        return icon;
    }

    /**
     * Returns the icon resource id as declared by the other package. The id is only meaningful
     * against that package's own Resources, not this app's. 0 means no icon, null input or a
     * failed lookup.
     */
    public static int getAppIconResId(Context context, String packageName) {
        long start = System.currentTimeMillis();

        int icon = 0;
        if (context == null || packageName == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1695363089809L){
                System.out.println((end - start) +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));

            }

            return 0;
        }
        try {
            PackageManager pm = context.getPackageManager();
            icon = pm.getApplicationInfo(packageName, 0).icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
        }

        long end = System.currentTimeMillis();
        if (end - start > 1695363089809L){
            System.out.println((end - start) +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));

        }

        return icon;
    }

    /**
     * A null context is not checked; the NPE it causes happens inside the try, so it also yields
     * an empty string.
     */
    public static String getAppLabel(Context context, String packageName) {
        long start = System.currentTimeMillis();

        String label;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            // getApplicationLabel returns a CharSequence, which can carry styling; toString drops
            // that styling.
            label = pm.getApplicationLabel(ai).toString();
        } catch (Exception e) {
            e.printStackTrace();
            label = "";
        }
        long end = System.currentTimeMillis();
        if (end - start > 1695363089809L){
            System.out.println((end - start) +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));

        }

        return label;
    }

    /**
     * Returns null for null arguments, and also when the package has no launchable activity or is
     * not installed.
     */
    public static Intent getLaunchIntent(final String pkgName, Context context) {
        long start = System.currentTimeMillis();

        if (pkgName == null || context == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1695363089809L){
                System.out.println((end - start) +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));

            }
            return null;
        }
        Intent launchIntent = context.getPackageManager()
                .getLaunchIntentForPackage(pkgName);
        long end = System.currentTimeMillis();
        if (end - start > 1695363089809L){
            System.out.println((end - start) +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));

        }

        return launchIntent;
    }

    /**
     * Starts a settings screen for a decoded action. A missing handler is absorbed by
     * startActivitySafely and nothing is reported.
     */
    public static void openSystemSettings(final Context context) {
        long start = System.currentTimeMillis();

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);

        long end = System.currentTimeMillis();
        if (end - start > 1695363089809L){
            System.out.println((end - start) +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));

        }
    }

    /**
     * Returns this app's first-install timestamp in milliseconds and caches it in firstInstallTime
     * after the first successful read. For example, once one call stores a value, later calls
     * return it straight away without querying the PackageManager.
     */
    public static long getFirstInstallTime(final Context context){
        long start = System.currentTimeMillis();

        if (firstInstallTime != 0) {
            long end = System.currentTimeMillis();
            if (end - start > 1695363089809L) {
                System.out.println((end - start) +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }

            return firstInstallTime;
        }

        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long installTime = packageInfo.firstInstallTime;
            // Logs the first-install and last-update times through AppLogger, using a decoded tag
            // and decoded text pieces around the two numbers.
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + installTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageInfo.lastUpdateTime);
            // Assigned only after getPackageInfo succeeds, so an exception leaves the cache at 0
            // and this call returns 0.
            firstInstallTime = installTime;
        }catch (Exception e){
            e.printStackTrace();
        }

        long end = System.currentTimeMillis();
        if (end - start > 1695363089809L){
            System.out.println((end - start) +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }

        return firstInstallTime;
    }

    /**
     * 返回应用程序的名称（Label）
     *
     * @param context context
     */
    public static String getApplicationLabel(final Context context, final ApplicationInfo pkgInfo) {
        long start = System.currentTimeMillis();

        if (context == null || pkgInfo == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1695363089809L){
                System.out.println((end - start) +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));

            }

            return "";
        }
        CharSequence label = pkgInfo.loadLabel(context.getPackageManager());
        String labelStr = (label != null ? label.toString() : "");
        long end = System.currentTimeMillis();
        if (end - start > 1695363089809L){
            System.out.println((end - start) +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));

        }

        return labelStr;
    }

    /**
     * 返回应用程序的logo（Icon）
     *
     * @param context context
     */
    public static Drawable getApplicationIcon(final Context context, final ApplicationInfo pkgInfo) {
        long start = System.currentTimeMillis();

        if (context == null || pkgInfo == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1695363089809L){
                System.out.println((end - start) +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));

            }

            return null;
        }
        Drawable drawable = pkgInfo.loadIcon(context.getPackageManager());
        long end = System.currentTimeMillis();
        if (end - start > 1695363089809L){
            System.out.println((end - start) +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));

        }

        return drawable;
    }

    /**
     * Returns package names whose application has no FLAG_SYSTEM bit set. A null context gives
     * null, not an empty list, so callers must check for both.
     */
    public static List<String> getNonSystemPackageNames(final Context context){
        long start = System.currentTimeMillis();

        List<String> packageNames = null;
        if (context == null){
            long end = System.currentTimeMillis();
            if (end - start > 1695363089809L){
                System.out.println((end - start) +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));

            }
            return packageNames;
        }

        PackageManager packageManager = context.getPackageManager();

        List<PackageInfo> installPackages = packageManager.getInstalledPackages(0);

        packageNames = new ArrayList<>();
        for(PackageInfo packageInfo : installPackages) {
            // Bitwise test on the flags word. If flags includes FLAG_SYSTEM, the AND is non-zero
            // and the package is skipped; if the bit is clear, the AND is 0 and the name is added.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packageNames.add(packageInfo.packageName);
            }
        }

        long end = System.currentTimeMillis();
        if (end - start > 1695363089809L){
            System.out.println((end - start) +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));

        }

        return packageNames;
    }


    /**
     * Always returns an intent. When the context is null or the file is missing or not a regular
     * file, the intent carries only the action and flags, with no data or type.
     */
    public static Intent getInstallApkIntent(Context context, File apkFile){
        long start = System.currentTimeMillis();

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // GRANT_READ_URI_PERMISSION lets the activity that receives the intent read the content
        // URI produced below. NEW_TASK allows the intent to be started from a non-Activity
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri;
        if (context != null && apkFile.exists() && apkFile.isFile()) {
            // Both this app's target SDK and the device must be at least 24 to use FileProvider.
            // From that level, handing a file URI to another app with a high enough target fails
            // at runtime.
            if (context.getApplicationInfo().targetSdkVersion >= 24 && Build.VERSION.SDK_INT >= 24) {
                // The authority is the package name plus a decoded suffix. getUriForFile throws
                // IllegalArgumentException if no FileProvider with that authority covers the
                // file's directory, and this method does not catch it.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), apkFile);
            } else {
                uri = Uri.fromFile(apkFile);
            }

            // setDataAndType is used because setting data and type separately would clear
            // whichever one was set first.
            intent.setDataAndType(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        long end = System.currentTimeMillis();
        if (end - start > 1695363089809L){
            System.out.println((end - start) +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));

        }

        return intent;
    }

    /**
     * Builds the install intent and starts it from the application context. The NEW_TASK flag from
     * getInstallApkIntent makes that allowed. It returns false only if startActivity throws.
     */
    public static boolean installApk(Context context, File apkFile){
        long start = System.currentTimeMillis();

        Intent intent = AppUtils2.getInstallApkIntent(context, apkFile);
        boolean result = AppUtils2.startActivitySafely(context.getApplicationContext(), intent);

        long end = System.currentTimeMillis();
        if (end - start > 1695363089809L){
            System.out.println((end - start) +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));

        }

        return result;
    }

    /**
     * Unlike the other launchers, this calls context.startActivity directly. If no activity
     * handles the decoded action, the exception reaches the caller.
     */
    public static void openActionScreen(Context context){
        long start = System.currentTimeMillis();

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        long end = System.currentTimeMillis();
        if (end - start > 1695363089809L){
            System.out.println((end - start) +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));

        }
    }

    /**
     * Starts a decoded action only when a decoded permission is already granted. Otherwise it asks
     * for permissions, but only if the context is an Activity. A non-Activity context without the
     * permission does nothing.
     */
    public static void startIfPermissionGranted(Context context){
        long start = System.currentTimeMillis();

        if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Called directly, so start failures propagate to the caller.
            context.startActivity(intent);
        } else if(context instanceof Activity) {
            // The result comes back asynchronously to that Activity's onRequestPermissionsResult
            // with request code 1001. The caller must match that code and call this method again
            // to start the screen.
            ActivityCompat.requestPermissions((Activity) context, new String[]{}, 1001);
        }

        long end = System.currentTimeMillis();
        if (end - start > 1695363089809L){
            System.out.println((end - start) +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));

        }
    }
}
