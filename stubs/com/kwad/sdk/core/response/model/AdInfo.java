/* Stand-in for the Kuaishou ads SDK (not served by any registry): the SDK's inner ad model, which the code reads by reflection from a served ad (none is ever served). */
package com.kwad.sdk.core.response.model;

public class AdInfo {

    public AdBaseInfo adBaseInfo;

    public static class AdBaseInfo {

        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
