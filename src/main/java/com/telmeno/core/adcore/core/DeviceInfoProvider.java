/*
 * Lets the app supply device details as a JSON object.
 */
package com.telmeno.core.adcore.core;

import org.json.JSONObject;

/** Gives the device information sent with the ad core's requests. */
public interface DeviceInfoProvider {
    JSONObject getDeviceInfo();
}
