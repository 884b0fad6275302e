/*
 * Holds the eight string values of one content request and hands them back only through
 * PlatformKeyStore. Each getter passes its stored field, together with two strings from
 * StringDecoder, to a method of the store's singleton, and returns what the store gives back
 * rather than the raw field. Instances can be made only through builder(). The Builder collects
 * values with chained setters and copies them into a new request in build(). A built request
 * offers no setters, so its fields cannot be changed from outside afterwards.
 */
package com.telmeno.core.contentsdk.base;

import com.syvetor.vipgift.StringDecoder;

/**
 * Fields are filled only by Builder.build(). Any value not set on the builder stays null here and
 * is still passed to the store by the matching getter.
 */
public final class ContentRequest{
    private String appKey;
    private String channelId;
    private String userId;
    private String token;
    private String deviceId;
    private String sign;
    private String timestamp;
    private String version;

    /**
     * Private so that the nested Builder is the only way to create an instance.
     */
    private ContentRequest(){

    }

    /**
     * Sends version through PlatformKeyStore.getAppKey, the same store method used for appKey and
     * userId. No getter returns the stored version string itself.
     */
    public String getVersion() {
        long currentTimeMillis = System.currentTimeMillis();
        // The store instance is looked up and both decoded arguments are rebuilt on every call.
        // The request caches no result, so repeated calls repeat the whole lookup.
        String result = PlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), version);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363096173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getAppKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = PlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), appKey);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363096173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getChannelId() {
        long currentTimeMillis = System.currentTimeMillis();
        // channelId goes to getAppSecureKey rather than getAppKey. Token and timestamp take this
        // same path, so any change to that store method affects all three getters.
        String result = PlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), channelId);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363096173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getUserId() {
        long currentTimeMillis = System.currentTimeMillis();
        // userId shares the getAppKey route with appKey and version. Only the stored field differs
        // between these three calls.
        String result = PlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363096173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = PlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), token);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363096173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getDeviceId() {
        long currentTimeMillis = System.currentTimeMillis();
        // deviceId is the only field routed through getAppPartner.
        String result = PlatformKeyStore.getInstance().getAppPartner(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363096173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getSign() {
        long currentTimeMillis = System.currentTimeMillis();
        // sign is the only field routed through getAppId.
        String result = PlatformKeyStore.getInstance().getAppId(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363096173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getTimestamp() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = PlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363096173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Each call returns a fresh Builder with all eight fields null. Builders are not shared
     * between callers.
     */
    public static Builder builder(){
        long currentTimeMillis = System.currentTimeMillis();
        Builder builder = new Builder();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363096173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Static nested class, so it can be created without an existing request. It mirrors the
     * request's fields one for one and can reach the request's private constructor and fields.
     */
    public static class Builder{
        private String appKey;
        private String channelId;
        private String userId;
        private String token;
        private String deviceId;
        private String sign;
        private String timestamp;
        private String version;

        private Builder(){
        }

        /**
         * Each setter stores its argument as given, null included, and overwrites any earlier
         * value. It returns this so calls can be chained, for example
         * builder().setAppKey(a).setToken(t).build().
         */
        public Builder setAppKey(String appKey){
            long currentTimeMillis = System.currentTimeMillis();
            this.appKey = appKey;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1695363096173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        public Builder setChannelId(String channelId){
            long currentTimeMillis = System.currentTimeMillis();
            this.channelId = channelId;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1695363096173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        public Builder setUserId(String userId){
            long currentTimeMillis = System.currentTimeMillis();
            this.userId = userId;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1695363096173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        public Builder setToken(String token){
            long currentTimeMillis = System.currentTimeMillis();
            this.token = token;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1695363096173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        public Builder setDeviceId(String deviceId){
            long currentTimeMillis = System.currentTimeMillis();
            this.deviceId = deviceId;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1695363096173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        public Builder setSign(String sign){
            long currentTimeMillis = System.currentTimeMillis();
            this.sign = sign;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1695363096173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        public Builder setTimestamp(String timestamp){
            long currentTimeMillis = System.currentTimeMillis();
            this.timestamp = timestamp;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1695363096173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        /**
         * version is the eighth field. Like the others it is optional here, and leaving it unset
         * yields a null version in the built request.
         */
        public Builder setVersion(String version){
            long currentTimeMillis = System.currentTimeMillis();
            this.version = version;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1695363096173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        /**
         * Copies the builder's current values into a new request. The builder keeps its values, so
         * calling build() again, or after further setters, yields a separate request with the
         * updated values.
         */
        public ContentRequest build(){
            long currentTimeMillis = System.currentTimeMillis();
            ContentRequest request = new ContentRequest();
            request.appKey = appKey;
            request.channelId = channelId;
            request.userId = userId;
            request.token = token;
            request.deviceId = deviceId;
            request.sign = sign;
            request.timestamp = timestamp;
            // Each field must be copied here explicitly. A field added to both classes but not to
            // this list stays null in every built request.
            request.version = version;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1695363096173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }
    }
}
