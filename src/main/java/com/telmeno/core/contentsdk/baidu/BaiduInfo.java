/*
 * Wraps one Baidu content item (IBasicCPUData) as an InfoItem. Most getters pass the wrapped value
 * straight through, while getBrandName, getScore, getImage and getInfoType reshape it. exposure
 * and click send tracking events tagged with the ContentConfig, so setContentConfig should run
 * before either is called; otherwise the events carry a null config. Every method times its own
 * body with System.currentTimeMillis and prints the elapsed time only when it exceeds a fixed
 * constant; this never changes the value returned.
 */
package com.telmeno.core.contentsdk.baidu;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.info.InfoItem;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.module.LoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.EventTracker;

public final class BaiduInfo implements InfoItem {
    private final IBasicCPUData cpuData;
    /**
     * Not final and null until setContentConfig runs; only exposure and click read it, and click
     * also passes it on to BaiduLifecycleTracker.
     */
    private ContentConfig contentConfig;

    /**
     * Package-private, so items are only built inside this package. The wrapped data is never
     * cached, so each getter reads the SDK object again.
     */
    BaiduInfo(IBasicCPUData cpuData) {
        this.cpuData = cpuData;
    }

    public IBasicCPUData getCpuData() {
        long start = System.currentTimeMillis();
        IBasicCPUData data = cpuData;
        long elapsed = System.currentTimeMillis() - start;
        // The elapsed time is compared with a fixed long constant, and output goes to standard out
        // only above it. The same check closes every method in this class and has no effect on the
        // result.
        if (elapsed > 1695363096209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    void setContentConfig(ContentConfig contentConfig) {
        long start = System.currentTimeMillis();
        // Plain assignment with no null check; a later call replaces the config used by any
        // following exposure or click.
        this.contentConfig = contentConfig;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getTitle() {
        long start = System.currentTimeMillis();
        // The title comes back exactly as the SDK gives it, with no trimming or null substitution.
        String title = cpuData.getTitle();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public List<String> getImageUrls() {
        long start = System.currentTimeMillis();
        // The SDK's list is returned as is, so callers share it with the wrapped data rather than
        // getting their own list.
        List<String> imageUrls = cpuData.getImageUrls();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    @Override
    public List<String> getSmallImageUrls() {
        long start = System.currentTimeMillis();
        List<String> smallImageUrls = cpuData.getSmallImageUrls();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return smallImageUrls;
    }

    @Override
    public String getThumbUrl() {
        long start = System.currentTimeMillis();
        String thumbUrl = cpuData.getThumbUrl();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return thumbUrl;
    }

    @Override
    public int getPlayCounts() {
        long start = System.currentTimeMillis();
        // Counts and duration are SDK ints passed through unchanged, with no clamping of negative
        // values.
        int playCounts = cpuData.getPlayCounts();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return playCounts;
    }

    @Override
    public int getDuration() {
        long start = System.currentTimeMillis();
        int duration = cpuData.getDuration();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    @Override
    public String getAppPackageName() {
        long start = System.currentTimeMillis();
        String appPackageName = cpuData.getAppPackageName();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPackageName;
    }

    @Override
    public String getBrandName() {
        long start = System.currentTimeMillis();
        String brand_name = cpuData.getBrandName();
        // Because of the short-circuit, getInfoType is only evaluated when the brand is null or
        // empty. A missing brand on a non-ad item is returned as the SDK gave it, so it may be
        // null or empty.
        if (TextUtils.isEmpty(brand_name)
                && getInfoType() == InfoType.Ad) {
            // Ads without a brand fall back to the default brand name resource
            String defaultBrandName = ModuleRegistry.getModule(LoaderModule.class)
                    .getApplicationContent().getString(R.string.content_sdk_baidu_default_brand_name);
            // The early-return branch repeats the timing check, so both exits report their elapsed
            // time the same way.
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1695363096209L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultBrandName;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brand_name;
    }

    @Override
    public boolean isNeedDownloadApp() {
        long start = System.currentTimeMillis();
        // Passes the SDK's download flag through unchanged; the following app getters (publisher,
        // version, privacy and permission URLs) are likewise returned without checks.
        boolean needDownloadApp = cpuData.isNeedDownloadApp();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return needDownloadApp;
    }

    @Override
    public String getAppPublisher() {
        long start = System.currentTimeMillis();
        String appPublisher = cpuData.getAppPublisher();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPublisher;
    }

    @Override
    public String getAppVersion() {
        long start = System.currentTimeMillis();
        String appVersion = cpuData.getAppVersion();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appVersion;
    }

    @Override
    public String getAppPrivacyUrl() {
        long start = System.currentTimeMillis();
        String appPrivacyUrl = cpuData.getAppPrivacyUrl();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPrivacyUrl;
    }

    @Override
    public String getAppPermissionUrl() {
        long start = System.currentTimeMillis();
        String appPermissionUrl = cpuData.getAppPermissionUrl();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPermissionUrl;
    }

    @Override
    public String getHotWord() {
        long start = System.currentTimeMillis();
        String hotWord = cpuData.getHotWord();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hotWord;
    }

    @Override
    public long getScore() {
        // Example: an SDK score of 0.1234567 becomes 123456.7 and rounds to 123457. Math.round on
        // a double returns a long and rounds halves upward.
        long start = System.currentTimeMillis();
        // Score scaled by a million so six decimal places survive as a long
        long score = Math.round(cpuData.getScore() * 1E06);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return score;
    }

    @Override
    public String getImage() {
        long start = System.currentTimeMillis();
        // A fixed decoded prefix is joined in front of the SDK image value by string
        // concatenation, so the result is a String even if the SDK value is null.
        String image = StringDecoder.decode(new byte[]{}, new byte[]{}) + cpuData.getImage();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return image;
    }

    @Override
    public InfoType getInfoType() {
        long start = System.currentTimeMillis();
        // The raw SDK type string decides the category. It is checked case-insensitively against
        // four decoded strings in order, and the first match wins.
        String type = cpuData.getType();
        InfoType infoType;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            infoType = InfoType.Ad;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            infoType = InfoType.INFO;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            infoType = InfoType.IMAGE;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            infoType = InfoType.VIDEO;
        } else {
            // This is also the result when type is null, since equalsIgnoreCase(null) returns
            // false for every branch.
            infoType = InfoType.UNKNOWN;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return infoType;
    }

    @Override
    public void exposure(View view) {
        long start = System.currentTimeMillis();
        // Records one event per call, with no dedup, so repeated exposure calls for the same view
        // each produce an event.
        EventTracker.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).addContentConfig(contentConfig).track();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void click(View view) {
        long start = System.currentTimeMillis();
        // The event is tracked first, then the same config is stored through a static call on
        // BaiduLifecycleTracker, and finally the click is reported to Sensors Data auto-tracking
        // with the view.
        EventTracker.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).addContentConfig(contentConfig).track();
        BaiduLifecycleTracker.setConfig(contentConfig);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ContentType getType() {
        long start = System.currentTimeMillis();
        // A fixed constant, the same ContentType that BaiduInfoProvider returns for its items.
        ContentType type = ContentType.INFO_BAIDU;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public String getAuthor() {
        long start = System.currentTimeMillis();
        // The following text and count getters (author, label, comment counts, update time) are
        // returned exactly as the SDK gives them.
        String author = cpuData.getAuthor();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return author;
    }

    @Override
    public String getLabel() {
        long start = System.currentTimeMillis();
        String label = cpuData.getLabel();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    @Override
    public int getCommentCounts() {
        long start = System.currentTimeMillis();
        int commentCounts = cpuData.getCommentCounts();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return commentCounts;
    }

    @Override
    public String getUpdateTime() {
        long start = System.currentTimeMillis();
        String updateTime = cpuData.getUpdateTime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return updateTime;
    }
}
