// Stand-in for the Baidu ad SDK (not served by any registry): the parameters of a content-page view.
package com.baidu.mobads.sdk.api;

public class CPUWebAdRequestParam {
    public static class Builder {
        public Builder setCustomUserId(String userId) {
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize fontSize) {
            return this;
        }

        public Builder setLpDarkMode(boolean darkMode) {
            return this;
        }

        public Builder setCityIfLocalChannel(String city) {
            return this;
        }

        public Builder setSubChannelId(String subChannelId) {
            return this;
        }

        /**
         * Setters drop values here, unlike Baidu's, so the result is empty.
         */
        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam();
        }
    }
}
