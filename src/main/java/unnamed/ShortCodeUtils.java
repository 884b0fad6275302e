/*
 * Derives small integer slot codes from hex-style strings and checks them against the current
 * user's slot. charToSlot maps any character to 1..8 and charToNibble maps it to 0..15. lastSlot
 * and currentCode apply charToSlot to the last character of a string, and slotIndex turns the last
 * three characters into a block number of 41 values each. extractCode goes the other way: it scans
 * one block for a hex number whose final digit maps to a requested slot.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.vipgift.StringDecoder;

/**
 * 短码系统工具类，处理短码的计算与分配逻辑
 */
public class ShortCodeUtils {

    /**
     * Returned when the user has no group code. charToSlot never yields -1, so this value cannot
     * collide with a real slot.
     */
    public static final int INVALID_CODE = -1;

    /**
     * 提取与分配业务相关的短码逻辑基线
     */
    public static String extractCode(String str) {
        // Any parse failure, a missing second part or no match in the block returns this empty
        // string.
        String result = "";
        try {
            String[] codeArray = str.split(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            int key = Integer.parseInt(codeArray[0]);
            int max = Integer.parseInt(codeArray[1]);

            // Block n covers (n-1)*41 to n*41-1. E.g. block 2 scans 41..81; 41 is hex "29", and
            // its last char '9' (57) gives 1+57%8 = 2.
            int bottom = (max - 1) * 41;
            int top = bottom + 41 - 1;

            while (bottom <= top) {
                String hexString = Integer.toHexString(bottom);
                char lastChar = hexString.charAt(hexString.length() - 1);
                int codeChar = charToSlot(lastChar);
                if (codeChar == key) {
                    // The result is the current milliseconds followed directly by the hex text,
                    // with no separator, e.g. key 2, block 2 gives a timestamp followed by "29".
                    return System.currentTimeMillis() + hexString;
                }
                bottom++;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 根据字符串生成与返还响应短码
     */
    public static String buildCode(String str) {
        // Produces the same two-part shape that extractCode splits: the slot of the last character
        // first, then the block number.
        int code = slotIndex(str);
        int foot = lastSlot(str);
        return foot + StringDecoder.decode(new byte[]{}, new byte[]{}) + code;
    }

    /**
     * 当前终端相关短码流
     */
    public static int currentCode() {
        // Only the last character of the group code counts. E.g. "x7": '7' (55) gives 1+55%8 = 8.
        String key = ComponentProvider.instance.getService().getCurrentUser().getGroupCode();
        if (!TextUtils.isEmpty(key) && key.length() >= 1) {
            return charToSlot(key.charAt(key.length() - 1));
        }
        return INVALID_CODE;
    }

    /**
     * 获取最后一个槽位标识
     */
    public static int lastSlot(String keyId) {
        if (!TextUtils.isEmpty(keyId) && keyId.length() >= 1) {
            return charToSlot(keyId.charAt(keyId.length() - 1));
        }
        // The fallback for empty input, outside charToSlot's 1..8 range.
        return 777;
    }

    /**
     * 根据字符转换该业务特定槽位标识
     */
    public static int charToSlot(char sCode) {
        int code = 1;
        // Characters from 'a' upward shift down by 87, so 'a'..'z' become 10..35. Digits and
        // uppercase letters keep their codes. E.g. 'c' gives 12, then 1+12%8 = 5.
        if (sCode >= 97) {
            // alpha (a ~ z) to int (10~35)
            sCode -= 97 - 10;
        }

        try {
            code = 1 + (sCode % 8);
        } catch (Exception e) {
        }

        return code;
    }

    /**
     * 根据末尾三个字符获取 Index 定位
     */
    public static int slotIndex(String string) {
        // Empty input or input shorter than three characters gives 1.
        int code = 1;
        try {
            if (!TextUtils.isEmpty(string) && string.length() >= 3) {
                char thirdLast = string.charAt(string.length() - 3);
                char secondLast = string.charAt(string.length() - 2);
                char end = string.charAt(string.length() - 1);
                // E.g. "ab9": 10*256 + 11*16 + 9 = 2745, and 2745/41 = 66, so the code is 67, the
                // block that contains 2745.
                int total = ((charToNibble(thirdLast) * 256) + (charToNibble(secondLast) * 16) + charToNibble(end)) / 41;
                code = 1 + total;
            }
        } catch (Exception e) {
        }
        return code;
    }

    /**
     * 对应 4 bit 截取转换并计算
     */
    public static int charToNibble(char c) {
        int res = 1;
        // '0'..'9' (48..57) give 0..9 because 48 % 16 = 0, and 'a'..'f' give 10..15 after the
        // shift. Any other character also wraps modulo 16.
        if (c >= 97) {
            c -= 97 - 10;
        }

        try {
            res = c % 16;
        } catch (Exception e) {
        }

        return res;
    }

    /**
     * 匹配是否包含当前短码键识
     */
    public static boolean containsCurrentCode(String strCodes) {
        if (TextUtils.isEmpty(strCodes)) {
            return false;
        }

        // Compared as decimal text. With no group code this is "-1", which matches only a literal
        // "-1" entry.
        String code = String.valueOf(currentCode());
        boolean contains = false;
        try {
            String[] arr = strCodes.split(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            for (String item : arr) {
                if (code.equals(item)) {
                    contains = true;
                    break;
                }
            }
        } catch (Exception e) {
        }
        return contains;
    }
}
