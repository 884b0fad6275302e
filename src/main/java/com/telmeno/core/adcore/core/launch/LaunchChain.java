package com.telmeno.core.adcore.core.launch;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import unnamed.ActivityHandler;
import unnamed.ChainedHandler;
import unnamed.DialogHandler;
import unnamed.WebPageHandler;
import unnamed.WithdrawHandler;

class LaunchChain {

    private static ChainedHandler rootHandler = new WithdrawHandler();

    static {
        ChainedHandler dialogHandler = new DialogHandler();
        rootHandler.setNext(dialogHandler);
        ChainedHandler webPageHandler = new WebPageHandler();
        dialogHandler.setNext(webPageHandler);
        ChainedHandler activityHandler = new ActivityHandler();
        webPageHandler.setNext(activityHandler);
    }

    /*引导业务链条*/
    public static boolean launch(Context context, String content) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean handled = rootHandler.handle(context, content);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089442L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return handled;
    }
}
