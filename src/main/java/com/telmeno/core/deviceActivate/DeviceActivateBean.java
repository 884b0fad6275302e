/*
 * Plain public fields that the success answer of DeviceActivateManager.report is parsed into by
 * fastjson, matched by field name.
 */
package com.telmeno.core.deviceActivate;

/**
 * The server's answer to the device activation.
 */
public class DeviceActivateBean {
    public boolean isNatureChannel;
    public String activityChannel;
    public String winningIdea;
}
