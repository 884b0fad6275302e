/*
 * Reads and writes plain text on the system clipboard, looking up the ClipboardManager by a
 * decoded service name on every call.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import com.syvetor.vipgift.StringDecoder;

public class ClipboardHelper {

    public static String getClipboardText(Context context) {
        long startTime = System.currentTimeMillis();
        // Returns the text of the first clip item only, or null when the service, the clip, its
        // first item or that item's text is missing.
        String resultStr = null;
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (cmb != null) {
            ClipData clipData = cmb.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                ClipData.Item clipItem = clipData.getItemAt(0);
                if (clipItem != null) {
                    // non-text clips (e.g. a URI) have no text
                    CharSequence text = clipItem.getText();
                    if (text != null) {
                        resultStr = text.toString();
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363090013L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultStr;
    }

    /**
     * 设置剪切板
     */
    public static void setClipboardText(Context context, String text) {
        long startTime = System.currentTimeMillis();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The clip is built with a decoded label before the null check. If the clipboard service
        // is missing, the call changes nothing.
        ClipData clip = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363090013L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
