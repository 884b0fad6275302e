package com.syvetor.basis.utils.toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * Stands in for a toast's own handler: passes each message on to it, and swallows the window token failure of a
 * toast shown after its window has gone.
 */
public class HandlerWrapper extends Handler {

    private final Handler preHandler;

    public HandlerWrapper(Handler preHandler) {
        // Uses the wrapped handler's looper, so messages still run on its thread.
        super(preHandler.getLooper());
        this.preHandler = preHandler;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Handler.dispatchMessage runs a message's own callback, or else calls handleMessage,
        // which forwards to the wrapped handler; any Handler.Callback of the wrapped handler is
        // skipped. Only BadTokenException is caught.
        try {
            super.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        preHandler.handleMessage(msg);
    }
}
