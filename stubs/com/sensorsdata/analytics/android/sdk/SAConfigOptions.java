// Stand-in for the SensorsData analytics SDK (com.sensorsdata.analytics.android.sdk.SAConfigOptions): its start options.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    /**
     * The server URL is dropped here.
     */
    public SAConfigOptions(String serverUrl) {
    }

    public SAConfigOptions disableDataCollect() {
        return this;
    }
}
