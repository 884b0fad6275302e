/* Stand-in for the Kuaishou ads SDK (not served by any registry): an ad request's settings; nothing is kept, as no ad is ever served. */
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {

    public static class Builder {

        /**
         * The builder keeps nothing: posId and every setting are dropped.
         */
        public Builder(long posId) {
        }

        public Builder adNum(int adNum) {
            return this;
        }

        public Builder width(int width) {
            return this;
        }

        public Builder setBidResponse(String bidResponse) {
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            return this;
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
