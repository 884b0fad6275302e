package com.telmeno.core.adcore.core.launch;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import unnamed.ChainedHandler;
import unnamed.ContentJumpHandler;

class HandleDoLaunchContent {

    private static ChainedHandler handler = new ContentJumpHandler();

    /*引导业务链条*/
    public static boolean launch(Context context, String content) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean handled = handler.handle(context, content);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363088894L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return handled;
    }
}
