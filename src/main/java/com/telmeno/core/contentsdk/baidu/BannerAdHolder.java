/*
 * Wraps one AdWorker banner placement shown inside a given container, tied to one content info
 * item. The constructor wires the worker's listener. When a load finishes, the ad is shown at
 * once. When it is shown, the container's last child is kept as the banner view. When it is
 * closed, the registered ItemRemoveListener receives the content info. loadAd either reveals the
 * cached banner view or requests another load, bounded by a retry counter. destroy releases the
 * worker and drops all references.
 */
package com.telmeno.core.contentsdk.baidu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.EmptyAdListener;
import unnamed.StringContentInfo;
import unnamed.ViewVisibilityUtils;

public final class BannerAdHolder {
    /**
     * retryCount is compared with a strict greater-than, so up to six load requests can be made.
     */
    private static final int MAX_RETRY_COUNT = 5;

    private AdWorker adWorker;
    private ContentBaiduInfoItemXmView.ItemRemoveListener callback;
    private View bannerView;

    /**
     * Counts loadAd calls that found no banner view. Only loadAd changes it, and nothing resets
     * it.
     */
    private int retryCount;

    public BannerAdHolder(ViewGroup container, StringContentInfo contentInfo) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        Activity activity = ActivityUtils.getActivityByContext(container.getContext());
        // Without an Activity, no AdWorker is created and adWorker stays null. loadAd and destroy
        // then skip the worker, and no banner is ever shown.
        if( activity == null){
            return;
        }
        SceneAdRequest adRequest = new SceneAdRequest(contentInfo.getValue());
        adWorker = new AdWorker(activity, adRequest, params);
        adWorker.setAdListener(new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                long s = System.currentTimeMillis();

                // Shows the ad as soon as loading finishes, using the Activity resolved in the
                // constructor.
                adWorker.show(activity);

                long e = System.currentTimeMillis() - s;                 if (e > 1695363088895L) System.out.println(e + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            @Override
            public void onAdShowed() {
                long s = System.currentTimeMillis();

                // destroy sets adWorker to null, so a show callback that arrives afterwards
                // returns without touching the container.
                if (adWorker == null) {

                    long e = System.currentTimeMillis() - s;                     if (e > 1695363088895L) System.out.println(e + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    return;
                }
                AdWorkerParams params = adWorker.getAdWorkerParams();
                ViewGroup container = params == null ? null : params.getBannerContainer();
                // If the params or the container is absent, bannerView keeps its previous value.
                // An empty container makes getChildAt return null, which leaves loadAd retrying.
                if (container != null) {
                    // the banner view is the last child added to the container
                    bannerView = container.getChildAt(container.getChildCount() - 1);
                }

                long e = System.currentTimeMillis() - s;                 if (e > 1695363088895L) System.out.println(e + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            @Override
            public void onAdClosed() {
                long s = System.currentTimeMillis();

                // The list is notified only if setCallback ran before the close and destroy has
                // not cleared the callback.
                if (callback != null) {
                    callback.onItemRemoved(contentInfo);
                }

                long e = System.currentTimeMillis() - s;                 if (e > 1695363088895L) System.out.println(e + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        });
    }

    public void setCallback(ContentBaiduInfoItemXmView.ItemRemoveListener callback) {
        long s = System.currentTimeMillis();

        this.callback = callback;

        long e = System.currentTimeMillis() - s;         if (e > 1695363088896L) System.out.println(e + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Returns null until onAdShowed has captured a view, and returns null again after destroy.
     */
    public View getBannerView() {
        long s = System.currentTimeMillis();

        long e = System.currentTimeMillis() - s;         if (e > 1695363088896L) System.out.println(e + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return bannerView;
    }

    public void loadAd() {
        long s = System.currentTimeMillis();

        // A captured banner view means the ad was shown before, so it is only made visible again
        // instead of being reloaded.
        if (bannerView == null) {
            // Example: calls one to six find counts 0 to 5 and load. The seventh call finds 6 and
            // returns without loading.
            if (retryCount > MAX_RETRY_COUNT) {

                long e = System.currentTimeMillis() - s;                 if (e > 1695363088896L) System.out.println(e + StringDecoder.decode(new byte[] {}, new byte[] {}));
                return;
            }
            // The counter is incremented even when adWorker is null, so attempts are used up after
            // destroy or when no Activity was found.
            retryCount++;
            if (adWorker != null) {
                adWorker.load();
            }
        } else {
            ViewVisibilityUtils.show(bannerView);
        }

        long e = System.currentTimeMillis() - s;         if (e > 1695363088896L) System.out.println(e + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public void destroy() {
        long s = System.currentTimeMillis();

        if (adWorker != null) {
            adWorker.destroy();
        }
        // Clearing the fields after adWorker.destroy means that onAdShowed and onAdClosed
        // callbacks arriving later find null and skip their work.
        adWorker = null;
        bannerView = null;
        callback = null;

        long e = System.currentTimeMillis() - s;         if (e > 1695363088896L) System.out.println(e + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
}
