/*
 * Holds the settings for one info content request: a key, a loader and callback, title display,
 * page count, characters per page, text size, image display and a URL. Instances are made only
 * through Builder: newBuilder(key) starts from defaults, and toBuilder() starts from a copy of an
 * existing config. build() then writes every value into a new InfoConfig. After build, only the
 * callback can still be changed, through setCallback. Each accessor wraps its read or write in a
 * timing check that does not change the value returned.
 */
package com.telmeno.core.contentsdk.base.info;

import com.syvetor.vipgift.StringDecoder;

public final class InfoConfig {
    private InfoLoadListener loader;
    /**
     * Final and set only in the constructor. Builders carry it over from newBuilder or from the
     * base config, so no builder can change it.
     */
    private final String key;
    private boolean showTitle;
    private String title;
    private int pageCount;  //页数
    private int maxChars; // 每页字数
    private InfoTextSize textSize;
    private boolean showImage;
    /**
     * The only field with a public setter on the built config, so it can be swapped on an instance
     * that other code already holds.
     */
    private ContentListener callback;
    private String url;

    public ContentListener getCallback() {
        long startTime=System.currentTimeMillis();

        ContentListener result=  callback;
        long endtime=System.currentTimeMillis();
        long spendTime=endtime-startTime;

        // The elapsed time is compared with a fixed threshold, and only above it is a line
        // printed. The field read above is returned either way.
        if (spendTime > 1695363096178L){

            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Mutates this shared instance in place, so every holder of the config sees the new listener.
     * Builders made earlier by toBuilder keep the callback they copied.
     */
    public void setCallback(ContentListener callback) {
        long startTime=System.currentTimeMillis();

        this.callback = callback;
        long endtime=System.currentTimeMillis();
        long spendTime=endtime-startTime;

        if (spendTime > 1695363096178L){

            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Private, so Builder.build is the only way to get an instance. It sets only the key, and
     * build assigns the other fields straight after construction.
     */
    private InfoConfig(String key){
        this.key = key;
    }

    public InfoLoadListener getLoader() {
        long startTime=System.currentTimeMillis();

        InfoLoadListener result=  loader;
        long endtime=System.currentTimeMillis();
        long spendTime=endtime-startTime;

        if (spendTime > 1695363096178L){

            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public String getKey() {
        long startTime=System.currentTimeMillis();

        String result=  key;
        long endtime=System.currentTimeMillis();
        long spendTime=endtime-startTime;

        if (spendTime > 1695363096178L){

            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public boolean isShowTitle() {
        long startTime=System.currentTimeMillis();

        boolean result=  showTitle;
        long endtime=System.currentTimeMillis();
        long spendTime=endtime-startTime;

        if (spendTime > 1695363096178L){

            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public String getTitle() {
        long startTime=System.currentTimeMillis();

        String result=  title;
        long endtime=System.currentTimeMillis();
        long spendTime=endtime-startTime;

        if (spendTime > 1695363096178L){

            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public int getPageCount() {
        long startTime=System.currentTimeMillis();

        int result=  pageCount;
        long endtime=System.currentTimeMillis();
        long spendTime=endtime-startTime;

        if (spendTime > 1695363096178L){

            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public int getMaxChars() {
        long startTime=System.currentTimeMillis();

        int result=  maxChars;
        long endtime=System.currentTimeMillis();
        long spendTime=endtime-startTime;

        if (spendTime > 1695363096178L){

            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public InfoTextSize getTextSize() {
        long startTime=System.currentTimeMillis();

        InfoTextSize result=  textSize;
        long endtime=System.currentTimeMillis();
        long spendTime=endtime-startTime;

        if (spendTime > 1695363096178L){

            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public boolean isShowImage() {
        long startTime=System.currentTimeMillis();

        boolean result=  showImage;
        long endtime=System.currentTimeMillis();
        long spendTime=endtime-startTime;

        if (spendTime > 1695363096178L){

            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public String getUrl() {
        long startTime=System.currentTimeMillis();

        String result=  url;
        long endtime=System.currentTimeMillis();
        long spendTime=endtime-startTime;

        if (spendTime > 1695363096178L){

            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * The builder copies every field, key included, so the new builder starts equal to this
     * config. For example, a config with pageCount 3, rebuilt after setMaxChars(500), gives
     * pageCount 3 and maxChars 500, and this config is left unchanged.
     */
    public Builder toBuilder() {
        long startTime=System.currentTimeMillis();

        Builder result=  new Builder(this);
        long endtime=System.currentTimeMillis();
        long spendTime=endtime-startTime;

        if (spendTime > 1695363096178L){

            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * The builder starts with the Builder field defaults: pageCount 10, maxChars 10000, showImage
     * false, textSize NORMAL and showTitle false. Loader, callback and url start null.
     */
    public static Builder newBuilder(String key) {
        long startTime=System.currentTimeMillis();

        Builder result=  new Builder(key);
        long endtime=System.currentTimeMillis();
        long spendTime=endtime-startTime;

        if (spendTime > 1695363096178L){

            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Collects values and checks none of them. Null, zero or negative inputs are stored exactly as
     * given. Every setter returns this, so calls can be chained in any order, and a later call for
     * the same field wins.
     */
    public static class Builder {
        private InfoLoadListener loader;
        private final String key;
        private boolean showTitle;
        /**
         * The initializer runs for every new Builder, including one made from a base config. The
         * copy constructor then overwrites it with the base config's title.
         */
        private String title = StringDecoder.decode(new byte[]{}, new byte[]{});
        private int pageCount = 10;  //页数
        private int maxChars = 10000; // 每页字数
        private boolean showImage = false;
        private InfoTextSize textSize = InfoTextSize.NORMAL;
        private ContentListener callback;
        private String url;
        /**
         * Package-private, used by toBuilder. It reads the base config's private fields directly
         * and replaces every field initializer default. A null title or textSize in the base
         * therefore carries over instead of falling back to a default.
         */
        Builder(InfoConfig baseConfig) {
            this.key = baseConfig.key;
            this.loader = baseConfig.loader;
            this.callback = baseConfig.callback;
            this.showTitle = baseConfig.showTitle;
            this.title = baseConfig.title;
            this.pageCount = baseConfig.pageCount;
            this.maxChars = baseConfig.maxChars;
            this.textSize = baseConfig.textSize;
            this.showImage = baseConfig.showImage;
            this.url = baseConfig.url;
        }

        /**
         * Private, reached only through InfoConfig.newBuilder, which keeps the key fixed for the
         * builder's whole life.
         */
        private Builder(String key) {
            this.key = key;
        }

        public Builder setShowTitle(boolean showTitle) {
            long startTime=System.currentTimeMillis();

            this.showTitle = showTitle;
            long endtime=System.currentTimeMillis();
            long spendTime=endtime-startTime;

            // Same fixed-threshold timing check as in the config accessors. It has no effect on
            // the builder's state or on the returned reference.
            if (spendTime > 1695363096177L){

                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return  this;
        }

        public Builder setTitle(String title) {
            long startTime=System.currentTimeMillis();

            this.title = title;
            long endtime=System.currentTimeMillis();
            long spendTime=endtime-startTime;

            if (spendTime > 1695363096177L){

                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * No range check is made. A value of 0 or below is passed into the built config as it
         * stands.
         */
        public Builder setMaxChars(int maxChars) {
            long startTime=System.currentTimeMillis();

            this.maxChars = maxChars;
            long endtime=System.currentTimeMillis();
            long spendTime=endtime-startTime;

            if (spendTime > 1695363096177L){

                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        // Has no effect; the value is ignored.
        @Deprecated
        public Builder setPageCountLegacy(int pageCount) {
            long startTime=System.currentTimeMillis();

            long endtime=System.currentTimeMillis();
            long spendTime=endtime-startTime;

            if (spendTime > 1695363096177L){

                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Still returns the builder, so a chain using this call keeps working, and the stored
            // page count stays as it was.
            return this;
        }

        /**
         * For example, newBuilder("k").setPageCount(3).build() gives pageCount 3, while maxChars
         * stays at its default of 10000.
         */
        public Builder setPageCount(int pageCount) {
            long startTime=System.currentTimeMillis();

            this.pageCount = pageCount;
            long endtime=System.currentTimeMillis();
            long spendTime=endtime-startTime;

            if (spendTime > 1695363096177L){

                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * Replaces the NORMAL default. Passing null is accepted, and build copies the null into
         * the config.
         */
        public Builder setTextSize(InfoTextSize textSize) {
            long startTime=System.currentTimeMillis();

            this.textSize = textSize;
            long endtime=System.currentTimeMillis();
            long spendTime=endtime-startTime;

            if (spendTime > 1695363096177L){

                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        public Builder setShowImage(boolean showImage) {
            long startTime=System.currentTimeMillis();

            this.showImage = showImage;
            long endtime=System.currentTimeMillis();
            long spendTime=endtime-startTime;

            if (spendTime > 1695363096177L){

                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * The reference is stored as given and shared with every config built from this builder.
         */
        public Builder setLoader(InfoLoadListener loader) {
            long startTime=System.currentTimeMillis();

            this.loader = loader;
            long endtime=System.currentTimeMillis();
            long spendTime=endtime-startTime;

            if (spendTime > 1695363096177L){

                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        public Builder setCallback(ContentListener callback) {
            long startTime=System.currentTimeMillis();

            this.callback = callback;
            long endtime=System.currentTimeMillis();
            long spendTime=endtime-startTime;

            if (spendTime > 1695363096177L){

                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        public Builder setUrl(String url) {
            long startTime=System.currentTimeMillis();

            this.url = url;
            long endtime=System.currentTimeMillis();
            long spendTime=endtime-startTime;

            if (spendTime > 1695363096177L){

                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * Makes a new InfoConfig on each call, so the builder can be reused. Changing it after
         * build does not affect configs already built, though listener objects are shared by
         * reference.
         */
        public InfoConfig build() {
            long startTime=System.currentTimeMillis();

            // The key goes through the constructor because the field is final. All other fields
            // are assigned afterwards through private access.
            InfoConfig config=  new InfoConfig(key);
            config.loader = this.loader;
            config.showTitle = this.showTitle;
            config.title = this.title;
            config.pageCount = this.pageCount;
            config.maxChars = this.maxChars;
            config.textSize = this.textSize;
            config.showImage = this.showImage;
            config.callback = this.callback;
            config.url = this.url;
            // Timing covers only the copy above and does not change the config that is returned.
            long endtime=System.currentTimeMillis();
            long spendTime=endtime-startTime;

            if (spendTime > 1695363096177L){

                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return  config;
        }
    }
}
