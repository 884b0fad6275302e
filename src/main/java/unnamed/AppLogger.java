/*
 * Gates Android's Log so that a message is written only when logging has been switched on with
 * setEnabled and LogTagFilter lets the tag through. Each level method runs isLoggable first, then
 * formatTag, then calls the matching Log method. Info, debug and verbose split long text into
 * 4000-character blocks. The two WithFile variants can also append the line to
 * SdkPaths.LOG_FILE_PATH. The enabled flag is the only shared state and starts false, so nothing
 * is printed until setEnabled(true) has been called.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.constants.SdkPaths;
import com.telmeno.core.base.log.LogTagFilter;
import com.telmeno.core.base.utils.BytesUtils;

public class AppLogger {
    /**
     * formatTag returns tags that already start with this prefix unchanged; it puts a decoded
     * prefix in front of all other non-empty tags.
     */
    private static final String tagPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    // Long messages are split into blocks of this length.
    public static final int MAX_SEGMENT_LENGTH = 4000;
    // Highest block index logged separately before the remainder.
    public static final int MAX_SEGMENTS = 4;

    /**
     * isLoggable reads this on every call, so switching it takes effect on the next log call.
     */
    private static boolean enabled = false;


    public static void setEnabled(boolean enabled) {
        long javaEndTime = System.currentTimeMillis();
        AppLogger.enabled = enabled;
        javaEndTime = (System.currentTimeMillis() - javaEndTime);
        if (javaEndTime > 1695363089811L) {
            System.out.println(javaEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isEnabled() {
        long javaEndTime = System.currentTimeMillis();
        boolean z = enabled;
        javaEndTime = (System.currentTimeMillis() - javaEndTime);
        if (javaEndTime > 1695363089811L) {
            System.out.println(javaEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * The result is true only when logging is enabled and LogTagFilter does not filter the tag.
     * The filter is asked only in the enabled branch, so a disabled logger never touches it.
     * Callers pass the raw tag here, before formatTag adds any prefix.
     */
    private static boolean isLoggable(String tag) {
        long javaEndTime = System.currentTimeMillis();
        boolean z;
        if (enabled) {
            z = !LogTagFilter.getInstance().isFiltered(tag);
            javaEndTime = (System.currentTimeMillis() - javaEndTime);
            if (javaEndTime > 1695363089811L) {
                System.out.println(javaEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            long time = (System.currentTimeMillis() - javaEndTime);
            if (time > 1695363089811L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            z = false;
        }
        return z;
    }

    /**
     * When the throwable has a message, it goes through logError at error level. When the message
     * is null, printStackTrace runs instead, which writes to standard error rather than to the
     * Android log. The gate is checked here and again inside logErrorWithFile.
     */
    public static void printError(String tag, Throwable e) {
        long javaEndTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String msg = e.getMessage();
            if (msg == null) {
                e.printStackTrace();
            } else {
                logError(tag, msg);
            }
        }
        javaEndTime = (System.currentTimeMillis() - javaEndTime);
        if (javaEndTime > 1695363089811L) {
            System.out.println(javaEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error-level shortcut that never writes to the log file. The whole message goes to one Log.e
     * call, without the 4000-character splitting used on the info, debug and verbose paths.
     */
    public static void logError(String tag, String msg) {
        long javaEndTime = System.currentTimeMillis();
        logErrorWithFile(tag, msg, false);
        javaEndTime = (System.currentTimeMillis() - javaEndTime);
        if (javaEndTime > 1695363089811L) {
            System.out.println(javaEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null message logs nothing and writes nothing. When writeToFile is true, the formatted tag
     * and the message are joined by two decoded strings, end with CRLF and are appended to
     * SdkPaths.LOG_FILE_PATH.
     */
    public static void logErrorWithFile(String tag, String msg, boolean writeToFile) {
        long javaEndTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = formatTag(tag);
            if (msg != null) {
                Log.e(tag, msg);
                if (writeToFile) {
                    BytesUtils.appendText(SdkPaths.LOG_FILE_PATH, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
                }
            }
        }
        long time = (System.currentTimeMillis() - javaEndTime);
        if (time > 1695363089811L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Info-level shortcut that never writes to the log file; splitting still applies through
     * logInfoWithFile.
     */
    public static void logInfo(String tag, String msg) {
        long javaEndTime = System.currentTimeMillis();
        logInfoWithFile(tag, msg, false);
        javaEndTime = (System.currentTimeMillis() - javaEndTime);
        if (javaEndTime > 1695363089811L) {
            System.out.println(javaEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logInfoWithFile(String tag, String msg, boolean writeToFile) {
        long javaEndTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            int i;
            tag = formatTag(tag);
            if (msg != null) {
                // Worked example: for a 9000-character message the loop logs characters 0 to 3999
                // and then 4000 to 7999, and the Log.i below prints the last 1000. Because the
                // loop runs while i <= 4, it logs at most five full blocks. For 25000 characters,
                // five blocks cover 20000 and the remaining 5000 go out in one final call whatever
                // their length.
                if (msg.length() > MAX_SEGMENT_LENGTH) {
                    i = 0;
                    while (msg.length() > MAX_SEGMENT_LENGTH && i <= 4) {
                        Log.i(tag, msg.substring(0, MAX_SEGMENT_LENGTH));
                        msg = msg.substring(MAX_SEGMENT_LENGTH);
                        i++;
                    }
                }
                Log.i(tag, msg);
                // Only the text left after the loop is appended here, so for a split message the
                // file receives just its last piece.
                if (writeToFile) {
                    BytesUtils.appendText(SdkPaths.LOG_FILE_PATH, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
                }
            }
        }
        long time = (System.currentTimeMillis() - javaEndTime);
        if (time > 1695363089811L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs five info lines in order, each through logInfo's own gate. The third line puts msg
     * after a decoded lead-in; the other four are fixed decoded strings around it. Because each
     * line is gated separately, a change to the enabled flag or the filter during the call can
     * leave only some of the lines printed.
     */
    public static void logBlock(String tag, String msg) {
        long javaEndTime = System.currentTimeMillis();
        logInfoWithFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        javaEndTime = (System.currentTimeMillis() - javaEndTime);
        if (javaEndTime > 1695363089811L) {
            System.out.println(javaEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the same splitting rule as logInfoWithFile, since breaking at i > 4 also allows five
     * full blocks before the remainder. It logs at debug level and has no file output.
     */
    public static void logDebug(String tag, String msg) {
        long javaEndTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            int i;
            tag = formatTag(tag);
            if (msg != null) {
                if (msg.length() > MAX_SEGMENT_LENGTH) {
                    i = 0;
                    while (msg.length() > MAX_SEGMENT_LENGTH) {
                        if (i > 4) {
                            break;
                        }
                        Log.d(tag, msg.substring(0, MAX_SEGMENT_LENGTH));
                        msg = msg.substring(MAX_SEGMENT_LENGTH);
                        i++;
                    }
                }
                Log.d(tag, msg);
            }
        }
        long time = (System.currentTimeMillis() - javaEndTime);
        if (time > 1695363089811L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The throwable is passed to Log.d along with msg, but a null msg drops the whole entry,
     * throwable included.
     */
    public static void logDebugWithThrowable(String tag, String msg, Throwable tr) {
        long javaEndTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = formatTag(tag);
            if (msg != null) {
                Log.d(tag, msg, tr);
            }
        }
        javaEndTime = (System.currentTimeMillis() - javaEndTime);
        if (javaEndTime > 1695363089811L) {
            System.out.println(javaEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Warning level: one Log.w call with no splitting and no file output; a null msg logs nothing.
     */
    public static void logWarning(String tag, String msg) {
        long javaEndTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = formatTag(tag);
            if (msg != null) {
                Log.w(tag, msg);
            }
        }
        javaEndTime = (System.currentTimeMillis() - javaEndTime);
        if (javaEndTime > 1695363089811L) {
            System.out.println(javaEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Verbose counterpart of logDebug, with the same cap of five full blocks before the remainder
     * is logged.
     */
    public static void logVerbose(String tag, String msg) {
        long javaEndTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            int i;
            tag = formatTag(tag);
            if (msg != null) {
                if (msg.length() > MAX_SEGMENT_LENGTH) {
                    i = 0;
                    while (msg.length() > MAX_SEGMENT_LENGTH) {
                        if (i > 4) {
                            break;
                        }
                        Log.v(tag, msg.substring(0, MAX_SEGMENT_LENGTH));
                        msg = msg.substring(MAX_SEGMENT_LENGTH);
                        i++;
                    }
                }
                Log.v(tag, msg);
            }
        }
        long time = (System.currentTimeMillis() - javaEndTime);
        if (time > 1695363089811L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null or empty input, as judged by TextUtils.isEmpty, maps to a fixed decoded tag. Input that
     * already starts with tagPrefix is returned as is. Anything else gets a decoded prefix added
     * in front.
     */
    private static String formatTag(String tag) {
        long javaEndTime = System.currentTimeMillis();
        String str;
        if (TextUtils.isEmpty(tag)) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
            javaEndTime = (System.currentTimeMillis() - javaEndTime);
            if (javaEndTime > 1695363089811L) {
                System.out.println(javaEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        } else if (tag.startsWith(tagPrefix)) {
            long time = (System.currentTimeMillis() - javaEndTime);
            if (time > 1695363089811L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tag;
        } else {
            str = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
            javaEndTime = (System.currentTimeMillis() - javaEndTime);
            if (javaEndTime > 1695363089811L) {
                System.out.println(javaEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
    }

    /**
     * Factory for FileLogWriter, whose constructor is package-private. Each call builds a new
     * writer with no caching, and the constructor replaces an empty name.
     */
    public static FileLogWriter createFileWriter(String fileName) {
        long javaEndTime = System.currentTimeMillis();
        FileLogWriter fr = new FileLogWriter(fileName);
        javaEndTime = (System.currentTimeMillis() - javaEndTime);
        if (javaEndTime > 1695363089811L) {
            System.out.println(javaEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fr;
    }
}
