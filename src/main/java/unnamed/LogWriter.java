/*
 * Appends log lines to a file on external storage, and only when DebugUtils reports a debug build.
 * log hands each message to a lazily created single-thread executor. That thread builds the file
 * path, deletes the file once it is larger than MAX_LOG_SIZE, and then appends one formatted line
 * made from a timestamp, a level, a tag and the text.
 */
package unnamed;

import android.os.Environment;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 日志写入工具类，按需写入或记录特殊调试信息
 */
public class LogWriter {

    /**
     * Size limit in bytes: 512 * 1024 * 1024 = 536,870,912 (512 MiB). The L suffix makes the last
     * multiplication a long.
     */
    public final static long MAX_LOG_SIZE = 512 * 1024 * 1024L;

    /**
     * Created on the first logAsync call and kept for later writes.
     */
    private static ExecutorService executor;

    private final static String logName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns in non-debug builds without queuing anything; otherwise forwards the message with a
     * fixed level string.
     */
    public static void log(String tag, String text) {
        if (!DebugUtils.isDebug()) {
            return;
        }
        logAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, text);
    }

    private static void logAsync(final String level, final String tag, final String text) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        // The file work runs on the executor thread, so log returns before the line is written.
        executor.execute(() -> writeToFile(level, tag, text));
    }

    private static void writeToFile(String level, String tag, String text) {
        File file = new File(
                (Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{})) +
                        AppConstants.LOG_ROOT_DIR +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + AppConstants.APP_DIR +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + logName
        );
        // The log rotates by deletion: once the file exceeds the limit it is removed, and the
        // append below writes into a new file.
        if (file.exists()) {
            long size = fileSize(file);
            if (size > MAX_LOG_SIZE) {
                FileUtils.delete(file);
            }
        }
        // The final true selects append mode, so each call adds one line after the existing
        // content.
        FileIOUtils.writeFileFromString(file,
                String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        formatTimestamp(),
                        level,
                        tag,
                        text
                ),
                true
        );
    }

    /**
     * Returns -1 when the path is not a regular file, such as a directory. -1 never exceeds
     * MAX_LOG_SIZE, so writeToFile does not delete it.
     */
    private static long fileSize(File file) {
        if (!FileUtils.isFile(file)) {
            return -1;
        }
        return file.length();
    }

    private static String formatTimestamp() {
        // For present-day clocks System.currentTimeMillis has 13 digits (e.g. 1,700,000,000,000),
        // so the seconds-to-milliseconds branch does not run.
        long timeStamp = System.currentTimeMillis(); // 获取当前时间戳
        // 判断时间戳的长度,毫秒级还是秒级
        if (String.valueOf(timeStamp).length() < 13) {
            // 说明时间戳少于13位，是秒级的
            timeStamp = timeStamp * 1000;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(new Date(Long.parseLong(String.valueOf(timeStamp))));
    }
}
