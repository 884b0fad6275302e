/*
 * Supplies the ad show and click counts and the current city.
 */
package com.telmeno.core.base.services;

import android.content.Context;

public interface ISdkConfigService {
    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);

    String getCity();
}
