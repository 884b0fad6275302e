/*
 * Holds a ContentRequest and an enabled flag as a value that only its Builder can create. Callers
 * get a Builder from builder(), set either field through the chained with* methods, and call
 * build(), which copies the builder's current values into a new instance. Fields that are never
 * set keep their defaults, so config is null and enabled is false. Because build() copies, later
 * with* calls on the same builder leave instances already built unchanged, and one builder can
 * produce several instances.
 */
package com.telmeno.core.contentsdk.base;

import com.syvetor.vipgift.StringDecoder;

public final class ContentConfig2 {

    /**
     * Written only by Builder.build(); there is no setter, so the value is fixed once built. It is
     * null if withConfig was never called or was given null.
     */
    private ContentRequest config;

    private boolean enabled;

    public ContentRequest getConfig() {
        long startTime = System.currentTimeMillis();
        ContentRequest ret = config;

        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096175L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
        return ret;
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean ret = enabled;

        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096175L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
        return ret;
    }

    /**
     * Private, so instances come only from Builder.build(), which fills the fields directly.
     */
    private ContentConfig2(){

    }

    public static Builder builder() {
        long startTime = System.currentTimeMillis();
        Builder tmp = new Builder();

        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096175L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
        return tmp;
    }

    /**
     * Mutable and unsynchronized; each with* call overwrites the previous value and returns this
     * so calls can be chained.
     */
    public static class Builder {
        private ContentRequest config;

        private boolean enabled;


        /**
         * Private, so builder() is the only way to obtain one.
         */
        private Builder() {

        }

        public Builder withConfig(ContentRequest config) {
            long startTime = System.currentTimeMillis();
            this.config = config;

            long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363096174L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
            return this;
        }

        public Builder withEnabled(boolean enabled) {
            long startTime = System.currentTimeMillis();
            this.enabled = enabled;

            long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363096174L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
            return this;
        }

        /**
         * Takes a snapshot of the current field values; the ContentRequest reference is assigned,
         * so the built object and the builder refer to the same request instance.
         */
        public ContentConfig2 build() {
            long startTime = System.currentTimeMillis();
            ContentConfig2 obj = new ContentConfig2();
            obj.config = config;
            obj.enabled = enabled;

            long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1695363096174L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
            return obj;
        }
    }

}
