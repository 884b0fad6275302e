/*
 * Returns the app's channel by delegating to ChannelReader.read; the class holds no state.
 */
package com.telmeno.core.base.net;

import android.app.Application;

import com.telmeno.core.channel.library.ChannelReader;

public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static String getChannel(Application application) {
        return ChannelReader.read(application);
    }
}
