/*
 * Gathers public constants that other code reads directly: string keys, two server addresses,
 * numeric limits and three boolean flags. Every field is static and final, and there are no
 * methods. The primitive and String fields are compile-time constants that Java copies into the
 * classes that use them. Those callers must be recompiled after an edit. The boxed Integer and
 * Long fields are read at run time instead.
 */
package com.syvetor.vipgift;

public final class GiftConstants {

    public static final String authToken = "";

    
    public static final String bindKey = "";

    
    public static final String clientSecret = "";

    
    public static final String deviceModel = "";

    
    public static final String engineName = "";

    
    public static final String fileName = "";

    
    public static final String hostName = "";

    
    public static final String installId = "";

    
    public static final String jumpUrl = "";

    
    public static final String keyAlias = "";

    
    public static final String langCode = "";

    
    public static final String modelName = "";

    
    /**
     * Kept as a String, not a number, so callers must parse it before doing arithmetic.
     */
    public static final String pageLimit = "20";

    
    public static final String orderId = "";

    
    public static final String payChannel = "";

    
    public static final String queryKey = "";

    
    public static final String reserveKey = "";

    
    public static final String sceneCode = "";

    
    public static final String tagName = "";

    
    public static final String uuidKey = "";

    
    /**
     * 600,000 ms is 600 seconds, or 10 minutes.
     */
    public static final long timeoutMillis = 600_000L;

    
    public static final String webKey = "";

    
    public static final String extraField = "";

    
    public static final String secondaryKey = "";

    
    public static final String zoneCode = "";

    
    /**
     * A compile-time false, so code guarded by it can be left out when callers are compiled.
     */
    public static final boolean debugMode = false;

    
    public static final String adSlotId = "";

    
    public static final String bannerKey = "";

    
    public static final String cacheKey = "";

    
    public static final String deviceBrand = "";

    
    public static final String extraParam = "";

    
    public static final String firstRunKey = "";

    
    public static final String grantKey = "";

    
    public static final String hashKey = "";

    
    public static final String imageKey = "";

    
    public static final String jsonKey = "";

    
    public static final String kernelKey = "";

    
    public static final String localeKey = "";

    
    public static final String mediaKey = "";

    
    public static final String networkKey = "";

    
    public static final String optionKey = "";

    
    public static final String policyKey = "";

    
    public static final String userKey = "";

    
    public static final String verifyKey = "";

    
    public static final String appKey = "";

    
    public static final String buildType = "release";

    
    public static final String channelId = "";

    
    /**
     * A plain int limit of 100.
     */
    public static final int retryLimit = 100;

    
    public static final String versionName = "1.0.0";

    
    public static final String userAgent = "";

    
    public static final String deviceId = "";

    
    public static final String accountId = "";

    
    public static final String tokenKey = "";

    
    public static final String secretKey = "";

    
    /**
     * Boxed Integer, so it is not inlined. 2,500,000 bytes is about 2.38 MiB (2,500,000 /
     * 1,048,576).
     */
    public static final Integer maxCacheBytes = 2_500_000;

    
    public static final boolean enableLog = false;

    
    public static final String pageSize = "";

    
    public static final boolean enableTrack = false;

    
    public static final String sessionKey = "";

    
    /**
     * Boxed Long. Compare it with equals or by unboxing, because == on two Long objects compares
     * references.
     */
    public static final Long invalidId = -1L;

    
    public static final String prefKeyRoot = "";

    
    public static final String signKey = "";

    
    public static final String reportKey = "";

    
    public static final String uploadKey = "";

    
    public static final String configKey = "";

    
    public static final String shareKey = "";

    
    public static final String baseUrl = "https://gift.example/";

    
    /**
     * Holds the same address as baseUrl.
     */
    public static final String apiBaseUrl = "https://gift.example/";

    
    public static final String cdnUrl = "";

    /**
     * Boxed Integer holding 229. Like the other boxed fields, it is read at run time rather than
     * inlined.
     */
    public static final Integer errorCode = 229;
}
