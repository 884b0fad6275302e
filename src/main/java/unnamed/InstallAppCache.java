/*
 * Lazily created singleton holding install data keyed by package name in static concurrent maps.
 * getInstance uses double-checked locking on a volatile field, so concurrent first calls build one
 * instance. cacheApp stores entries in installApps.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallAppCache  {
    /**
     * Volatile so a thread reading it outside the lock sees a fully constructed instance.
     */
    private static volatile InstallAppCache instance;

    /**
     * Static, so entries are shared by the whole process rather than by an instance;
     * ConcurrentHashMap rejects null keys and values, which cacheApp's checks avoid.
     */
    private static Map<String, InstallAppData> installApps = new ConcurrentHashMap<>();
    private static Map<String, InstallAppData> pendingApps = new ConcurrentHashMap<>();

    private InstallAppCache() {
    }

    public static InstallAppCache getInstance() {
            long startTime = System.currentTimeMillis();
            if (instance == null) {
                synchronized (InstallAppCache.class) {
                    if (instance == null) {
                        instance = new InstallAppCache();
                    }
                }
            }
            InstallAppCache result = instance;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089451L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
    }

    public void cacheApp(String packageName, InstallAppData installAppData) {
        long startTime = System.currentTimeMillis();
        // Empty or null names and null data are ignored without error; a repeated name replaces
        // the earlier data.
        if (!TextUtils.isEmpty(packageName) && installAppData != null) {
            installApps.put(packageName, installAppData);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    public void saveApp(InstallAppData data) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void removeApp(String pkgName) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
