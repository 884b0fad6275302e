/*
 * Merges a map of query parameters into a URI string, rewriting the values of keys the URI already
 * has and appending the rest. addMissingParams decides per key, calling replaceParamValue on the
 * string for keys that are present. It then appends the remaining keys with Uri.Builder in one
 * pass over a reparsed copy of the string. A null params map throws on the first loop.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.syvetor.vipgift.StringDecoder;

public class UrlParamUtils {

    /**
     * uri参数中增加或替换参数
     */
    public static String addMissingParams(String uri, Map<String, String> params) {
        long st = System.currentTimeMillis();
        Uri originalUri = Uri.parse(uri);
        Map<String, String> toAdd = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            // getQueryParameter returns the decoded value. A key that is present with an empty
            // value, such as "a=", counts as missing, so it is appended a second time.
            String queryParameter = originalUri.getQueryParameter(key);
            if (TextUtils.isEmpty(queryParameter)) {
                toAdd.put(key, entry.getValue());
            } else {
                uri = replaceParamValue(uri, key, entry.getValue());
            }
        }
        if (toAdd.size() > 0) {
            Uri.Builder builder = Uri.parse(uri).buildUpon();
            for (Map.Entry<String, String> entry : toAdd.entrySet()) {
                // The iteration order of the HashMap decides the order of the appended parameters.
                // Uri.Builder encodes each key and value as it appends them.
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            uri = builder.toString();
        }
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1695363089458L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return uri;
    }

    private static String replaceParamValue(String uri, String paramName, String newValue) {
        long st = System.currentTimeMillis();
        if (!TextUtils.isEmpty(uri) && !TextUtils.isEmpty(paramName)) {
            // Pattern.quote makes characters in the name, such as a dot, match literally.
            // Matcher.quoteReplacement keeps a $ or a backslash in the name from being read as a
            // group reference. Empty input skips the rewrite and returns the uri unchanged.
            uri = uri.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + Pattern.quote(paramName) + StringDecoder.decode(new byte[]{}, new byte[]{}), Matcher.quoteReplacement(paramName + StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(newValue)));
        }
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1695363089458L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return uri;
    }
}
