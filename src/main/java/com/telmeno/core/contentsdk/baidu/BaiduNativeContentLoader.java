/*
 * Loads pages of Baidu native CPU content for one set of request parameters and hands them to an
 * InfoListener as lists of InfoItem. The constructor checks the parameters and builds a
 * NativeCPUManager that reports to an anonymous callback. load() then asks for the next page and
 * sets up a delayed retry on a main-thread Handler. Whichever callback arrives first cancels that
 * retry. The page counter, retry timer and first-load flag are shared between load() and the
 * callbacks, so load() only does work after a successful construction.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.info.InfoItem;
import com.telmeno.core.contentsdk.base.info.InfoListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.EventTracker;

final class BaiduNativeContentLoader {
    private NativeCPUManager cpuManager;
    private Handler handler;
    /**
     * Last page requested. load() raises it before each request and onAdError lowers it again. For
     * example, it goes from 0 to 1 on load, back to 0 on error, and is 1 again on the next load,
     * so the failed page is requested again.
     */
    private int pageIndex = 0;
    private int adSize;
    /**
     * Taken from the request's scene value. It sets both the request timeout given to the SDK and
     * the retry delay.
     */
    private int timeoutMillis;
    /**
     * Stays true from construction until the first non-empty result, so the tracking event fires
     * only once per loader.
     */
    private boolean refreshPending;

    BaiduNativeContentLoader(Context context, BaiduRequestParams event, InfoListener listener) {
        // With no parameters, handler and cpuManager stay null, which turns every later load()
        // into a logged no-op. adSize is still 0 in this log.
        if (event == null) {
            DebugLog.debug(StringDecoder.decode(new byte[] {}, new byte[] {}) + adSize);
            return;
        }
        handler = new Handler(Looper.getMainLooper());
        BaiduCpuAdListener cpuAdListener;
        adSize = event.getChannelIdInt();
        String sourceId = event.getSourceId();
        timeoutMillis = event.getScene();
        // A missing source id is reported to the listener and leaves cpuManager null, so load()
        // will also do nothing.
        if (TextUtils.isEmpty(sourceId)) {
            if (listener != null) {
                listener.onLoadedContentError(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            DebugLog.logError(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        refreshPending = true;
        cpuAdListener = new BaiduCpuAdListener() {
            @Override
            public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {
                long s1 = System.currentTimeMillis();
                long s = System.currentTimeMillis() - s1;
                if (s > 1695363096210L) {
                    System.out.println(s + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onAdError(String message, int code) {
                long s = System.currentTimeMillis();
                // Clearing every pending post cancels the retry set up by load(). The handler
                // belongs to this loader alone, so nothing else is dropped.
                handler.removeCallbacksAndMessages(null);
                DebugLog.debug(StringDecoder.decode(new byte[] {}, new byte[] {}) + adSize);
                DebugLog.logError(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + code + StringDecoder.decode(new byte[] {}, new byte[] {}) + message);
                if (listener != null) {
                    // A message containing the marker text is replaced by the localized
                    // network-error string. Any other message, including null, is passed on
                    // unchanged.
                    if (!TextUtils.isEmpty(message) && message.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                        listener.onLoadedContentError(DeviceIdUtils.getContext().getString(R.string.content_sdk_error_message_network_error));
                    } else {
                        listener.onLoadedContentError(message);
                    }
                }
                // Undoes the increment from load(), so the next load() asks for the failed page
                // again.
                pageIndex--;
                long s3 = System.currentTimeMillis() - s;
                if (s3 > 1695363096210L) {
                    System.out.println(s3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onAdLoaded(List<IBasicCPUData> basicCPUDataList) {
                long s = System.currentTimeMillis();
                handler.removeCallbacksAndMessages(null);
                DebugLog.debug(StringDecoder.decode(new byte[] {}, new byte[] {}) + adSize);
                // A null or empty list is reported as an error but, unlike onAdError, leaves
                // pageIndex advanced. The next load() therefore moves on to the following page.
                if (basicCPUDataList == null || basicCPUDataList.isEmpty()) {
                    if (listener != null)
                        listener.onLoadedContentError(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    long s1 = System.currentTimeMillis() - s;
                    if (s1 > 1695363096210L) {
                        System.out.println(s1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return;
                }
                List<InfoItem> contentInfoList = new ArrayList<>();
                // Each SDK item is wrapped one-to-one, in SDK order, and tagged with the request's
                // content config.
                for (IBasicCPUData baiduData : basicCPUDataList) {
                    BaiduInfo contentInfo = new BaiduInfo(baiduData);
                    contentInfo.setContentConfig(event.getConfig());
                    contentInfoList.add(contentInfo);
                }
                if (refreshPending) {
                    EventTracker.newEvent(StringDecoder.decode(new byte[] {}, new byte[] {})).addContentConfig(event.getConfig()).track();
                    refreshPending = false;
                }
                if (listener != null)
                    listener.onLoadedContent(String.valueOf(adSize), contentInfoList);
                long s2x = System.currentTimeMillis() - s;
                if (s2x > 1695363096210L) {
                    System.out.println(s2x + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onExitLp() {
                long s = System.currentTimeMillis();
                long s2 = System.currentTimeMillis() - s;
                if (s2 > 1695363096210L) {
                    System.out.println(s2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        };
        cpuManager = new NativeCPUManager(context, sourceId, cpuAdListener);
        // Page size comes from the layout-mode value. The timeout comes from the scene value, the
        // same number later used for the retry delay.
        cpuManager.setPageSize(event.getLayoutMode());
        cpuManager.setRequestTimeoutMillis(event.getScene());
        cpuManager.setRequestParameter(event.buildRequest());
    }

    void load() {
        long s = System.currentTimeMillis();
        // cpuManager is set only when construction passed both the null-parameter and the
        // empty-source checks.
        if (cpuManager == null) {
            DebugLog.debug(StringDecoder.decode(new byte[] {}, new byte[] {}) + adSize);
            long s2 = System.currentTimeMillis() - s;
            if (s2 > 1695363096211L) {
                System.out.println(s2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        ++pageIndex;
        cpuManager.loadAd(pageIndex, adSize, true);
        // Retry the same page if no callback arrives within the request timeout plus one second
        handler.postDelayed(() -> retryLoad(), timeoutMillis + 1000);
        long s1 = System.currentTimeMillis() - s;
        if (s1 > 1695363096211L) {
            System.out.println(s1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Runs on the main looper after the timeout. The decrement and increment cancel out, so it
     * requests the same page again. It sets up no further retry, so if this request also gets no
     * callback, nothing tries again.
     */
    private void retryLoad() {
        long s = System.currentTimeMillis();
        DebugLog.debug(StringDecoder.decode(new byte[] {}, new byte[] {}) + adSize);
        --pageIndex;
        ++pageIndex;
        cpuManager.loadAd(pageIndex, adSize, true);
        long s1 = System.currentTimeMillis() - s;
        if (s1 > 1695363096211L) {
            System.out.println(s1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
