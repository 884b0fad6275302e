/*
 * Holds one ad's image URLs, display condition and action URL as fastjson maps them from JSON, and
 * can warm Glide's cache for the three images. preload2 queues the work on the main thread, where
 * preloadImages starts three Glide preloads.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.syvetor.basis.utils.AppContextHolder;

public class AdBean {
    @JSONField(name = "img")
    public String imageUrl;
    @JSONField(name = "subImg")
    public String subImageUrl;
    @JSONField(name = "movieImg")
    public String movieImageUrl;
    @JSONField(name = "erlouImgDispalyCondition")
    public int erlouImgDisplayCondition;
    @JSONField(name = "action")
    public String actionUrl;

    public void preload2() {
        // runOnUiThread with one argument always queues, so the preloads start after the caller's
        // current main-thread work, even when called on the main thread.
        ThreadUtils2.runOnUiThread(() -> preloadImages());
    }

    private void preloadImages() {
        // DiskCacheStrategy.DATA keeps the downloaded source on disk, so later loads at other
        // sizes or transforms decode from disk without fetching again.
        RequestOptions requestOptions = new RequestOptions()
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(AppContextHolder.getContext()).load(imageUrl).apply(requestOptions).preload();
        Glide.with(AppContextHolder.getContext()).load(subImageUrl).apply(requestOptions).preload();
        Glide.with(AppContextHolder.getContext()).load(movieImageUrl).apply(requestOptions).preload();

    }

    /**
     * Declares no members beyond what ValueHolder gives it.
     */
    public static class AdItem extends ValueHolder {
    }
}
