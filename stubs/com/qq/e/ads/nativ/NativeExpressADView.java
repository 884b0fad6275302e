// Stand-in for the GDT ad SDK (not served by any registry): an express ad view (the stand-in never hands one out).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import java.util.Map;

public abstract class NativeExpressADView extends FrameLayout {
    protected NativeExpressADView(Context context) {
        super(context);
    }

    public abstract void render();

    public abstract void destroy();

    public abstract AdData getBoundData();

    public abstract Map<String, Object> getExtraInfo();

    public abstract void sendWinNotification(int price);

    public abstract void sendLossNotification(int price, int reason, String adnId);
}
