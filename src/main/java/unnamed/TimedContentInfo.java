/*
 * Wraps another InfoItem so it can also be handled as an AdItem, forwarding every InfoItem method
 * to the wrapped object and returning its result unchanged. Each forwarded call is bracketed by
 * wall-clock timing, and a message with the elapsed milliseconds is printed only when that time
 * exceeds a fixed threshold. Clicks are the one place with extra behaviour: after forwarding, the
 * click is also reported to the SensorsData auto-track helper.
 */
package unnamed;

import android.view.View;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.info.InfoItem;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class TimedContentInfo implements AdItem, InfoItem {
    /**
     * Never reassigned, and every method dereferences it, so a null passed to the constructor
     * surfaces as a NullPointerException on the first call rather than at construction.
     */
    private final InfoItem delegate;

    public TimedContentInfo(InfoItem contentInfo) {
        this.delegate = contentInfo;
    }

    /**
     * Returns the delegate's InfoType as is; the measured interval covers only the delegated call.
     */
    @Override
    public InfoType getInfoType() {
        final long start = System.currentTimeMillis();
        InfoType result = delegate.getInfoType();
        // System.currentTimeMillis follows the wall clock, so a clock change during the call can
        // make the measured duration wrong or negative.
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Forwards exposure reporting without any extra tracking, unlike click.
     */
    @Override
    public void exposure(View view) {
        final long start = System.currentTimeMillis();
        delegate.exposure(view);
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void click(View view) {
        final long start = System.currentTimeMillis();
        // The delegate runs first and tracking second: if the delegate's click throws,
        // trackViewOnClick is skipped and no timing message is printed.
        delegate.click(view);
        // Reports the same view to the SensorsData helper, so the timed interval includes both the
        // delegate's click handling and this tracking call.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The content type comes straight from the delegate; this wrapper applies no mapping of its
     * own.
     */
    @Override
    public ContentType getType() {
        final long start = System.currentTimeMillis();
        ContentType result = delegate.getType();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The title is passed through without trimming or a default, so whatever the delegate returns,
     * including null, reaches callers.
     */
    @Override
    public String getTitle() {
        final long start = System.currentTimeMillis();
        String result = delegate.getTitle();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The thumbnail URL passes through without the wrapper checking its format.
     */
    @Override
    public String getThumbUrl() {
        final long start = System.currentTimeMillis();
        String result = delegate.getThumbUrl();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Forwarded verbatim from the delegate; no lookup against installed packages happens here.
     */
    @Override
    public String getAppPackageName() {
        final long start = System.currentTimeMillis();
        String result = delegate.getAppPackageName();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The play count is returned as the delegate's int with no clamping, so any value, negative
     * included, is passed on.
     */
    @Override
    public int getPlayCounts() {
        final long start = System.currentTimeMillis();
        int result = delegate.getPlayCounts();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The brand name is forwarded as is.
     */
    @Override
    public String getBrandName() {
        final long start = System.currentTimeMillis();
        String result = delegate.getBrandName();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Passes the delegate's list object through without copying, so callers and the delegate share
     * whatever list the delegate hands out.
     */
    @Override
    public List<String> getImageUrls() {
        final long start = System.currentTimeMillis();
        List<String> result = delegate.getImageUrls();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The same pass-through as getImageUrls, applied to the small image list.
     */
    @Override
    public List<String> getSmallImageUrls() {
        final long start = System.currentTimeMillis();
        List<String> result = delegate.getSmallImageUrls();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The publisher string is forwarded without change.
     */
    @Override
    public String getAppPublisher() {
        final long start = System.currentTimeMillis();
        String result = delegate.getAppPublisher();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The delegate's duration value is unrelated to the local variable of the same name, which
     * holds only this call's elapsed milliseconds.
     */
    @Override
    public int getDuration() {
        final long start = System.currentTimeMillis();
        int result = delegate.getDuration();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The comment count is forwarded as the delegate's int.
     */
    @Override
    public int getCommentCounts() {
        final long start = System.currentTimeMillis();
        int result = delegate.getCommentCounts();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The version string is forwarded; no parsing or comparison is done here.
     */
    @Override
    public String getAppVersion() {
        final long start = System.currentTimeMillis();
        String result = delegate.getAppVersion();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The privacy URL is forwarded as returned by the delegate.
     */
    @Override
    public String getAppPrivacyUrl() {
        final long start = System.currentTimeMillis();
        String result = delegate.getAppPrivacyUrl();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The download flag comes from the delegate; this wrapper never overrides it.
     */
    @Override
    public boolean isNeedDownloadApp() {
        final long start = System.currentTimeMillis();
        boolean result = delegate.isNeedDownloadApp();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The permission URL is forwarded unchanged.
     */
    @Override
    public String getAppPermissionUrl() {
        final long start = System.currentTimeMillis();
        String result = delegate.getAppPermissionUrl();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The hot word is forwarded unchanged.
     */
    @Override
    public String getHotWord() {
        final long start = System.currentTimeMillis();
        String result = delegate.getHotWord();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * A single image string, separate from the lists returned by getImageUrls and
     * getSmallImageUrls, forwarded unchanged.
     */
    @Override
    public String getImage() {
        final long start = System.currentTimeMillis();
        String result = delegate.getImage();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The author is forwarded unchanged.
     */
    @Override
    public String getAuthor() {
        final long start = System.currentTimeMillis();
        String result = delegate.getAuthor();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The label is forwarded unchanged.
     */
    @Override
    public String getLabel() {
        final long start = System.currentTimeMillis();
        String result = delegate.getLabel();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The update time is passed on as the delegate's string, not parsed into a date.
     */
    @Override
    public String getUpdateTime() {
        final long start = System.currentTimeMillis();
        String result = delegate.getUpdateTime();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The score is a long here, unlike the int counts, and is forwarded without conversion.
     */
    @Override
    public long getScore() {
        final long start = System.currentTimeMillis();
        long result = delegate.getScore();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
