// Stand-in for the GDT ad SDK (not served by any registry): the video options of an ad.
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class Builder {
        /**
         * Every setter here drops its value, and build always returns empty options, unlike the
         * SDK, which keeps them.
         */
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
