/*
 * Resolves a per-device id string from one of three places: a key/value file on external storage,
 * the first clipboard item, or the first row of a content provider query. The file lookup caches
 * its answer in a static field guarded by double-checked locking, so only the first successful
 * call touches the file; the clipboard and provider readers keep no state and are re-evaluated on
 * each call. All three expect entries shaped as a key, the decoded separator, then the id, and
 * return the id only when the key matches. Every method measures its own elapsed time and prints
 * it only when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DeviceIdProvider {
    /**
     * Written and read only inside the class lock after the first null check; volatile lets
     * callers that see a non-null value skip the lock safely under the Java memory model.
     */
    private static volatile String cachedId;
    /**
     * Used both to split stored lines and to join the appended line, so entries written here parse
     * back the same way.
     */
    private static final String SEPARATOR = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Built once on first use and reused; the null check is outside the lock, so concurrent first
     * calls may each build the same string.
     */
    private static String filePath = null;

    /**
     * Returns the id stored under the key in a file on external storage; when none is stored,
     * the Android id is used and appended to that file.
     */
    public static String resolveDeviceId(Context context, String deviceIdKey) {
        long currentTimeMillis = System.currentTimeMillis();
        if (filePath == null) {
            filePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // A null cache repeats the whole lookup, so if the fallback id also comes back null the
        // next call reads the file again.
        if (cachedId == null) {
            synchronized (DeviceIdProvider.class) {
                try {
                    // Second check inside the lock, because another thread may have filled the
                    // cache while this one waited.
                    if (cachedId == null) {
                        File file = new File(filePath);
                        if (!file.exists()) {
                            // Parent directories are created first; if createNewFile still fails
                            // the failure is ignored, and the reader below then throws and is
                            // swallowed at the outer catch.
                            file.getParentFile().mkdirs();
                            try {
                                file.createNewFile();
                            } catch (IOException unused) {
                            }
                        }
                        try {
                            BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
                            try {
                                while (true) {
                                    String readLine = bufferedReader.readLine();
                                    if (readLine == null) {
                                        break;
                                    } else if (readLine.startsWith(deviceIdKey)) {
                                        // String.split treats the separator as a regular
                                        // expression, and a line of key, separator, "abc" yields
                                        // "abc" at index 1; anything after a second separator is
                                        // dropped.
                                        String[] split = readLine.split(SEPARATOR);
                                        if (split.length >= 2) {
                                            cachedId = split[1];
                                        }
                                    }
                                }
                            } catch (Throwable th) {
                                // Closes the reader and rethrows; a rethrown Exception is then
                                // swallowed by the catch below, leaving cachedId as it was, while
                                // an Error escapes the method.
                                try {
                                    bufferedReader.close();
                                } catch (Throwable closeError) {
                                    th.addSuppressed(closeError);
                                }
                                currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                                if (currentTimeMillis > 1695363089808L) {
                                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                throw th;
                            }
                            bufferedReader.close();
                        } catch (Exception unused2) {
                        }
                        // Reached when the file was absent, unreadable or had no usable entry for
                        // this key.
                        if (TextUtils.isEmpty(cachedId)) {
                            cachedId = DeviceInfoUtils.getAndroidId(context);
                            try {
                                // Opened in append mode so existing entries for other keys stay in
                                // the file.
                                BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file, true));
                                try {
                                    // The leading newline keeps the new entry off the end of a
                                    // last line that has no trailing line break.
                                    bufferedWriter.newLine();
                                    bufferedWriter.write(deviceIdKey + SEPARATOR + cachedId);
                                    bufferedWriter.flush();
                                } catch (Throwable th) {
                                    try {
                                        bufferedWriter.close();
                                    } catch (Throwable closeError) {
                                        th.addSuppressed(closeError);
                                    }
                                    currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                                    if (currentTimeMillis > 1695363089808L) {
                                        System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    throw th;
                                }
                                bufferedWriter.close();
                            } catch (Exception unused3) {
                            }
                        }
                    }
                } catch (Throwable th2) {
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1695363089808L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw th2;
                }
            }
        }
        String str = cachedId;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1695363089808L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the id from the first clipboard item when its text is exactly one key, separator and
     * value with a matching key; any other content, or no clip, yields "".
     */
    public static String readFromClipboard(Context context, String deviceIdKey) {
        long currentTimeMillis = System.currentTimeMillis();
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            if (primaryClip != null && primaryClip.getItemCount() > 0 && primaryClip.getItemAt(0).getText() != null) {
                // Exactly two parts are required, so text with a second separator or nothing after
                // the first is rejected.
                String[] split = primaryClip.getItemAt(0).getText().toString().split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (split != null && split.length == 2) {
                    String key = split[0];
                    if (!TextUtils.isEmpty(key) && key.equals(deviceIdKey)) {
                        String str3 = split[1];
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1695363089808L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return str3;
                    }
                }
            }
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1695363089808L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * Queries the decoded URI and parses the named column of the first row with the same key,
     * separator and value rule as the clipboard reader; returns "" when there is no row, no match
     * or any exception.
     */
    public static String readFromContentProvider(Context context, String deviceIdKey) {
        long currentTimeMillis = System.currentTimeMillis();
        ContentResolver contentResolver = context.getContentResolver();
        Uri parse = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String str = "";
        Uri withAppendedPath = Uri.withAppendedPath(parse, "");
        Cursor cursor = null;
        try {
            try {
                cursor = contentResolver.query(withAppendedPath, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // A missing column makes getColumnIndexOrThrow throw IllegalArgumentException,
                    // and a null cell makes split throw; both are printed below and the result
                    // stays "".
                    String[] split = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{}))).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (split != null && split.length == 2) {
                        String key = split[0];
                        if (!TextUtils.isEmpty(key) && key.equals(deviceIdKey)) {
                            str = split[1];
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            // Reached only for throwables the inner catch does not handle; the cursor is closed
            // before rethrowing, mirroring the normal-path close after the try.
            if (cursor != null) {
                cursor.close();
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1695363089808L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
        if (cursor != null) {
            cursor.close();
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1695363089808L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
