/*
 * Parses the map returned by the Alipay SDK's authorization call. The constructor first copies
 * three top-level entries into resultStatus, result and memo. It then splits result on a separator
 * and fills userId, authCode, sign and subCode from the pieces that start with their respective
 * prefixes. Each extracted value can optionally have a leading and trailing marker stripped. Any
 * field whose entry or piece is absent stays null, and the getters return what was parsed.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String userId;
    private String authCode;
    private String sign;
    private String subCode;

    /**
     * A null map leaves every field null. Keys must match exactly; keys matching none of the three
     * names are ignored.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                memo = rawResult.get(key);
            }
        }
        // The separator string is produced from this one-byte key array, and its value decides how
        // result is cut into pieces.
        byte[] separatorKey = new byte[1];
        separatorKey[0] = 23;
        // String.split treats the separator as a regular expression.
        String[] resultValue = result.split(com.syvetor.vipgift.StringDecoder.decode(separatorKey, new byte[]{}));
        // Each piece is tested against the prefixes in turn, and continue stops at the first
        // match. A piece matching no prefix is skipped, and a later piece with the same prefix
        // overwrites an earlier value.
        for (String value : resultValue) {
            if (value.startsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                userId = removeBrackets(removePrefix(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}), value), removeBrackets);
                continue;
            }

            if (value.startsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                authCode = removeBrackets(removePrefix(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}), value), removeBrackets);
                continue;
            }

            if (value.startsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                sign = removeBrackets(removePrefix(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}), value), removeBrackets);
                continue;
            }

            if (value.startsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                subCode = removeBrackets(removePrefix(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}), value), removeBrackets);
            }
        }

    }

    /**
     * Only acts when shouldRemove is true and source is non-empty; otherwise source comes back
     * unchanged, including null. replaceFirst treats its first argument as a regular expression
     * and removes its first match. The trailing step always drops exactly one character: a
     * 6-character value ending in the marker becomes 5 characters.
     */
    private String removeBrackets(String source, boolean shouldRemove) {
        if (shouldRemove && !TextUtils.isEmpty(source)) {
            if (source.startsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                source = source.replaceFirst(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}), "");
            }
            if (source.endsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                source = source.substring(0, source.length() - 1);
            }
            return source;
        }
        return source;
    }

    /**
     * Concatenates labels with sign, resultStatus, memo and result; a null field prints as "null".
     */
    @Override
    public String toString() {
        return com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}) + sign + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}) + resultStatus + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + memo
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}) + result
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    /**
     * 去掉原始字符串开头与前缀等长的内容
     *
     * @param prefix 前缀字符串
     * @param source 原始字符串
     */
    private String removePrefix(String prefix, String source) {
        // Only the prefix length is used, so callers pair it with a startsWith test on the same
        // prefix. Example: a 3-character prefix on a 10-character source returns the last 7
        // characters.
        int prefixSize = prefix.length();
        return source.substring(prefixSize, source.length());
    }

    /**
     * These getters return null for any value the constructor did not find.
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getSubCode() {
        return subCode;
    }

    public String getSign() {
        return sign;
    }

    public String getUserId() {
        return userId;
    }
}
