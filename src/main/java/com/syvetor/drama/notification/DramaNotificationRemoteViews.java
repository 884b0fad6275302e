/*
 * Custom notification layout that binds one drama's title, subtitle and cover. The constructor
 * wires the close button to a broadcast and resolves the cover sizes once. fillContent picks the
 * primary progress, else the secondary one, else the first related drama loaded asynchronously,
 * and passes it to bindDrama, which sets the texts, reports the bound values and starts a Glide
 * cover load. The callback gets true once the texts are set and again when the cover arrives, or
 * false when no drama is found.
 */
package com.syvetor.drama.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.RomUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaProgress;
import com.syvetor.drama.util.DimensionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.Callback2;
import unnamed.EventReporter;

/**
 * 短剧通知栏布局
 */
public class DramaNotificationRemoteViews extends IDramaNotificationRemoteViews {
    static final String remoteTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final Context context;
    private final int coverWidth;
    private final int coverHeight;
    private final int cornerRadius;
    /**
     * Boxed so that null means not checked yet; RomUtils is asked once per instance.
     */
    private Boolean isXiaomi;

    public DramaNotificationRemoteViews(Context context) {
        super(context.getPackageName(), R.layout.gz_drama_notification_view);
        this.context = context;
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Close-button broadcast; request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent
        // across instances.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(R.id.close, pendingIntent);
        // Resolved once here and reused by every cover request and its rounded-corner transform.
        cornerRadius = DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_5);
        coverWidth = DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_55);
        coverHeight = DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_72);
    }


    @Override
    public void fillContent(Callback2<Boolean> done) {
        // Order of preference: primary progress first, bound with focus set to true; then
        // secondary; then related dramas.
        DramaProgress curPrimary = DramaDataCenter.Companion.getInstance().getPrimaryCallback();
        if (curPrimary == null) {
            DramaProgress curSecondary = DramaDataCenter.Companion.getInstance().getSecondaryCallback();
            if (curSecondary != null) {
                bindDrama(curSecondary, false, done);
                return;
            }

            // Only the first element is used; a null or empty list, or a null first element,
            // reports false through done.
            DramaDataCenter.Companion.getInstance().loadRelatedDramas(dramaProgresses -> {
                if (dramaProgresses != null && !dramaProgresses.isEmpty()) {
                    DramaProgress dramaProgress = dramaProgresses.get(0);
                    if (dramaProgress != null) {
                        bindDrama(dramaProgress, false, done);
                        return null;
                    }
                }
                done.accept(false);
                return null;
            });
        } else {
            bindDrama(curPrimary, true, done);
        }
    }

    private void bindDrama(DramaProgress dramaProgress, boolean focus, Callback2<Boolean> done) {
        // Lazy check, so the ROM lookup happens on the first bind rather than in the constructor.
        if (isXiaomi == null) {
            isXiaomi = RomUtils.isXiaomi();
        }
        if (isXiaomi) {
            // On Xiaomi ROMs both padding views get the int value 8 through the named setter.
            setInt(R.id.l_padding,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
            setInt(R.id.r_padding,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
        }
        // The title must not be null, since its length is read right after.
        title = dramaProgress.getDramaTitle();
        String showTitle = title;
        // For example, a 10-character title shows its first 8 characters plus the suffix, while an
        // 8-character title is shown whole.
        if (title.length() > 8) {
            showTitle = title.substring(0, 8) + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        setTextViewText(R.id.title, showTitle);
        // focus is true only for the primary progress, which gets a fixed subtitle; other dramas
        // get a subtitle built around their total episode count.
        if (focus) {
            subTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
            setTextViewText(R.id.sub_title, subTitle);
        } else {
            subTitle = StringDecoder.decode(new byte[]{}, new byte[]{}) + dramaProgress.getTotalCount() + StringDecoder.decode(new byte[]{}, new byte[]{});
            setTextViewText(R.id.sub_title, subTitle);
        }
        // Kept in the base-class field so the close receiver can report it later.
        subject = dramaProgress.localNote;
        // Called before the cover loads so the notification is posted with its texts at once;
        // onResourceReady calls done again to re-post with the cover.
        done.accept(true);
        // Source type 1 takes the cover from dpDrama and any other type from ksDrama's video; a
        // missing object gives an empty URL.
        String coverUrl = dramaProgress.dramaSourceType == 1
                ? dramaProgress.dpDrama != null ? dramaProgress.dpDrama.coverImage : ""
                : dramaProgress.ksDrama != null && dramaProgress.ksDrama.video != null ? dramaProgress.ksDrama.video.coverUrl : "";
        try {
            // Clears the previous drama's cover so it is not shown next to the new texts if this
            // load fails; any exception is ignored.
            setImageViewBitmap(R.id.drama_cover, null);
        } catch (Exception ignore) {
        }
        Glide.with(AppContextHolder.getApplication()).asBitmap()
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false leaves the failure to Glide; done is not called, so the
                        // text-only notification stays up.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Sets the loaded bitmap on the layout before done re-posts the
                        // notification.
                        setImageViewBitmap(R.id.drama_cover, resource);
                        done.accept(true);
                        // Returning false lets Glide go on with its normal handling of the result.
                        return false;
                    }
                })
                .optionalTransform(new CenterCropRoundedTransformation(cornerRadius))
                .load(coverUrl)
                .submit(coverWidth, coverHeight);
        // Reports the values just bound, after the cover load has started.
        EventReporter.reportEventOne(title, subTitle, subject);
    }
}
