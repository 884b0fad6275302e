/* Stand-in for the Pangle short-drama (DP) SDK (not served by any registry): the start settings; nothing is kept. */
package com.bytedance.sdk.dp;

public class DPSdkConfig {

    public static class Builder {

        public Builder debug(boolean debug) {
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig();
        }
    }
}
