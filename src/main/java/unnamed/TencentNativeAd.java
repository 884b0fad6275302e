/*
 * Wraps a NativeUnifiedADData and answers the holder's getters directly from it: title,
 * description, icon, images and button text. Pattern type 2 counts as video, and the source type
 * and position given at construction are returned unchanged. Layout id, source, logo and view give
 * 0 or null.
 */
package unnamed;

import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

/** Holds a GDT self-rendered ad for the render templates. */
public class TencentNativeAd extends AbstractAdHolder<NativeUnifiedADData> {

    /**
     * Compared with getAdPatternType in isVideo; every other pattern type counts as not video.
     */
    private static final int PATTERN_TYPE_VIDEO = 2;

    private final String sourceType;
    private final String positionId;

    public TencentNativeAd(NativeUnifiedADData adData, String sceneAdId, String sourceType, String positionId, IAdListener listener) {
        // The same as the longer constructor, with a null VideoOption.
        this(adData, null, sceneAdId, sourceType, positionId, listener);
    }

    public TencentNativeAd(NativeUnifiedADData adData, VideoOption videoOption, String sceneAdId, String sourceType, String positionId, IAdListener listener) {
        // The ad data and listener go to the base holder, which exposes the data to the getters as
        // adData.
        super(adData, listener);
        this.sourceType = sourceType;
        this.positionId = positionId;
    }

    @Override
    public void onInit() {
    }

    @Override
    public String getTitle() {
        return adData.getTitle();
    }

    @Override
    public String getDescription() {
        return adData.getDesc();
    }

    @Override
    public String getIconUrl() {
        return adData.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        return adData.getImgList();
    }

    @Override
    public String getButtonText() {
        return adData.getButtonText();
    }

    @Override
    public boolean isVideo() {
        return adData.getAdPatternType() == PATTERN_TYPE_VIDEO;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public String getAdSource() {
        return null;
    }

    @Override
    public String getAdLogo() {
        return null;
    }

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public String getAdType() {
        return sourceType;
    }

    @Override
    public String getAdPosition() {
        return positionId;
    }
}
