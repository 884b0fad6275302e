package com.syvetor.drama.util;

import android.os.SystemClock;

import com.syvetor.basis.componentprovider.ComponentProvider;
import unnamed.HashUtils;

import java.util.UUID;

public class IdGenerator {
    public static String generateUniqueId(){
        String source = "";
        try {
            source = ComponentProvider.Companion.getInstance().getUserComponent().o();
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
