/*
 * Reads, writes and removes string values in a named MMKV store. The key and value come from a
 * JSON parameter object, and each key gets a decoded prefix. Reads fall back to an older
 * preference store whenever MMKV returns the default.
 */
package unnamed;

import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.basis.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

public class CacheStore {
    private static final String cacheName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public CacheStore() {
    }

    public static String getValue(JSONObject params) {
        String key = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String defaultValue = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        MMKV sp = MmkvManager.getInstance().getMmkv(cacheName);
        String result = "";
        if (sp != null) {
            // When sp is null this is skipped and result stays empty.
            result = sp.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, defaultValue);
        }

        // MMKV 中没有值时回退到旧的存储
        if (defaultValue.equals(result)) {
            // A stored value equal to the default also reaches this lookup, since the two cases
            // look the same here.
            return PrefsHelper.getInstance(AppContextHolder.getContext()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, defaultValue);
        }
        else {
            return result;
        }
    }

    public static boolean putValue(JSONObject params) {
        String key = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        MMKV sp = MmkvManager.getInstance().getMmkv(cacheName);
        // Returns false without writing when the store is unavailable; otherwise returns the
        // result of encode.
        return sp != null && sp.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, value);
    }

    public static void removeValue(JSONObject params) {
        String key = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        MMKV sp = MmkvManager.getInstance().getMmkv(cacheName);
        if (sp != null) {
            sp.remove(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        }

    }
}
