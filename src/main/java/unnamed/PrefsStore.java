/*
 * Wraps one private SharedPreferences file with typed getters and setters. Each setter opens an
 * Editor, puts or removes one value and calls commit, which writes synchronously on the calling
 * thread. Each getter returns a fixed default when the key is absent: an empty string, false, 0,
 * 0.0f or 0L. The exception is getBooleanWithDefault, which takes its default from the caller.
 * Every method prints its elapsed time with a decoded suffix only when that time exceeds
 * perfThreshold.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;

/**
 * SharedPreferences 存储类
 */
public class PrefsStore {
    /**
     * Bound once in the constructor to the file named prefsName; every method reads or writes that
     * same file.
     */
    private SharedPreferences prefs;

    public PrefsStore(Context ctx, String prefsName) {
        // MODE_PRIVATE limits the file to the calling app. Stores created with the same prefsName
        // read and write the same data.
        prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * 存储字符串值
     */
    public void setString(String key, String value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit blocks until the value is written and returns whether it succeeded. Here that
        // result is discarded, while remove returns it to the caller.
        editor.commit();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > PrefsStore.perfThreshold) {
            System.out.println(executionTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取字符串值
     */
    public String getString(String key) {
        long startTime = System.currentTimeMillis();
        // A missing key yields an empty string rather than null, so only contains can tell a
        // stored empty string from an absent key. A key holding a non-string value makes
        // SharedPreferences throw ClassCastException.
        String result = prefs.getString(key, "");
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > PrefsStore.perfThreshold) {
            System.out.println(executionTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 存储布尔值
     */
    public void setBoolean(String key, boolean value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // Same synchronous commit as setString, so calling it on the main thread blocks that
        // thread for the disk write.
        editor.commit();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > PrefsStore.perfThreshold) {
            System.out.println(executionTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 删除键值对
     */
    public boolean remove(String key) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // Returns commit's result, true once the change reaches storage. Removing a key that is
        // not present still commits.
        boolean result = editor.commit();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > PrefsStore.perfThreshold) {
            System.out.println(executionTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 耗时超过该阈值时输出提示
    private static final long perfThreshold = 1695363089813L;

    /**
     * 获取布尔值
     */
    public boolean getBoolean(String key) {
        long startTime = System.currentTimeMillis();
        // An absent key reads as false; use getBooleanWithDefault when absence must read as true.
        boolean result = prefs.getBoolean(key, false);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > PrefsStore.perfThreshold) {
            System.out.println(executionTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取布尔值（默认值）
     */
    public boolean getBooleanWithDefault(String key, boolean defaultValue) {
        long startTime = System.currentTimeMillis();
        // For example, getBooleanWithDefault("k", true) returns true while "k" has never been set,
        // and false once setBoolean("k", false) has committed.
        boolean result = prefs.getBoolean(key, defaultValue);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > PrefsStore.perfThreshold) {
            System.out.println(executionTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 检查键是否存在
     */
    public boolean contains(String key) {
        long startTime = System.currentTimeMillis();
        // Lets callers tell a stored default, such as an int 0, from a missing key, which the
        // typed getters alone cannot.
        boolean result = prefs.contains(key);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > PrefsStore.perfThreshold) {
            System.out.println(executionTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 存储整数值
     */
    public void setInt(String key, int value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > PrefsStore.perfThreshold) {
            System.out.println(executionTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取整数值
     */
    public int getInt(String key) {
        long startTime = System.currentTimeMillis();
        // A missing key gives 0, so a stored 0 and an absent key look the same here.
        int result = prefs.getInt(key, 0);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > PrefsStore.perfThreshold) {
            System.out.println(executionTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 存储浮点数值
     */
    public void setFloat(String key, float value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.commit();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > PrefsStore.perfThreshold) {
            System.out.println(executionTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取浮点数值
     */
    public float getFloat(String key) {
        long startTime = System.currentTimeMillis();
        // A missing key gives 0.0f. Reading a key that was stored with a different type, such as
        // setInt, throws ClassCastException instead of converting.
        float result = prefs.getFloat(key, 0.0f);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > PrefsStore.perfThreshold) {
            System.out.println(executionTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 存储长整型值
     */
    public void setLong(String key, long value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > PrefsStore.perfThreshold) {
            System.out.println(executionTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取长整型值
     */
    public long getLong(String key) {
        long startTime = System.currentTimeMillis();
        // A missing key gives 0L. Values written with setInt are not readable through this method,
        // because SharedPreferences keeps the stored type.
        long result = prefs.getLong(key, 0L);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > PrefsStore.perfThreshold) {
            System.out.println(executionTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
