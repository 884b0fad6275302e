/*
 * Keeps one debug log entry per app in a shared text file on external storage, with each new entry
 * replacing that app's previous one. appendLog does nothing unless AdCoreContext reports debug
 * mode. Otherwise it reads the file, drops every line that begins with the current app id, and
 * rewrites the remaining lines followed by the new entry.
 */
package com.telmeno.core.debug;

import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DebugLogWriter {
    private static final String logSeparator = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static String logFilePath = null;

    public static void appendLog(String log) {
        long start = System.currentTimeMillis();
        if(!AdCoreContext.isDebug()){
            long cost = System.currentTimeMillis() - start;
            if (cost > 1695363089497L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The path is computed on the first debug-mode call and then reused from this static field
        // for the rest of the process.
        if (logFilePath == null) {
            logFilePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // TextUtils.isEmpty covers both null and "", so either one leaves the file untouched.
        if (!TextUtils.isEmpty(log)) {
            File file = new File(logFilePath);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                try {
                    file.createNewFile();
                } catch (IOException e) {

                }
            }
            String content = "";
            try {//read, keeping lines that do not belong to this app
               BufferedReader reader = new BufferedReader(new FileReader(file));
                String tempString = null;
                // Each kept line gets a newline back. For example, with app id "A" and lines "A-x"
                // and "B-y", content becomes "B-y\n".
                while ((tempString = reader.readLine()) != null) {
                    if (!tempString.startsWith(AdCoreContext.getAppId())) {
                        content += tempString + "\n";
                    }
                }
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // write
            try {
                // Passing false truncates the file. The new entry is written last with no trailing
                // newline, so the next call's readLine still returns it as one whole line.
                BufferedWriter writer = new BufferedWriter(new FileWriter(file, false));
                writer.write(content);
                writer.write(AdCoreContext.getAppId() + logSeparator + log);
                writer.flush();
                writer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1695363089497L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
