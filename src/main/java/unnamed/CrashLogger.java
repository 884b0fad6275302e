/*
 * Wires crash reporting through CrashReportHelper with the channel, device ID, model and version
 * details. In debug builds it also writes each crash's cause, summary and detail to its own
 * timestamped file. The listener formats the text, and writeLogFile builds the path and opens the
 * file in append mode. writeLog writes a header, the date and the body, and getLogDir builds and
 * creates the per-user directory on first use.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;

import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.bugly.CrashReportHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.Map;

/**
 * 崩溃日志记录与上报。
 */
public class CrashLogger {

    private static final String presetText = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static class InstanceHolder {
        private static final CrashLogger INSTANCE = new CrashLogger();
    }

    public static CrashLogger getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 初始化崩溃上报；调试模式下将崩溃详情写入本地日志文件。
     */
    public void reportCrash(String channel, String versionName, String appVersion) {
        // Called from AppInitializer.initCrashReporting. Release builds install the same listener,
        // but it writes nothing.
        CrashReportHelper.init(AppContextHolder.getApplication(), channel,
                DeviceInfoUtils.getDeviceId(AppContextHolder.getApplication()), Build.MODEL, versionName, appVersion,
                DebugUtils.isDebug(), new CrashReportHelper.CrashHandleListener() {
                    @Override
                    public Map<String, String> onCrashHandleStart2(int code, String cause, String summary, String detail) {
                        if (DebugUtils.isDebug()) {
                            String log = cause + "\n" + summary + "\n" + detail + "\n";
                            writeLogFile(log);
                        }
                        // Returns null in every case.
                        return null;
                    }
                });
    }

    private void writeLogFile(String log) {
        try {
            // File names are built around the current millisecond time, so only crashes within the
            // same millisecond share a file, and append mode keeps both.
            long timestamp = System.currentTimeMillis();
            String path = getLogDir() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + timestamp + StringDecoder.decode(new byte[]{}, new byte[]{});
            File file = new File(path);
            FileOutputStream fos = new FileOutputStream(file, true);
            // replaceAll treats the decoded pattern as a regex and replaces each match with a
            // newline.
            writeLog(fos, log.replaceAll(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), "\n"));
            // Any failure to build the path, open the file or write is swallowed, so the crash
            // handler keeps running.
            fos.flush();
            fos.close();
        } catch (Exception ignored) {
        }
    }

    private void writeLog(OutputStream out, String log) throws IOException {
        // A null log writes nothing.
        if (log == null)
            return;
        // The separator is read from a system property and falls back to "\n" when that property
        // is unset.
        String nl = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (nl == null)
            nl = "\n";
        OutputStreamWriter writer = new OutputStreamWriter(out,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        writer.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
        writer.write(new Date().toString());
        writer.write(nl);
        writer.write(log);
        // Flushed but not closed; writeLogFile closes the underlying stream.
        writer.flush();
    }

    /**
     * Built on first use and then reused, so a later account change does not move the directory.
     */
    private String cachedLogDir = null;

    private String getLogDir() {
        if (cachedLogDir == null) {
            cachedLogDir = Environment.getExternalStorageDirectory()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            // A null account here throws inside writeLogFile's try block and is swallowed there.
            String uid = AccountManager2.getInstance().getAccount().getUserId();
            cachedLogDir += uid + StringDecoder.decode(new byte[]{}, new byte[]{});
            cachedLogDir += StringDecoder.decode(new byte[]{}, new byte[]{});
            File dir = new File(cachedLogDir);
            // The result of mkdirs is ignored; if the directory is missing, opening the file fails
            // and that error is swallowed too.
            if (!dir.exists())
                dir.mkdirs();
        }
        return cachedLogDir;
    }
}
