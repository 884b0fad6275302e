/*
 * Substitutes placeholder patterns in text with a channel code or the app label, and maps numeric
 * codes to replacement strings by range. The channel code and the app label are each computed once
 * and kept in static fields, so later calls reuse the first non-empty value. replacePlaceholders
 * and replacePlaceholdersInText both go through getChannelCode, while replaceAppName reads the
 * label through AppUtils2. All the patterns and replacement texts come from StringDecoder when the
 * class loads.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

public class PlaceholderReplacer {

    /**
     * Used as a regular expression by replaceAll, not as a literal string, in both channel-code
     * replacements.
     */
    public static final String placeholderRegex = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String appNamePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The five replacement texts are public and not final, so other code can change what
     * resolveCodeText returns for each range.
     */
    public static String replacement15100 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String replacement14000 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String replacement15000 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String replacement1499 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String replacement17400 = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static String cachedAppName;
    /**
     * Filled by the first getChannelCode call. Writing a non-empty value here makes getChannelCode
     * return it without consulting AdCoreContext.
     */
    public static String cachedChannelCode;

    /**
     * 替换 TextView 文本中的占位符
     */
    public static void replacePlaceholders(TextView textView) {
        long st = System.currentTimeMillis();
        if (textView == null) {
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1695363089457L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        CharSequence textContent = textView.getText();
        // Only a plain String is rewritten. Styled text such as a Spanned is left as it is, so its
        // spans are kept.
        if (textContent instanceof String) {
            // replaceAll reads its replacement argument as a pattern too, so a $ or a backslash in
            // the channel code is treated as a group reference or an escape.
            textView.setText(((String) textContent).replaceAll(placeholderRegex, getChannelCode()));
        }
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1695363089457L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 替换字符串中的占位符
     */
    public static String replacePlaceholdersInText(String text) {
        long st = System.currentTimeMillis();
        if (TextUtils.isEmpty(text)) {
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1695363089457L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text; // 返回原文本
        }
        // Null or empty input has already been returned unchanged. Otherwise every match of
        // placeholderRegex is replaced by the channel code.
        String result = text.replaceAll(placeholderRegex, getChannelCode());
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1695363089457L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getChannelCode() {
        long st = System.currentTimeMillis();
        // 如果已经有缓存值，则直接返回
        if (!TextUtils.isEmpty(cachedChannelCode)) {
            String result = cachedChannelCode;
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1695363089457L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // The code is chosen in priority order: first a non-empty channel name from the config,
        // then a decoded alternative when the channel equals a decoded constant, and otherwise the
        // decoded default.
        String channel = AdCoreContext.getChannel();
        String defaultCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String channelCode = "";
        if (AdCoreContext.getConfig() != null) {
            channelCode = AdCoreContext.getConfig().getChannelName();
        }
        if (!TextUtils.isEmpty(channelCode)) {
            defaultCode = channelCode;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            defaultCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // 将结果缓存
        cachedChannelCode = defaultCode;
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1695363089457L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultCode;
    }

    public static String replaceAppName(Context context, String text) {
        long st = System.currentTimeMillis();
        // 检查 Context 和文本的有效性
        if (context == null || TextUtils.isEmpty(text)) {
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1695363089457L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
        // 如果缓存为空，则初始化缓存
        if (TextUtils.isEmpty(cachedAppName)) {
            // The label is looked up once for the app's own package. An empty label leaves the
            // cache empty, so the lookup repeats on the next call.
            cachedAppName = AppUtils2.getAppLabel(context, context.getPackageName());
        }
        // 替换应用名占位符并返回结果
        String result = text.replaceAll(appNamePlaceholder, cachedAppName);
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1695363089457L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 按返回码所在区间替换为对应的文本
     */
    public static String resolveCodeText(String code) {
        long st = System.currentTimeMillis();
        // blankj's isTrimEmpty treats null and whitespace-only input as empty, and such input is
        // returned unchanged. " 15100 " is not empty, but parseInt fails on its spaces.
        if (!StringUtils.isTrimEmpty(code)) {
            try {
                int parseInt = Integer.parseInt(code);
                // The ranges do not overlap, so the order of the branches does not change the
                // outcome. "14250" gives replacement14000, "15050" gives replacement15000, and "0"
                // or "-1" gives replacement1499, while "-2" or "16000" falls through unchanged.
                if (14000 <= parseInt && parseInt <= 14499) {
                    code = replacement14000;
                } else if (15100 <= parseInt && parseInt <= 15999) {
                    code = replacement15100;
                } else if (-1 <= parseInt && parseInt <= 1499) {
                    code = replacement1499;
                } else if (15000 <= parseInt && parseInt <= 15099) {
                    code = replacement15000;
                } else if (17400 <= parseInt && parseInt <= 17499) {
                    code = replacement17400;
                }
            } catch (Exception e) {
                // A non-number such as "abc" throws NumberFormatException, which is printed here,
                // and the original code string is returned.
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1695363089457L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return code;
    }

    /**
     * 是否是14000渠道
     */
    public static boolean isChannel14000() {
        long st = System.currentTimeMillis();
        int parseInt;
        try {
            // A null or non-numeric channel makes Integer.valueOf throw NumberFormatException, so
            // the result is false. The range tested is the one resolveCodeText maps to
            // replacement14000.
            parseInt = Integer.valueOf(AdCoreContext.getChannel());
        } catch (NumberFormatException e) {
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1695363089457L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean result = 14000 <= parseInt && parseInt <= 14499;
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1695363089457L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
