// Stand-in for the SensorsData analytics SDK (com.sensorsdata.analytics.android.sdk.SALog): its log is off, as by default.
package com.sensorsdata.analytics.android.sdk;

public class SALog {
    public static void printStackTrace(Exception exception) {
    }
}
