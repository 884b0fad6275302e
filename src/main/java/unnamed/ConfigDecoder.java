/*
 * Turns an aggregated configuration, a JSON object whose values are each an RSA-encrypted JSON
 * string, into per-key lists of fields. parseConfig walks the top-level keys, sends each non-empty
 * value through decrypt with the class's private key, and hands the plaintext to parseFields,
 * which reads four named fields in a fixed order. logConfig follows the same decrypt path, but
 * only in debug builds, and instead of building lists it replaces each value with its decrypted
 * JSON and logs the whole object. Every method also measures its own elapsed time and prints it
 * when it exceeds a fixed constant.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主要逻辑是解析聚合配置中的参数
 */
public class ConfigDecoder {
    // RSA私钥，用于解密配置中的各个值
    private static final String PRIVATE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 解析配置文件
     * @param config 聚合接口下发的聚合配置字符串
     * @return map key对应各个代码位 value是解密后取出的参数列表
     */
    public static Map<String, List<String>> parseConfig(String config) {
        final long startTime = System.currentTimeMillis();
        Map<String, List<String>> parsedConfigs = new HashMap<>();
        // A null or empty config gives back an empty, mutable map rather than null.
        if (TextUtils.isEmpty(config)) {
            long timeUsed = System.currentTimeMillis() - startTime;
            if (timeUsed > 1695363089304L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return parsedConfigs;
        }

        // 原始配置应该是这样的
        // {"key1": "mock string for mock","key2": "mock string for mock","key3": "mock string for mock"}
        try {
            // Only this constructor can throw JSONException in the block, so an invalid top-level
            // string returns the map empty.
            JSONObject jsonObject = new JSONObject(config);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // 每个代码对应的值，是一个加密过的字符串
                String encryptedString = jsonObject.optString(key);
                // Every key gets an entry even when nothing decrypts: for {"a":"","b":"X"}, a maps
                // to an empty list and b maps to the four fields of X's plaintext, or to an empty
                // list if that plaintext is empty or not JSON.
                List<String> decryptedList = new ArrayList<>();
                if (!TextUtils.isEmpty(encryptedString)) {
                    // 每个加密过的字符串，解密出来应该是一个json，然后解析成对象object
                    String decryptedJsonString = decrypt(encryptedString);
                    if (!TextUtils.isEmpty(decryptedJsonString)) {
                        decryptedList.addAll(parseFields(decryptedJsonString));
                    }
                }
                parsedConfigs.put(key, decryptedList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1695363089304L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return parsedConfigs;
    }

    /**
     * RSA解密
     *
     * @param encrypted 被加密的内容
     */
    public static String decrypt(String encrypted) {
        final long startTime = System.currentTimeMillis();
        // The RSAUtils result is returned unchanged, and callers treat a null or empty result as
        // having no plaintext.
        String decryptString = RSAUtils.decryptByPrivate(encrypted, PRIVATE_KEY);
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1695363089304L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decryptString;
    }

    /**
     * 从解密后的json中按固定顺序取出四个字段
     * @param encryptedJsonString 解密后的json字符串
     */
    private static List<String> parseFields(String encryptedJsonString){
        final long startTime = System.currentTimeMillis();
        List<String> result = new ArrayList<>();
        try {
            // Only this constructor can throw here, and it runs before any add, so the list ends
            // up with either all four values or none.
            JSONObject json = new JSONObject(encryptedJsonString);
            // A missing field comes back as an empty string, so positions stay fixed: index 0
            // always holds the first field and index 3 the fourth.
            String firstValue = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),"");
            String secondValue = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),"");
            String thirdValue = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),"");
            String fourthValue = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),"");
            result.add(firstValue);
            result.add(secondValue);
            result.add(thirdValue);
            result.add(fourthValue);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1695363089304L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 解密配置并打印到日志
     * @param config 聚合接口下发的聚合配置字符串
     */
    public static void logConfig(String config){
        final long startTime = System.currentTimeMillis();
        // Outside debug builds nothing is decrypted or logged.
        if (!AdCoreContext.isDebug()){
            long timeUsed = System.currentTimeMillis() - startTime;
            if (timeUsed > 1695363089304L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(config)) {
            AppLogger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeUsed = System.currentTimeMillis() - startTime;
            if (timeUsed > 1695363089304L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = null;
        // 原始配置应该是这样的
        // {"key1": "mock string for mock","key2": "mock string for mock","key3": "mock string for mock"}
        try {
            // The parsed object is rewritten in place: each non-empty value is replaced by its
            // decrypted JSON object, and empty values are left as they are.
            jsonObject = new JSONObject(config);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // 每个代码对应的值，是一个加密过的字符串
                String encryptedString = jsonObject.optString(key);
                if (!TextUtils.isEmpty(encryptedString)) {
                    // 每个加密过的字符串，解密出来应该是一个json，然后解析成对象object
                    String decryptedJsonString = decrypt(encryptedString);
                    jsonObject.put(key, new JSONObject(decryptedJsonString));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // If any step fails, replacements already made are dropped and the log shows an empty
            // object instead of a partial one.
            jsonObject = new JSONObject();
        }
        String result = jsonObject.toString();
        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
        long timeUsed = System.currentTimeMillis() - startTime;
            // The elapsed time is printed only when it exceeds the constant, the same check used
            // at every exit of these methods.
            if (timeUsed > 1695363089304L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
