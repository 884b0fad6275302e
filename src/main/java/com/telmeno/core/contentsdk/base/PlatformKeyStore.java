/*
 * A process-wide store of app credentials for each platform, keyed by a platform key joined to an
 * app key. The constructor restores the map from an MMKV cache as JSON, and update replaces it
 * both in memory and in that cache. The four getters each read one field of an entry and fall back
 * to the caller's default when there is no map, no entry, or a null or empty field. getInstance
 * creates the single instance lazily with double-checked locking.
 */
package com.telmeno.core.contentsdk.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.model.ContentPlatformKey;
import com.tencent.mmkv.MMKV;

import java.util.Map;

import unnamed.MmkvHelper;

public final class PlatformKeyStore {
    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * built store.
     */
    private static volatile PlatformKeyStore instance;

    public static PlatformKeyStore getInstance() {
        boolean inProgress = false;
        long now = System.currentTimeMillis();

        PlatformKeyStore result;
        try {
            inProgress = true;
            // The first check skips the lock once the instance exists. The second check, under the
            // lock, stops two threads that both saw null from building two stores.
            if (instance == null) {
                synchronized(PlatformKeyStore.class) {
                    if (instance == null) {
                        instance = new PlatformKeyStore();
                    }
                }
                inProgress = false;
            } else {
                inProgress = false;
            }

            result = instance;
        } finally {
            // only reached with the flag still set when creating the instance threw
            if (inProgress) {
                long end = System.currentTimeMillis();
                if (end - now > 1695363096175L) {
                    System.out.println(end - now + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }

        long end = System.currentTimeMillis();
        if (end - now > 1695363096175L) {
            System.out.println(end - now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Replaced wholesale by update and may be null after construction; every getter checks for
     * null before the lookup.
     */
    private Map<String, ContentPlatformKey> platformKeys;
    private final MMKV cache = MmkvHelper.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private PlatformKeyStore() {
        // Reads back the JSON that update writes, parsing it with fastjson. The Gson TypeToken
        // only supplies the generic type Map<String, ContentPlatformKey>.
        String cacheValue = cache.getString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        platformKeys = JSON.parseObject(cacheValue, new TypeToken<Map<String, ContentPlatformKey>>() {
        }.getType());
    }

    public void update(Map<String, ContentPlatformKey> configs) {
        long now = System.currentTimeMillis();
        // Swaps the reference first so lookups see the new map at once, then persists it so the
        // constructor restores the same keys on the next start. The caller's map is kept, not
        // copied, so later changes to it show up in lookups.
        platformKeys = configs;
        cache.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(configs));
        long end = System.currentTimeMillis();
        if (end - now > 1695363096175L) {
            System.out.println(end - now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored appId of the entry under platformKey + appKey. For example, "BAIDU" and
     * "a1" look up "BAIDUa1". A missing map, a missing entry, or a null or empty appId gives
     * defaultAppId.
     */
    public String getAppId(String platformKey, String appKey, String defaultAppId) {
        long now = System.currentTimeMillis();
        ContentPlatformKey appConfig = null;
        if (platformKeys != null) {
            // The two strings are joined with no separator, so entries in the map must be keyed in
            // the same joined form to be found.
            appConfig = platformKeys.get(platformKey + appKey);
        }
        if (appConfig == null || TextUtils.isEmpty(appConfig.appId)) {
            long end = System.currentTimeMillis();
            if (end - now > 1695363096175L) {
                System.out.println(end - now + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultAppId;
        }

        String appId = appConfig.appId;
        long end = System.currentTimeMillis();
        if (end - now > 1695363096175L) {
            System.out.println(end - now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return appId;
    }

    /**
     * Uses the same lookup as getAppId. The appKey argument is only part of the map key; the value
     * returned is the entry's own appKey, or defaultAppKey when that field is null or empty.
     */
    public String getAppKey(String platformKey, String appKey, String defaultAppKey) {
        long now = System.currentTimeMillis();
        ContentPlatformKey appConfig = null;
        if (platformKeys != null) {
            appConfig = platformKeys.get(platformKey + appKey);
        }

        String configAppKey;
        if (appConfig != null && !TextUtils.isEmpty(appConfig.appKey)) {
            configAppKey = appConfig.appKey;
            long end = System.currentTimeMillis();
            if (end - now > 1695363096175L) {
                System.out.println(end - now + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return configAppKey;
        } else {
            long end = System.currentTimeMillis();
            if (end - now > 1695363096175L) {
                System.out.println(end - now + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return defaultAppKey;
        }
    }

    /**
     * Uses the same joined-key lookup for the appPartner field, falling back to defaultAppPartner.
     */
    public String getAppPartner(String platformKey, String appKey, String defaultAppPartner) {
        long now = System.currentTimeMillis();
        ContentPlatformKey appConfig = null;
        if (platformKeys != null) {
            appConfig = platformKeys.get(platformKey + appKey);
        }

        String appPartner;
        if (appConfig != null && !TextUtils.isEmpty(appConfig.appPartner)) {
            appPartner = appConfig.appPartner;
            long end = System.currentTimeMillis();
            if (end - now > 1695363096175L) {
                System.out.println(end - now + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return appPartner;
        } else {
            long end = System.currentTimeMillis();
            if (end - now > 1695363096175L) {
                System.out.println(end - now + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return defaultAppPartner;
        }
    }

    /**
     * Uses the same joined-key lookup for the appSecureKey field, falling back to
     * defaultAppSecureKey when the field is null or empty.
     */
    public String getAppSecureKey(String platformKey, String appKey, String defaultAppSecureKey) {
        long now = System.currentTimeMillis();
        ContentPlatformKey appConfig = null;
        if (platformKeys != null) {
            appConfig = platformKeys.get(platformKey + appKey);
        }

        if (appConfig == null || TextUtils.isEmpty(appConfig.appSecureKey)) {
            long end = System.currentTimeMillis();
            if (end - now > 1695363096175L) {
                System.out.println(end - now + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return defaultAppSecureKey;
        }
        String appSecureKey = appConfig.appSecureKey;
        long end = System.currentTimeMillis();
        if (end - now > 1695363096175L) {
            System.out.println(end - now
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return appSecureKey;
    }
}
