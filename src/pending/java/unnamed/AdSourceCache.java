/*
 * Keeps one process-wide instance that caches ad source configurations keyed by string, loaded
 * from AdSourceConfigStore. init or initDefault must run before getInstance, which otherwise
 * throws IllegalStateException. reset empties the current map and then loads it again. The getters
 * read the cached map and allow for it being null, returning an empty map or null. Each method
 * times itself and prints the elapsed time when it exceeds a fixed constant.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.AdSourceConfigStore;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceCache {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created only by init and stays null until then.
     */
    private static AdSourceCache instance;
    /**
     * Replaced as a whole on each init, and the getters allow for it being null.
     */
    private Map<String,AdSourceIDConfig> configs = new HashMap<>();
    private AdSourceCache() {}

    public static AdSourceCache getInstance() {
        final long startTime = System.currentTimeMillis();
        // Calling this before init is treated as a usage error, so it throws instead of creating
        // an instance.
        if (instance == null){
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeUsed = System.currentTimeMillis() - startTime;
            if (timeUsed > 1695363089305L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1695363089305L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public static void initDefault() {
        final long startTime = System.currentTimeMillis();
        // init never reads its context argument, so passing null is enough.
        init(null);
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1695363089305L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 此方法初始化广告源配置信息
     */
    @Deprecated
    public static void init( Context context) {
        final long startTime = System.currentTimeMillis();
        // Repeated calls keep the same instance and only reload its configs.
        if (instance == null){
            instance = new AdSourceCache();
        }
        // The field takes the store's map rather than merging into it, so keys missing from the
        // store disappear.
        instance.configs = AdSourceConfigStore.loadConfigs();
        AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.configs.toString());
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1695363089305L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reset(){
        final long startTime = System.currentTimeMillis();
        if (instance != null){
            // Clearing changes the map object itself, so a caller still holding the map from
            // getConfigs sees it emptied before the reload assigns the store's map again.
            instance.configs.clear();
        }
        // The reload also creates the instance if reset runs before any init.
        initDefault();
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1695363089305L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Map<String,AdSourceIDConfig> getConfigs() {
        final long startTime = System.currentTimeMillis();
        // On null, a new empty map is returned so callers can iterate without checking, and it is
        // not stored back.
        if (configs == null){
            HashMap<String,AdSourceIDConfig> tmp = new HashMap<>();
            long timeUsed = System.currentTimeMillis() - startTime;
            if (timeUsed > 1695363089305L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tmp;
        }
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1695363089305L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The live field is returned, so changes made by the caller change the cache.
        return configs;
    }

    public AdSourceIDConfig getConfig(String key){
        final long startTime = System.currentTimeMillis();
        if (configs == null){
            long timeUsed = System.currentTimeMillis() - startTime;
            if (timeUsed > 1695363089305L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // A missing key and a null map both give null, and a key mapped to null also gives null.
        if (!configs.containsKey(key)){
            long timeUsed = System.currentTimeMillis() - startTime;
            if (timeUsed > 1695363089305L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdSourceIDConfig result = configs.get(key);
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1695363089305L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
