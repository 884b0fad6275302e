/* Stand-in for the Kuaishou ads SDK (not served by any registry): how a video ad plays; nothing is kept, as no ad is ever served. */
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    /**
     * Ignored; no setting is kept.
     */
    public void setVideoSoundEnable(boolean enable) {
    }

    public static class Builder {

        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
