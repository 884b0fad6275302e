/*
 * BaiduContentView puts a Baidu CpuAdView inside a FrameLayout and passes the SDK's listener
 * callbacks on to a loading callback, to EventTracker and BaiduLifecycleTracker, and to the
 * caller's ContentListener. createView builds the container first and then calls loadAd, which
 * creates the ad view, asks it for data and attaches it. A loading callback set with setLoading
 * before the SDK reports back lets error and impression events switch the loading UI. onResume,
 * onPause, onDestroy, back-key handling and requestData pass straight to the ad view and do
 * nothing before it exists. The refreshPending flag links loadAd to the content-impression
 * callback so that the first impression of each load is marked.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentFragment;
import com.telmeno.core.contentsdk.base.ContentLoadingCallback;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.info.ContentListener;

import java.util.Map;

import unnamed.EventTracker;

final class BaiduContentView implements ContentFragment {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final BaiduRequestParams requestParams;
    /**
     * Stays null until createView runs loadAd, so every pass-through method below checks it first.
     */
    private CpuAdView adView;
    private FrameLayout container;
    private ContentLoadingCallback loadingCallback;
    /**
     * loadAd sets this to true, and the first onContentImpression that follows clears it.
     */
    private boolean refreshPending;

    BaiduContentView(BaiduRequestParams requestParams) {
        this.requestParams = requestParams;
    }

    @Override
    public void setLoading(ContentLoadingCallback loadingCallback) {
        
long startTime = System.currentTimeMillis();
        // The callbacks read this field when an event arrives, so it only has to be set before the
        // SDK reports; while it is null the loading and error views are left alone.
        this.loadingCallback = loadingCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363096211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public View createView(Context context) {
        
long startTime = System.currentTimeMillis();
        // The container must exist before loadAd, because loadAd attaches the ad view only to a
        // non-null container; if the order is swapped, the ad view is never shown.
        container = new FrameLayout(context);
        loadAd(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363096211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    private void loadAd(Context context) {
        
long startTime = System.currentTimeMillis();
        // Marks a fresh load so that the next content impression records the one extra event
        // below.
        refreshPending = true;
        CpuAdView.CpuAdViewInternalStatusListener adListener = new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String error) {
                
long startTime = System.currentTimeMillis();
                DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                // A load error shows the error view; the loading indicator is not changed on this
                // path.
                if (loadingCallback != null) {
                    loadingCallback.changeError(View.VISIBLE);
                }
                ContentListener listener = requestParams.getListener();
                if (listener != null) {
                    listener.onLoadDataError(error);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096211L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                
long startTime = System.currentTimeMillis();
                DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The content config is handed to BaiduLifecycleTracker before the listener is
                // told; onContentClick does the same after it tracks its own event.
                BaiduLifecycleTracker.setConfig(requestParams.getConfig());
                ContentListener listener = requestParams.getListener();
                if (listener != null) {
                    listener.onAdClick();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096211L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdImpression(String content) {
                
long startTime = System.currentTimeMillis();
                // Ad impressions and content impressions both hide the loading indicator, so
                // whichever one comes first ends the loading state.
                if (loadingCallback != null) {
                    loadingCallback.changeLoading(View.INVISIBLE);
                }
                DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + content);
                ContentListener listener = requestParams.getListener();
                if (listener != null) {
                    listener.onAdImpression(content);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096211L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onContentClick() {
                
long startTime = System.currentTimeMillis();
                DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                EventTracker.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .addContentConfig(requestParams.getConfig())
                        .track();
                BaiduLifecycleTracker.setConfig(requestParams.getConfig());
                ContentListener listener = requestParams.getListener();
                if (listener != null) {
                    listener.onContentClick();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096211L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onContentImpression(String content) {
                
long startTime = System.currentTimeMillis();
                if (loadingCallback != null) {
                    loadingCallback.changeLoading(View.INVISIBLE);
                }
                DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + content);
                // The content string is read as a count of impressions and defaults to 1. For
                // example, "3" gives three events, and "abc" or null makes parseInt throw, which
                // leaves one event. "0" or a negative number gives no loop events.
                int total = 1;
                try {
                    total = Integer.parseInt(content);
                } catch (Exception e) {
                    
                }
                // the first content impression after a load is tracked once more
                if (refreshPending) {
                    EventTracker.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .addContentConfig(requestParams.getConfig())
                            .track();
                    // Clearing the flag here limits the extra event to one per load; later
                    // impressions record only their counted events.
                    refreshPending = false;
                }
                for (int i = 0; i < total; i++) {
                    EventTracker.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .addContentConfig(requestParams.getConfig())
                            .track();
                }
                ContentListener listener = requestParams.getListener();
                if (listener != null) {
                    listener.onContentImpression(content);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096211L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpContentStatus(Map<String, Object> status) {
                
long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096211L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onExitLp() {
                
long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096211L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The channel comes from getChannelIdInt, so an unparsable id uses 1090. The web request
        // param is rebuilt from the provider on every load.
        adView = new CpuAdView(context,
                requestParams.getSourceId(),
                requestParams.getChannelIdInt(),
                requestParams.buildWebRequestParam(),
                adListener);
        // Data is requested before the view is attached; results come back only through
        // adListener.
        adView.requestData();
        if (container != null) {
            container.addView(adView);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363096211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onResume() {
        
long startTime = System.currentTimeMillis();
        if (adView != null) {
            adView.onResume();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363096211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onPause() {
        
long startTime = System.currentTimeMillis();
        if (adView != null) {
            adView.onPause();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363096211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onDestroy() {
        
long startTime = System.currentTimeMillis();
        if (adView != null) {
            adView.onDestroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363096211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean dispatchKeyBack(int keyCode, KeyEvent event) {
        
long startTime = System.currentTimeMillis();
        // Returns false while no ad view exists; otherwise the result is whatever the SDK's
        // onKeyBackDown returns for this key.
        boolean result = adView != null && adView.onKeyBackDown(keyCode, event);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363096211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns null until createView has run.
     */
    public CpuAdView getAdView() {
        
long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363096211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    /**
     * Requests data again on the existing view. Unlike loadAd, it does not set refreshPending, so
     * a reload made this way records no extra first-impression event.
     */
    public void requestData() {
        
long startTime = System.currentTimeMillis();
        if (adView != null) {
            adView.requestData();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363096211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
