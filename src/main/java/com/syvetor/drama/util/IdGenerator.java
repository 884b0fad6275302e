/*
 * Builds an identifier by hashing one string that joins the device id, a random UUID, the
 * wall-clock milliseconds and the elapsed-realtime nanoseconds.
 */
package com.syvetor.drama.util;

import android.os.SystemClock;

import com.syvetor.basis.utils.AppContextHolder;
import unnamed.DeviceInfoUtils;
import unnamed.HashUtils;

import java.util.UUID;

public class IdGenerator {
    public static String generateUniqueId(){
        String source = "";
        try {
            // If reading the device id throws, source keeps its initial value, and the UUID and
            // time parts still make each result differ.
            source = DeviceInfoUtils.getDeviceId(AppContextHolder.getContext());
        } catch (Exception ignored){
        }
        return HashUtils.hash(
                source +
                UUID.randomUUID().toString() +
                System.currentTimeMillis() +
                SystemClock.elapsedRealtimeNanos()
        );
    }
}
