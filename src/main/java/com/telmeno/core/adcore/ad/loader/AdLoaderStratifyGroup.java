package com.telmeno.core.adcore.ad.loader;

import java.util.List;

/** The loaders of one position in their order: each failure moves to the next; after the last the group fails. */
public class AdLoaderStratifyGroup {
    /** Hears that every loader of the group failed. */
    public interface FailListener {
        void onAllFailed(String message);
    }

    private final List<AdLoader> loaders;
    private final FailListener failListener;
    private boolean finished;

    public AdLoaderStratifyGroup(List<AdLoader> loaders, FailListener failListener) {
        this.loaders = loaders;
        this.failListener = failListener;
        for (AdLoader loader : loaders) {
            loader.setParentAdLoaderStratifyGroup(this);
        }
    }

    public void load() {
        if (loaders.isEmpty()) {
            finish(null);
        } else {
            loaders.get(0).load();
        }
    }

    void loadNext(AdLoader failed) {
        if (finished) {
            return;
        }
        int next = loaders.indexOf(failed) + 1;
        if (next > 0 && next < loaders.size()) {
            loaders.get(next).load();
        } else {
            finish(failed.getStatisticsAdBean().getAdError());
        }
    }

    private void finish(String message) {
        finished = true;
        failListener.onAllFailed(message);
    }

    public boolean isFinished() {
        return finished;
    }
}
