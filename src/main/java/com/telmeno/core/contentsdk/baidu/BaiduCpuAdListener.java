/*
 * Gives default handlers for every Baidu content-unit ad listener callback, so a subclass
 * overrides only the events it cares about. The load and error callbacks do nothing. The two
 * video-download callbacks and the dislike callback each write an info entry through DebugLog, and
 * the dislike entry appends the reported message.
 */
package com.telmeno.core.contentsdk.baidu;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;

import java.util.List;

/**
 * Declared abstract although it has no abstract method, so it cannot be created directly and is
 * used only through subclasses.
 */
abstract class BaiduCpuAdListener implements NativeCPUManager.CPUAdListener {
    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        long s = System.currentTimeMillis();

        long e = System.currentTimeMillis() - s;             if (e > 1695363096212L) System.out.println(e + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    public void onAdError(String s, int i) {
        long s_ = System.currentTimeMillis();

        long e = System.currentTimeMillis() - s_;             if (e > 1695363096212L) System.out.println(e + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    public void onVideoDownloadSuccess() {
        long s = System.currentTimeMillis();

        DebugLog.logInfo(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));

        long e = System.currentTimeMillis() - s;             if (e > 1695363096212L) System.out.println(e + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    public void onVideoDownloadFailed() {
        long s = System.currentTimeMillis();

        DebugLog.logInfo(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));

        long e = System.currentTimeMillis() - s;             if (e > 1695363096212L) System.out.println(e + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    public void onDisLikeAdClick(int errorCode, String errorMsg) {
        long s = System.currentTimeMillis();

        DebugLog.logInfo(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + errorMsg);

        long e = System.currentTimeMillis() - s;             if (e > 1695363096212L) System.out.println(e + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
}
