/*
 * Turns a loaded position config into a single ad Id and delivers it to a LoadCallback. When the
 * config arrives with at least one ad entry, the first entry's Id goes to onAdIdResolved. When the
 * config is missing or empty, or loading reports failure, notifyFailed either resolves with the
 * fallback Id or forwards the failure. Every callback call is wrapped in a Runnable handed to
 * MainThreadPoster.runOnMainThreadNow, and those Runnables read the callback and fallback Id
 * through the static accessors. Call setLogTag and setFallbackAdId before a result arrives, since
 * the tag is read when logging and the fallback only when the failure Runnable runs.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;

/**
 * 从广告位配置中取出首个广告Id，并在主线程回调
 */
public final class AdLoader2 implements AdLoadCallback {
    /**
     * Tag handed to AppLogger on each log call; it stays null until setLogTag is called.
     */
    private String logTag;
    /**
     * Id to resolve with instead of reporting a failure; null and the empty string both count as
     * unset, as tested with TextUtils.isEmpty.
     */
    private String fallbackAdId;
    /**
     * Position this loader reports on; it is prefixed to each log message and passed to the ad
     * config statistics on failure.
     */
    private final String positionId;
    /**
     * Receiver of the result; when null, results are dropped. Because the field is final, the null
     * check done before posting still holds when the Runnable later uses it.
     */
    private final LoadCallback callback;

    /**
     * Static accessor the anonymous Runnables use to read the callback field of the given loader.
     */
    static LoadCallback getCallback(AdLoader2 adLoader2) {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        LoadCallback loadCallback = adLoader2.callback;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089311L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loadCallback;
    }

    /**
     * Static accessor used by the failure Runnable, so the fallback Id is taken when the Runnable
     * runs rather than when the failure was reported.
     */
    static String getFallbackAdId(AdLoader2 adLoader2) {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        String str = adLoader2.fallbackAdId;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089311L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * The fallback Id and log tag start out null and are set only through their setters.
     */
    public AdLoader2(String positionId, LoadCallback callback) {
        this.positionId = positionId;
        this.callback = callback;
    }

    /**
     * Success means a non-null config whose ad config list has entries. Only index 0 is used, so
     * for a list [A, B] the callback receives A's Id and B is ignored. This path never looks at
     * the fallback Id, even when that first Id is null or empty.
     */
    @Override
    public void onConfigLoaded(final PositionConfigBean configBean) {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        if (configBean != null && configBean.getAdConfig() != null && !configBean.getAdConfig().isEmpty()) {
            AppLogger.logDebug(this.logTag, this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Read now, on the calling thread, and captured as a final local so the Runnable
            // delivers exactly this value.
            final String adId = configBean.getAdConfig().get(0).getAdId();
            // With no callback the success is still logged, but nothing is delivered.
            if (this.callback != null) {
                MainThreadPoster.runOnMainThreadNow(new Runnable() {
                    @Override 
                    public void run() {
                        long runStart;
                        runStart = System.currentTimeMillis();
                        AdLoader2.getCallback(AdLoader2.this).onAdIdResolved(adId);

                        long runElapsed = System.currentTimeMillis() - runStart;
                        if (runElapsed > 1695363089311L) {
                            System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1695363089311L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1695363089311L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A null config, a null list and an empty list all end up here and are treated as a load
        // failure with code -1, so a set fallback Id still leads to onAdIdResolved.
        AppLogger.logError(this.logTag, this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        notifyFailed(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089311L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the failure, reports it to AdStatistics, then routes it through notifyFailed with the
     * same code and message, where a set fallback Id can still turn it into a resolved Id.
     */
    @Override
    public void onFailed(int i, String str) {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        AppLogger.logError(this.logTag, this.positionId + str);
        com.telmeno.core.statistics.AdStatistics.getInstance(com.telmeno.core.adcore.core.AdCoreContext.getContext()).trackAdConfig(3, this.positionId, "", "", str);
        notifyFailed(i, str);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089311L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared failure route for a bad config and a reported failure. With no callback nothing
     * happens. Otherwise the posted Runnable calls onFailed when the fallback Id is null or empty,
     * and onAdIdResolved with the fallback when it is set. With fallback "x", a failure with code
     * 5 reaches the callback only as onAdIdResolved("x"), and the code is dropped.
     */
    private void notifyFailed(final int errorCode, final String message) {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        if (this.callback == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1695363089311L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            MainThreadPoster.runOnMainThreadNow(new Runnable() {
                @Override 
                public void run() {
                    long runStart;
                    runStart = System.currentTimeMillis();
                    if (TextUtils.isEmpty(AdLoader2.getFallbackAdId(AdLoader2.this))) {
                        AdLoader2.getCallback(AdLoader2.this).onFailed(errorCode, message);
                    } else {
                        AdLoader2.getCallback(AdLoader2.this).onAdIdResolved(AdLoader2.getFallbackAdId(AdLoader2.this));
                    }

                    long runElapsed = System.currentTimeMillis() - runStart;
                    if (runElapsed > 1695363089311L) {
                        System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1695363089311L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Logs written before this call use the previous tag.
     */
    public void setLogTag(String str) {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        this.logTag = str;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089311L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Must be set before a failure is delivered to take effect; an empty string behaves like null
     * and lets failures through to onFailed.
     */
    public void setFallbackAdId(String str) {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        this.fallbackAdId = str;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089311L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从PositionConfigBean取一个广告Id的回调
     */
    public static abstract class LoadCallback implements AdLoadCallback {
        /**
         * Receives the resolved Id, which is either the first configured ad Id or the fallback Id.
         * Subclasses must implement it, and onFailed is the only other event that reaches them.
         */
        public abstract void onAdIdResolved(String str);

        /**
         * Final and empty, so a LoadCallback subclass can never receive the raw config; AdLoader2
         * hands it only the extracted Id.
         */
        @Override
        @Deprecated
        public final void onConfigLoaded(PositionConfigBean positionConfigBean) {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1695363089311L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * By default failures are ignored; override this to receive the code and message that
         * notifyFailed forwards when no fallback Id is set.
         */
        @Override
        public void onFailed(int i, String str) {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1695363089311L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
