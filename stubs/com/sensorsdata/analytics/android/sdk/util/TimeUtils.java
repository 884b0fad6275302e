// Stand-in for the SensorsData analytics SDK (com.sensorsdata.analytics.android.sdk.util.TimeUtils):
// formats a date the way the SDK writes date properties.
package com.sensorsdata.analytics.android.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static String formatDate(Date date, Locale locale) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", locale).format(date);
    }
}
