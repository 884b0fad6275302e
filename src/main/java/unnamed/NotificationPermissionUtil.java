/*
 * Reports whether the app may post notifications and opens a system settings screen for them,
 * choosing a path by API level. Below level 19 the check returns true; from 19 to 23 it reads an
 * op code from an AppOpsManager field and invokes a check method by reflection, with both names
 * held in the two static strings; from 24 it asks NotificationManagerCompat.
 * openNotificationSettings consults isTargetModel first, so a matching Build.MODEL overrides the
 * version branches. Each method times itself and prints only past a fixed threshold.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 文件名: NotificationPermissionUtil
 * 用途: 通知权限
 */
public class NotificationPermissionUtil {
    /**
     * Name of the AppOpsManager method looked up by reflection with (int, int, String) parameters;
     * decoded once when the class loads.
     */
    private static final String checkOpMethod = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Name of the static AppOpsManager field whose int value is the op code passed to that method.
     */
    private static final String opModeField = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 检查通知权限
     */
    public static boolean isNotificationEnabled(Context context) {
        // Start time for the elapsed-time print that every branch performs before returning.
        long start = System.currentTimeMillis();
        boolean result = true;
        // AppOpsManager exists only from API 19, so older devices are reported as enabled.
        if (Build.VERSION.SDK_INT < 19) {
            long time = System.currentTimeMillis() - start;
            if (time > 1695363089458L) {
                System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else if (Build.VERSION.SDK_INT < 24){
            //通过反射调用判断通知是否开启
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass = null;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                // Any lookup or invocation failure lands in the catch and yields false, so a
                // missing method or field reads as notifications off.
                Method checkOpNoThrowMethod = appOpsClass.getMethod(checkOpMethod,
                        Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(opModeField);
                // The field is static, so the object passed to get is ignored; the boxed value is
                // unboxed to the op code.
                int value = (int)opPostNotificationValue.get(Integer.class);
                // Only MODE_ALLOWED counts as enabled; every other mode gives false.
                result = ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                result = false;
                e.printStackTrace();
            } finally {
                // Runs on both the success and the failure path.
                long time = System.currentTimeMillis() - start;
                if (time > 1695363089458L) {
                    System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return result;
        } else {
            // From API 24 the compat library answers directly, without reflection.
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            boolean isOpened = manager.areNotificationsEnabled();
            long time = System.currentTimeMillis() - start;
            if (time > 1695363089458L) {
                System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return isOpened;
        }
    }

    /**
     * 打开通知栏开关
     */
    public static void openNotificationSettings(Context context) {
        long start = System.currentTimeMillis();
        Intent intent = new Intent();
        // NEW_TASK lets startActivity work when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model check comes first, so a matching device takes this intent form whatever its
        // API level.
        if (isTargetModel()) {
            intent.setAction(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            intent.setAction(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }

        // Throws if no activity handles the built intent; nothing here catches it.
        context.startActivity(intent);
        long time = System.currentTimeMillis() - start;
        if (time > 1695363089458L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 是否为特定机型
    public static boolean isTargetModel() {
        long start = System.currentTimeMillis();
        // True only on an exact, case-sensitive match of Build.MODEL; a null model gives false.
        boolean result = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
        long time = System.currentTimeMillis() - start;
        if (time > 1695363089458L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
