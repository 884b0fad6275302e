/*
 * Holds the content host, ad callback, tag, id and auto-load flag for one ad slot. Instances come
 * only from the nested builder, because the constructor is private. AdContainer.builder(id) fixes
 * the id, and setListener and setTag can be chained in any order. build() then copies the
 * builder's current values into a new container. autoLoad starts as true, and calling setTag
 * switches it off.
 */
package unnamed;

/**
 * 持有内容宿主、回调、标签与id，由 {@link AdContainerBuilder} 构建
 */
public final class AdContainer {

    /**
     * Host copied from the builder at build time; stays null if setListener was never called.
     */
    private ContentHost listener;
    private ContentAdListener callback;
    private String tag;
    private String id;
    /**
     * Copied from the builder, so it is true unless setTag ran before build.
     */
    private boolean autoLoad;

    private AdContainer() {
    }

    /**
     * Returns the host reference exactly as the builder held it when build ran; later builder
     * calls do not change it.
     */
    public ContentHost getListener() {
        long start = System.currentTimeMillis();
        ContentHost listener = this.listener;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1695363096192L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public ContentAdListener getCallback() {
        long start = System.currentTimeMillis();
        ContentAdListener callback = this.callback;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1695363096192L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Null unless setTag was called on the builder before build.
     */
    public String getTag() {
        long start = System.currentTimeMillis();
        String tag = this.tag;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1695363096192L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public String getId() {
        long start = System.currentTimeMillis();
        String id = this.id;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1695363096192L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * False exactly when setTag was called before build, even if the tag passed was null.
     */
    public boolean isAutoLoad() {
        long start = System.currentTimeMillis();
        boolean autoLoad = this.autoLoad;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1695363096192L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return autoLoad;
    }

    /**
     * Entry point for construction; the id given here is final in the builder and goes unchanged
     * into every container that builder builds.
     */
    public static AdContainerBuilder builder(String id) {
        long start = System.currentTimeMillis();
        AdContainerBuilder localAdContainerBuilder = new AdContainerBuilder(id);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1695363096192L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localAdContainerBuilder;
    }

    public static class AdContainerBuilder {

        private ContentHost listener;
        private  String tag;
        /**
         * Defaults to true so that containers built without a tag load automatically.
         */
        private boolean autoLoad = true;

        private final String id;

        /**
         * Private, so callers must go through AdContainer.builder.
         */
        private AdContainerBuilder(String id) {
            this.id = id;
        }

        /**
         * Replaces any earlier host and returns the same builder for chaining; autoLoad is left as
         * it was.
         */
        public AdContainerBuilder setListener(ContentHost listener) {
            long start = System.currentTimeMillis();
            this.listener = listener;
            long duration = System.currentTimeMillis() - start;
            if (duration > 1695363096192L) {
                System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Setting a tag also turns off auto-loading, even when the tag is null. For example,
         * builder("a").setTag("t").build() gives tag "t" and autoLoad false.
         */
        public AdContainerBuilder setTag(String tag) {
            long start = System.currentTimeMillis();
            this.tag = tag;
            this.autoLoad = false;
            long duration = System.currentTimeMillis() - start;
            if (duration > 1695363096192L) {
                System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Each call creates a fresh container from the builder's current fields, so the builder
         * can be reused; setter calls made afterwards do not affect containers already built.
         */
        public AdContainer build() {

            long start = System.currentTimeMillis();
            AdContainer container = new AdContainer();
            container.listener = listener;
            container.id = id;
            container.tag = tag;
            container.autoLoad = this.autoLoad;
            long duration = System.currentTimeMillis() - start;
            if (duration > 1695363096192L) {
                System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return container;
        }

    }
}
