/*
 * Resolves a numeric channel string for the app and caches it in static fields. In debug builds
 * getChannel reads it from preferences on each call. Otherwise it returns the cached value, or
 * else asks ChannelReader, or else scans the installed APK's zip entries once for a name with a
 * given prefix and takes the second part of that name. Any non-numeric result becomes
 * defaultChannel. A separate index is stored as an int under channelPrefKey in the default shared
 * preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.PreferenceHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.channel.library.ChannelReader;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelHelper {
   private static final String channelPrefKey = StringDecoder.decode(new byte[]{}, new byte[]{});
   /**
    * Never assigned in this class, so it stays 0 and the numeric fallback is "0".
    */
   private static int defaultChannel;
   public static String channel;
   private static String channelEntry;

   public static String getChannel(Context context) {
      if(DebugUtils.isDebug()) {
         channel = PreferenceHelper.getDefault().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
      } else {
         if(!TextUtils.isEmpty(channel)) {
            return channel;
         }

         channel = ChannelReader.read(context);
         if(TextUtils.isEmpty(channel)) {
            // The scan always leaves channelEntry non-null, so later calls reuse it without
            // reopening the APK.
            if(channelEntry == null) {
               scanApkChannel(context);
            }

            String[] parts = channelEntry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel = "";
            // Example: if the split gives ["x", "12"], channel becomes "12". A name with no
            // separator leaves "", which the parse below turns into the default.
            if(parts.length >= 2) {
               channel = parts[1];
            }
         }
      }

      try {
         // Only validates: the parsed int is discarded and channel keeps its text.
         Integer.parseInt(channel);
      } catch (Exception e) {
         channel = String.valueOf(defaultChannel);
      }

      return channel;
   }

   private static synchronized void scanApkChannel(Context context) {
      String sourceDir = context.getApplicationInfo().sourceDir;
      String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
      ZipFile zipFile = null;

      try {
         zipFile = new ZipFile(sourceDir);
         Enumeration entries = zipFile.entries();

         while(entries.hasMoreElements()) {
            String name = ((ZipEntry)entries.nextElement()).getName();
            if(name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
               // Throwing stops the scan; the catch swallows it, and any entry matched before is
               // kept.
               throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Later matches overwrite earlier ones, so the last entry with the prefix wins.
            if(name.startsWith(prefix)) {
               channelEntry = name;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         if(zipFile != null) {
            try {
               zipFile.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         if(channelEntry == null) {
            channelEntry = "";
         }

      }

   }

   private static void saveChannelIndex(Context context, int index) {
      SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
      editor.putInt(channelPrefKey, index);
      editor.apply();
   }

   private static int loadChannelIndex(Context context) {
      return PreferenceManager.getDefaultSharedPreferences(context).getInt(channelPrefKey, defaultChannel);
   }

   public static void setChannelIndex(Context context, int index) {
      // -1 means reset the index to the default.
      if(index == -1) {
         saveChannelIndex(context, defaultChannel);
      } else {
         saveChannelIndex(context, index);
      }

   }
}
