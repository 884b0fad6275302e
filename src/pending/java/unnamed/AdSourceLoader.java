/*
 * Wraps an AdSource looked up by position id and decides whether to start loading it. load walks a
 * chain of guards: a null context, a missing ad core, a missing or excluded source, or a loader
 * entry below the threshold each end the call early; otherwise it marks the loader loaded and
 * initializes the source unless it is already ready. isLoaded combines that flag with the source's
 * readiness, and handleError can clear it. The chained setters must run before load to take
 * effect.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * 广告源加载器
 * 对AdSource做了一层封装
 * 职责如下：
 * 1. 支持设置阈值，控制广告加载
 * 2. 管理广告加载的状态
 */
public final class AdSourceLoader {
    /**
     * Fixed at construction; every lookup and log line in load uses it.
     */
    private final String positionId;
    /**
     * Set true only after load passes all guards; cleared by handleError when the code is empty.
     */
    private boolean loaded;
    /**
     * Defaults to Integer.MIN_VALUE so that no int value compares below it, and the threshold
     * check cannot stop a load until setThreshold is called.
     */
    private int threshold = Integer.MIN_VALUE;
    /**
     * Null until load reaches the lookup; stays null if the lookup finds nothing.
     */
    private AdSource adSource;
    private String extra;

    /**
     * Package-private; AdSourceLoaderFactory.create is the public way in.
     */
    AdSourceLoader(String positionId) {
        this.positionId = positionId;
        this.loaded = false;
    }

    public AdSourceLoader setThreshold(int threshold) {
        long start = System.currentTimeMillis();
        this.threshold = threshold;
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096194L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public AdSourceLoader setExtra(String extra) {
        long start = System.currentTimeMillis();
        this.extra = extra;
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096194L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public void load(Context context) {
        long start = System.currentTimeMillis();
        // The ad core is fetched before the context check, so that call happens even when context
        // is null.
        final com.telmeno.core.adcore.core.i adCore = com.telmeno.core.adcore.core.j.b();
        // A null context returns without logging and leaves loaded and adSource as they were.
        if (context == null) {
            long end = System.currentTimeMillis();
            long costTime = end - start;
            if (costTime > 1695363096194L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (adCore == null) {
            com.telmeno.core.contentsdk.base.d.e(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            long costTime = end - start;
            if (costTime > 1695363096194L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdSourceCache.init(context);
        adSource = com.telmeno.core.adcore.core.n.a(adCore).a(positionId);
        if (adSource == null) {
            com.telmeno.core.contentsdk.base.d.e(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            long costTime = end - start;
            if (costTime > 1695363096194L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 这两类广告源不加载，只提示错误
        if (adSource instanceof com.telmeno.core.adcore.ad.source.a || adSource instanceof com.telmeno.core.adcore.ad.source.b) {
            com.telmeno.core.contentsdk.base.d.e(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            long costTime = end - start;
            if (costTime > 1695363096194L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        com.telmeno.core.adcore.ad.loader.u.a loaderEntry = com.telmeno.core.adcore.ad.loader.u.b(positionId);
        // Example: with threshold 3 and loaderEntry.b() returning 2, load logs and stops; with b()
        // at 3 or more, or no entry at all, it continues.
        if (loaderEntry != null && loaderEntry.b() < threshold) {
            com.telmeno.core.contentsdk.base.d.e(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
            long end = System.currentTimeMillis();
            long costTime = end - start;
            if (costTime > 1695363096194L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // loaded is set before the readiness check, so an already-ready source counts as loaded
        // without another init.
        loaded = true;
        if (adSource.isReady()) {
            long end = System.currentTimeMillis();
            long costTime = end - start;
            if (costTime > 1695363096194L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        adSource.init(context, adCore);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096194L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isLoaded() {
        long start = System.currentTimeMillis();
        // All three must hold: a source rejected by the type or threshold guard on its first load
        // reports false even if ready, since loaded was never set.
        boolean ready = loaded && adSource != null && adSource.isReady();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096194L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    public void handleError(String code, String message) {
        long start = System.currentTimeMillis();
        // Only an empty or null code is logged and clears loaded; any non-empty code is ignored
        // entirely.
        if (TextUtils.isEmpty(code)) {
            com.telmeno.core.contentsdk.base.d.e(message);
            loaded = false;
        }
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1695363096194L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
