/*
 * Resolves the app's channel as a string and caches it in a static field. getChannel returns the
 * cached value if there is one, otherwise asks an external channel reader, and only when that
 * yields nothing falls back to scanning the installed APK's zip entries for a name with a given
 * prefix. That name is split and its second part is kept if it parses as an int. An empty
 * channelEntry records that a scan ran and found nothing, so later calls skip the scan.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {
    /**
     * Any non-empty value short-circuits getChannel; being public, outside code can also preset or
     * clear it.
     */
    public static String channel;
    private static String channelEntry;
    private static final String channelPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String getChannel(Context context) {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(channel)) {
            String cached = channel;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089455L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cached;
        } else {
            // Reached only when the cache is empty; the external reader's result becomes the new
            // candidate.
            channel = com.telmeno.core.channel.library.ChannelReader.read(context);
        }
        if (TextUtils.isEmpty(channel)) {
            // channelEntry is null only before the first scan; afterwards it holds the last
            // matching entry name or an empty string.
            if (channelEntry == null) {
                readChannelFromApk(context);
            }

            // Example: with no matching entry, channelEntry is empty, the split gives a single
            // empty element, and channel stays empty; a name whose second part is 123 yields
            // "123".
            String[] splits = channelEntry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel = "";
            if (splits.length >= 2) {
                channel = splits[1];
            }

            // Only the APK fallback value is validated; anything not parseable as an int,
            // including the empty string, ends up as "".
            try {
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }

        String result = channel;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089456L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Synchronized on the class so two scans do not write channelEntry at the same time.
     */
    private static synchronized void readChannelFromApk(Context context) {
        long startTime = System.currentTimeMillis();
        String sourceDir = context.getApplicationInfo().sourceDir;
        String channelPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            for (Enumeration<? extends ZipEntry> entries = zipfile.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                // Every entry is checked with no early exit, so when several names match, the last
                // one in the zip's enumeration order wins.
                if (entryName.startsWith(channelPrefix)) {
                    channelEntry = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // No matching entry found: mark as read so the APK is not scanned again
            if (channelEntry == null) {
                channelEntry = "";
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089456L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
