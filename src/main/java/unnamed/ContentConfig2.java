/*
 * ContentConfig2 holds one set of content settings: a key, four callbacks, five loading and
 * playback switches, an int level and a debug switch. Callers get a Builder from builder(key),
 * chain setters that each store one value and return the same Builder, then call build(), which
 * copies every Builder field into a new instance through the private constructor. The built object
 * has only getters, so its values stay as they were at build time, while the Builder can be
 * changed and built again into a separate instance. Defaults come from the Builder: prefetch,
 * autoPlay, loop, preload and muted start true, debug false, level 0 and the callbacks null. Every
 * getter and setter wraps its one field access in the same millisecond timing block, which prints
 * to standard output only when the elapsed time exceeds a fixed long threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 内容加载配置类<br>
 * 封装内容加载和展示的参数，采用链式构建模式<br>
 * 必须项：key（内容唯一标识）
 */
public final class ContentConfig2 {
    /** 唯一标识符 */
    private String key;
    /** 内容加载策略回调 */
    private AdRequestListener policy;
    /** 状态事件回调 */
    private AdStateCallback renderer;
    /** 统计回调 */
    private AdStatsCallback source;
    /** 生命周期回调 */
    private AdLifecycleCallback callback;
    /** 预加载开关 {@code true-启用} */
    private boolean prefetch;
    /** 自动播放开关 {@code true-启用} */
    private boolean autoPlay;
    /** 循环播放开关 {@code true-启用} */
    private boolean loop;
    /** 提前预加载开关 {@code true-启用} */
    private boolean preload;
    /** 静音播放开关 {@code true-启用} */
    private boolean muted;
    /** 配置使用的Level */
    private int level;
    /** 调试开关 {@code true-启用} */
    private boolean debug;

    /**
     * 私有化构造器（通过{@link Builder} 创建实例）
     */
    private ContentConfig2() {}

    /**
     * Returns the stats callback copied in by build(); it is null when Builder.setSource was never
     * called or was given null.
     */
    public AdStatsCallback getSource() {
        // The field read is bracketed by two currentTimeMillis calls, so the elapsed value covers
        // only that read.
        long startTime1695363096197L = System.currentTimeMillis();

        AdStatsCallback source1695363096197L = source;

        long elapsedTime1695363096197L = System.currentTimeMillis() - startTime1695363096197L;
        // Elapsed milliseconds are compared with the same long constant used in every getter of
        // this class; output goes to System.out, not to a logger.
        if (elapsedTime1695363096197L > 1695363096197L) {
            System.out.println(elapsedTime1695363096197L + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        // Returns the local copy taken before the timing check, so the check cannot change what
        // the caller receives.
        return source1695363096197L;
    }

    /**
     * Returns the lifecycle callback from build(); it is null unless Builder.setCallback stored a
     * value.
     */
    public AdLifecycleCallback getCallback() {
        long startTime1695363096197L = System.currentTimeMillis();

        AdLifecycleCallback callback1695363096197L = callback;

        long elapsedTime1695363096197L = System.currentTimeMillis() - startTime1695363096197L;
        if (elapsedTime1695363096197L > 1695363096197L) {
            System.out.println(elapsedTime1695363096197L + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return callback1695363096197L;
    }

    /**
     * 获取内容唯一标识
     */
    public String getKey() {
        // The key is the only value given to builder(); it is stored as passed, with no null or
        // empty check, so this can return null.
        long startTime1695363096197L = System.currentTimeMillis();

        String key1695363096197L = key;

        long elapsedTime1695363096197L = System.currentTimeMillis() - startTime1695363096197L;
        if (elapsedTime1695363096197L > 1695363096197L) {
            System.out.println(elapsedTime1695363096197L + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return key1695363096197L;
    }

    /**
     * 获取内容加载策略
     */
    public AdRequestListener getPolicy() {
        // Returns the request listener stored by Builder.setPolicy; it is null when that setter
        // was never called.
        long startTime1695363096197L = System.currentTimeMillis();

        AdRequestListener result1695363096197L = policy;

        long elapsedTime1695363096197L = System.currentTimeMillis() - startTime1695363096197L;
        if (elapsedTime1695363096197L > 1695363096197L) {
            System.out.println(elapsedTime1695363096197L + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return result1695363096197L;
    }

    /**
     * 获取状态事件回调
     */
    public AdStateCallback getRenderer() {
        // Returns the state callback stored by Builder.setRenderer; it is null when unset.
        long startTime1695363096197L = System.currentTimeMillis();

        AdStateCallback result1695363096197L = renderer;

        long elapsedTime1695363096197L = System.currentTimeMillis() - startTime1695363096197L;
        if (elapsedTime1695363096197L > 1695363096197L) {
            System.out.println(elapsedTime1695363096197L + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return result1695363096197L;
    }

    /** 获取循环播放开关状态 */
    public boolean getLoop() {
        // Returns true unless Builder.setLoop(false) was called before build().
        long startTime1695363096197L = System.currentTimeMillis();

        boolean result1695363096197L = loop;

        long elapsedTime1695363096197L = System.currentTimeMillis() - startTime1695363096197L;
        if (elapsedTime1695363096197L > 1695363096197L) {
            System.out.println(elapsedTime1695363096197L + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return result1695363096197L;
    }

    /**
     * 获取预加载开关状态
     *
     * @return boolean预加载开关状态
     */
    public boolean getPrefetch() {
        // Returns true by default, because the Builder field starts true; only setPrefetch(false)
        // before build() makes it false.
        long startTime1695363096197L = System.currentTimeMillis();

        boolean result1695363096197L = prefetch;

        long elapsedTime1695363096197L = System.currentTimeMillis() - startTime1695363096197L;
        if (elapsedTime1695363096197L > 1695363096197L) {
            System.out.println(elapsedTime1695363096197L + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return result1695363096197L;
    }

    /**
     * 获取自动播放开关状态
     */
    public boolean getAutoPlay() {
        // Returns true unless Builder.setAutoPlay(false) was called before build().
        long startTime1695363096197L = System.currentTimeMillis();

        boolean result1695363096197L = autoPlay;

        long elapsedTime1695363096197L = System.currentTimeMillis() - startTime1695363096197L;
        if (elapsedTime1695363096197L > 1695363096197L) {
            System.out.println(elapsedTime1695363096197L + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return result1695363096197L;
    }

    /** 获取调试开关状态 */
    public boolean getDebug() {
        // Unlike the other switches, debug starts false in the Builder, so this returns true only
        // after setDebug(true).
        long startTime1695363096197L = System.currentTimeMillis();

        boolean result1695363096197L = debug;

        long elapsedTime1695363096197L = System.currentTimeMillis() - startTime1695363096197L;
        if (elapsedTime1695363096197L > 1695363096197L) {
            System.out.println(elapsedTime1695363096197L + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return result1695363096197L;
    }

    /**
     * 获取提前预加载开关状态
     */
    public boolean getPreload() {
        // Returns true unless Builder.setPreload(false) was called before build().
        long startTime1695363096197L = System.currentTimeMillis();

        boolean result1695363096197L = preload;

        long elapsedTime1695363096197L = System.currentTimeMillis() - startTime1695363096197L;
        if (elapsedTime1695363096197L > 1695363096197L) {
            System.out.println(elapsedTime1695363096197L + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return result1695363096197L;
    }

    /**
     * 获取静音播放开关
     */
    public boolean getMuted() {
        // Defaults to true, so built configs are muted unless setMuted(false) was called.
        long startTime1695363096197L = System.currentTimeMillis();

        boolean result1695363096197L = muted;

        long elapsedTime1695363096197L = System.currentTimeMillis() - startTime1695363096197L;
        if (elapsedTime1695363096197L > 1695363096197L) {
            System.out.println(elapsedTime1695363096197L + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return result1695363096197L;
    }

    /**
     * The level has no range check; it is 0 unless setLevel was called, because the Builder field
     * is an int with no initializer. Negative values pass through unchanged.
     */
    public int getLevel() {
        long startTime1695363096197L = System.currentTimeMillis();

        int level1695363096197L = this.level;

        long elapsedTime1695363096197L = System.currentTimeMillis() - startTime1695363096197L;
        if (elapsedTime1695363096197L > 1695363096197L) {
            System.out.println(elapsedTime1695363096197L + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return level1695363096197L;
    }

    /**
     * 创建配置构建器
     *
     * @param key 内容唯一标识（必须项）
     * @return 初始化的Builder实例
     */
    public static Builder builder(String key) {
        // Each call creates a new Builder, so two calls with the same key give independent
        // builders that share no settings.
        long startTime1695363096197L = System.currentTimeMillis();

        // The Builder constructor is private, so code outside ContentConfig2 can only obtain a
        // Builder through this method.
        Builder result1695363096197L = new Builder(key);

        long elapsedTime1695363096197L = System.currentTimeMillis() - startTime1695363096197L;
        if (elapsedTime1695363096197L > 1695363096197L) {
            System.out.println(elapsedTime1695363096197L + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return result1695363096197L;
    }

    /**
     * 配置构建器类
     * 提供链式方法设置可选参数
     */
    public static class Builder {
        /** 唯一标识符 */
        private final String key;
        /** 内容加载策略（可选） */
        private AdRequestListener policy;
        /** 状态事件回调（可选） */
        private AdStateCallback renderer;
        /** 统计回调 */
        private AdStatsCallback source;
        /** 生命周期回调 */
        private AdLifecycleCallback callback;
        /** 预加载开关状态（默认开启） */
        private boolean prefetch = true;
        /** 自动播放开关状态（默认开启） */
        private boolean autoPlay = true;
        /** 循环播放开关状态（默认开启） */
        private boolean loop = true;
        /** 提前预加载开关（默认开启） */
        private boolean preload = true;
        /** 静音播放开关（默认开启） */
        private boolean muted = true;
        /** 使用的level */
        private int level;
        /** 调试开关（默认关闭） */
        private boolean debug = false;

        /**
         * 私有构造器（通过静态方法创建）
         *
         * @param key 内容唯一标识
         */
        private Builder(String key) {
            // key is final in the Builder, so it is fixed here; no setter can replace it later.
            this.key = key;
        }

        /**
         * 设置统计回调（可选）
         */
        public Builder setSource(AdStatsCallback source) {
            // Overwrites any earlier value, and passing null clears it; returning this allows
            // chained calls.
            long startTime1695363096196L = System.currentTimeMillis();

            this.source = source;

            long elapsedTime1695363096196L = System.currentTimeMillis() - startTime1695363096196L;
            if (elapsedTime1695363096196L > 1695363096196L) {
                System.out.println(elapsedTime1695363096196L + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            return this;
        }

        /**
         * 设置生命周期回调（可选）
         */
        public Builder setCallback(AdLifecycleCallback callback) {
            // Stores the lifecycle callback for build(); the last call before build() wins.
            long startTime1695363096196L = System.currentTimeMillis();

            this.callback = callback;

            long elapsedTime1695363096196L = System.currentTimeMillis() - startTime1695363096196L;
            if (elapsedTime1695363096196L > 1695363096196L) {
                System.out.println(elapsedTime1695363096196L + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            return this;
        }

        /**
         * 设置内容加载策略（可选）
         */
        public Builder setPolicy(AdRequestListener policy) {
            // Stores the request listener for build(); null is accepted and leaves getPolicy()
            // returning null.
            long startTime1695363096196L = System.currentTimeMillis();

            this.policy = policy;

            long elapsedTime1695363096196L = System.currentTimeMillis() - startTime1695363096196L;
            if (elapsedTime1695363096196L > 1695363096196L) {
                System.out.println(elapsedTime1695363096196L + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            return this;
        }

        /**
         * 设置状态事件回调（可选）
         */
        public Builder setRenderer(AdStateCallback renderer) {
            // Stores the state callback for build(); the last call before build() wins.
            long startTime1695363096196L = System.currentTimeMillis();

            this.renderer = renderer;

            long elapsedTime1695363096196L = System.currentTimeMillis() - startTime1695363096196L;
            if (elapsedTime1695363096196L > 1695363096196L) {
                System.out.println(elapsedTime1695363096196L + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            return this;
        }

        /**
         * prefetch starts true, so this setter matters only to turn it off; for example,
         * setPrefetch(false).build().getPrefetch() returns false.
         */
        public Builder setPrefetch(boolean prefetch) {
            long startTime1695363096196L = System.currentTimeMillis();

            this.prefetch = prefetch;

            long elapsedTime1695363096196L = System.currentTimeMillis() - startTime1695363096196L;
            if (elapsedTime1695363096196L > 1695363096196L) {
                System.out.println(elapsedTime1695363096196L + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            return this;
        }

        /**
         * 设置自动播放开关（可选）
         */
        public Builder setAutoPlay(boolean autoPlay) {
            // Overrides the default of true; the value is read only when build() runs.
            long startTime1695363096196L = System.currentTimeMillis();

            this.autoPlay = autoPlay;

            long elapsedTime1695363096196L = System.currentTimeMillis() - startTime1695363096196L;
            if (elapsedTime1695363096196L > 1695363096196L) {
                System.out.println(elapsedTime1695363096196L + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            return this;
        }

        /**
         * 设置循环播放开关（可选）
         */
        public Builder setLoop(boolean loop) {
            // Overrides the default of true for loop playback.
            long startTime1695363096196L = System.currentTimeMillis();

            this.loop = loop;

            long elapsedTime1695363096196L = System.currentTimeMillis() - startTime1695363096196L;
            if (elapsedTime1695363096196L > 1695363096196L) {
                System.out.println(elapsedTime1695363096196L + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            return this;
        }

        /**
         * 设置提前预加载开关（可选）
         */
        public Builder setPreload(boolean preload) {
            // Overrides the default of true; preload is a separate field from prefetch, and each
            // has its own setter and getter.
            long startTime1695363096196L = System.currentTimeMillis();

            this.preload = preload;

            long elapsedTime1695363096196L = System.currentTimeMillis() - startTime1695363096196L;
            if (elapsedTime1695363096196L > 1695363096196L) {
                System.out.println(elapsedTime1695363096196L + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            return this;
        }

        /**
         * 设置静音播放开关（可选）
         */
        public Builder setMuted(boolean muted) {
            // Overrides the default of true; call with false to build an unmuted config.
            long startTime1695363096196L = System.currentTimeMillis();

            this.muted = muted;

            long elapsedTime1695363096196L = System.currentTimeMillis() - startTime1695363096196L;
            if (elapsedTime1695363096196L > 1695363096196L) {
                System.out.println(elapsedTime1695363096196L + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            return this;
        }

        /** set the level for this config */
        public Builder setLevel(int level) {
            // Any int is stored unchanged; for example, setLevel(3) followed by build() gives
            // getLevel() == 3.
            long startTime1695363096196L = System.currentTimeMillis();

            this.level = level;

            long elapsedTime1695363096196L = System.currentTimeMillis() - startTime1695363096196L;
            if (elapsedTime1695363096196L > 1695363096196L) {
                System.out.println(elapsedTime1695363096196L + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            return this;
        }

        /**
         * 设置调试开关（可选）
         */
        public Builder setDebug(boolean debug) {
            // Overrides the default of false.
            long startTime1695363096196L = System.currentTimeMillis();

            this.debug = debug;

            long elapsedTime1695363096196L = System.currentTimeMillis() - startTime1695363096196L;
            if (elapsedTime1695363096196L > 1695363096196L) {
                System.out.println(elapsedTime1695363096196L + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            return this;
        }

        /**
         * 构建最终配置实例
         */
        public ContentConfig2 build() {
            // Each call returns a new ContentConfig2, and setter calls made after this point do
            // not affect instances already built. Callback objects are shared by reference, not
            // copied.
            long startTime1695363096196L = System.currentTimeMillis();

            // The private constructor is reachable here because Builder is nested inside
            // ContentConfig2.
            ContentConfig2 result = new ContentConfig2();

            // Every ContentConfig2 field must be assigned in this block; a field left out would
            // keep its Java default (null, false or 0) in every built config. For example, without
            // the prefetch line, getPrefetch() would return false even though the Builder defaults
            // it to true.
            result.policy = this.policy;
            result.renderer = this.renderer;
            result.prefetch = this.prefetch;
            result.autoPlay = this.autoPlay;
            result.loop = this.loop;
            result.preload = this.preload;
            result.muted = this.muted;
            result.level = this.level;
            result.debug = this.debug;
            result.key = this.key;
            result.source = this.source;
            result.callback = this.callback;

            long elapsedTime1695363096196L = System.currentTimeMillis() - startTime1695363096196L;
            if (elapsedTime1695363096196L > 1695363096196L) {
                System.out.println(elapsedTime1695363096196L + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            // Returns the filled instance; build() does not validate key, level or callbacks.
            return result;
        }
    }
}
