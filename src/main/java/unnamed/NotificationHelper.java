/*
 * Builds and posts Android notifications through one shared NotificationManager, and reports each
 * post made here to PushAutoTrackHelper. On Android O and later, each posting path first creates
 * or recreates a high-importance channel keyed by the pair's first string and sets it on the
 * builder before build(). showNotification picks the title and content, fills placeholders in any
 * replacement texts, and then posts either a standard notification or a RemoteViews layout. A
 * layout with an image slot is posted only after Glide delivers the bitmap or fails. To choose
 * text colors, it inflates the system's default notification layout and measures how far its title
 * color is from black.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.basis.R;
import com.syvetor.basis.utils.AppConfig;
import com.syvetor.basis.utils.SystemUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper {

    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * partly constructed helper.
     */
    private static volatile NotificationHelper instance;

    private final NotificationManager notificationManager;
    /**
     * Style codes passed to showNotification: 1 and 2 pick the custom layout with a right or left
     * image when replacement texts are given, and 3 drops the large icon. They must stay final
     * constants, because the switch in showCustomNotification uses them as case labels.
     */
    private final int styleRight = 1;
    private final int styleCenter = 3;
    private final int styleLeft = 2;

    /**
     * Compared with noticeSoundId in getSoundUri to pick one of two bundled sounds.
     */
    private final String defaultChannelId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String goldChannelId = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Tokens in replacement texts: placeholder is replaced by the app channel string, and
     * placeholderTag by a fixed tag.
     */
    private final String placeholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String placeholderTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The context is used only to look up the system service and is not kept.
     */
    private NotificationHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only the context from the first call is used; contexts passed on later calls are ignored.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Creates the channel with stream true and showNotify false.
     */
    public void createChannel(StringPair2 channelPair) {
        ensureChannel(channelPair, true, false);
    }

    /**
     * Posts with a null tag, so only the id identifies the notification.
     */
    public void notify(int id, StringPair2 channelPair,
                       Notification.Builder builder, boolean stream, boolean showNotify) {
        notifyWithChannel(null, id, channelPair, builder, stream, showNotify);
    }

    /**
     * setChannelId must happen before build(), or an O+ notification carries no channel. Posting
     * again with the same tag and id replaces the earlier notification.
     */
    public void notifyWithChannel(String tag, int id, StringPair2 channelPair, Notification.Builder builder, boolean stream, boolean showNotify) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ensureChannel(channelPair, stream, showNotify);
            builder.setChannelId(channelPair.first);
        }

        Notification notification = builder.build();
        notificationManager.notify(tag, id, notification);
        PushAutoTrackHelper.onNotify(notificationManager, tag, id, notification);
    }

    /**
     * The manager can be null if the system service lookup returned nothing, so both cancel
     * methods guard against it.
     */
    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    public void cancel(String tag, int id) {
        if (notificationManager != null) {
            notificationManager.cancel(tag, id);
        }
    }

    /**
     * Both branches build the same channel; the only difference is the delete beforehand.
     * configureChannel receives showNotify as its stream flag.
     */
    public void ensureChannel(StringPair2 channelPair, boolean stream, boolean showNotify) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                return;
            }
            String id = channelPair.first;
            String name = channelPair.second;
            // An existing channel is recreated so that its sound settings are applied again
            if (notificationManager.getNotificationChannel(id) == null) {
                NotificationChannel notifyChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
                configureChannel(showNotify, notifyChannel);
                notificationManager.createNotificationChannel(notifyChannel);
            } else {
                notificationManager.deleteNotificationChannel(id);
                NotificationChannel notifyChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
                configureChannel(showNotify, notifyChannel);
                notificationManager.createNotificationChannel(notifyChannel);
            }
        }
    }

    /**
     * A true flag makes the channel silent: no sound, with lights and vibration off. A false flag
     * gives the default notification sound and enables lights and vibration. Both branches set an
     * empty vibration pattern.
     */
    private void configureChannel(boolean stream, NotificationChannel notifyChannel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (stream) {
                notifyChannel.setSound(null, null);
                notifyChannel.setVibrationPattern(new long[]{});
            } else {
                notifyChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                notifyChannel.setVibrationPattern(new long[]{});
            }
            notifyChannel.enableLights(!stream);
            notifyChannel.enableVibration(!stream);
        }
    }

    /**
     * Replacement texts are used only when both are non-empty; otherwise the plain title and
     * content always take the standard layout, whatever the style.
     */
    public void showNotification(Context context, StringPair2 channelPair, int notifyId,
                                 PendingIntent intent, String title, String content,
                                 String titleReplace, String contentReplace, int style, String imgUrl, String noticeSoundId) {

        // Null when the sound id matches neither known id. The builder and channel then get no
        // custom sound.
        Uri audioUri = getSoundUri(context, noticeSoundId);

        if (!TextUtils.isEmpty(titleReplace) && !TextUtils.isEmpty(contentReplace)) {
            title = titleReplace;
            content = contentReplace;

            // The app's configured channel, when non-empty, overrides the default channel string.
            String channelStr = StringDecoder.decode(new byte[]{}, new byte[]{});
            String channel = AppConfig.getInstance().getChannel();
            if (!TextUtils.isEmpty(channel)) {
                channelStr = channel;
            }
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

            // Fill the placeholders in the replacement texts
            if (titleReplace.contains(placeholder)) {
                title = titleReplace.replace(placeholder, channelStr);
            }
            // This checks title rather than titleReplace, so the tag is replaced after the channel
            // token. Example: a titleReplace holding both tokens ends up with both filled.
            if (title.contains(placeholderTag)) {
                title = title.replace(placeholderTag, tag);
            }
            if (contentReplace.contains(placeholder)) {
                content = contentReplace.replace(placeholder, channelStr);
            }
            if (content.contains(placeholderTag)) {
                content = content.replace(placeholderTag, tag);
            }

            // Only styles 1 and 2 with replacement texts use the custom layout; style 3 and any
            // other value fall through to the standard notification.
            if (style == styleRight || style == styleLeft) {
                showCustomNotification(context, channelPair, notifyId, intent, title, content, style, imgUrl, audioUri);
                return;
            }
        }
        Notification.Builder builder = buildBuilder(context, intent, audioUri);

        // Title and content are parsed as HTML, so markup in them is rendered, not shown
        // literally.
        builder.setContentTitle(Html.fromHtml(title));
        builder.setContentText(Html.fromHtml(content));
        if (style != styleCenter) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon));
        }

        // Looked up again from the given context; it shadows the field.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        applyChannel(channelPair, audioUri, builder, notificationManager);

        Notification notification = builder.build();
        // Assigning flags replaces the whole bitmask set by the builder. ROM type 5 also gets the
        // ongoing flag, and every other ROM gets only auto-cancel.
        if (SystemUtils.getRomType() == 5) {
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        notificationManager.notify(notifyId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notifyId, notification);
    }

    private void showCustomNotification(final Context context, StringPair2 channelPair, final int notifyId, PendingIntent intent,
                                        String title, String content, int style, final String imgUrl, Uri audioUri) {
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);

        // Final so that the Glide listener can capture it; 0 means the layout has no image slot to
        // fill.
        final int iconResId;

        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(content));

        // Style 1 shows only the right image view, style 2 only the left one, and any other value
        // hides both.
        switch (style) {
            case styleRight:
                iconResId = R.id.iv_right;
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.VISIBLE);

                break;
            case styleLeft:
                iconResId = R.id.iv_left;

                remoteViews.setViewVisibility(R.id.iv_left, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            default:
                iconResId = 0;

                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
        }

        // Title and content colors are overridden only when the system's notification text is
        // light. Any failure while measuring it is caught, so the notification is still posted.
        try {
            if (isDarkTheme(context)) {
                remoteViews.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                remoteViews.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Notification.Builder builder = buildBuilder(context, intent, audioUri);

        builder.setContent(remoteViews);

        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        applyChannel(channelPair, audioUri, builder, notificationManager);

        final Notification notification = builder.build();
        // Always ongoing plus auto-cancel, replacing whatever flags the builder set.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;

        // With no image slot or no URL, the notification is posted at once and no Glide load is
        // started.
        if (iconResId == 0 || TextUtils.isEmpty(imgUrl)) {
            if (notificationManager != null) {
                notificationManager.notify(notifyId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, notifyId, notification);
            }
            return;
        }

        // The notification is posted once the image has loaded or failed to load
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The bitmap is written into remoteViews, and then the already built notification
                // is posted.
                Glide.with(context.getApplicationContext())
                        .asBitmap().load(imgUrl).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                                Target<Bitmap> target, boolean isFirstResource) {

                        if (notificationManager != null) {
                            notificationManager.notify(notifyId, notification);
                            PushAutoTrackHelper.onNotify(notificationManager, notifyId, notification);
                        }
                        // Returning false leaves Glide's normal failure handling in place after
                        // the plain notification is posted.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object model,
                                                   Target<Bitmap> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        remoteViews.setImageViewBitmap(iconResId, bitmap);

                        if (notificationManager != null) {
                            notificationManager.notify(notifyId, notification);
                            PushAutoTrackHelper.onNotify(notificationManager, notifyId, notification);
                        }
                        // Returning true marks the bitmap as handled here, so Glide does not pass
                        // it on to the target.
                        return true;
                    }
                }).submit();
            }
        });
    }


    /**
     * The dark-mode flag picks the small icon: the colored icon in dark mode, the white one
     * otherwise. Sound and max priority are set on the builder; on O and later the channel
     * settings govern these instead.
     */
    private Notification.Builder buildBuilder(Context context, PendingIntent intent, Uri audioUri) {
        Notification.Builder builder;
        int smallIcon = SystemUtils.isDarkMode() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;

        builder = new Notification.Builder(context)
                .setSmallIcon(smallIcon)
                .setSound(audioUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(intent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }

        return builder;
    }

    /**
     * A new channel object is created on each call without a delete. Android only updates limited
     * fields of an existing channel, so its sound stays as first created.
     */
    private void applyChannel(StringPair2 channelPair, Uri audioUri, Notification.Builder builder, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = channelPair.first;
            String name = channelPair.second;
            NotificationChannel notifyChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            applySound(audioUri, notifyChannel);
            notificationManager.createNotificationChannel(notifyChannel);
            builder.setChannelId(channelPair.first);
        }
    }

    /**
     * A null URI leaves the channel with its default sound.
     */
    private void applySound(Uri audioUri, NotificationChannel notifyChannel) {
        if (audioUri == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notifyChannel.setSound(audioUri, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
        }
    }

    // Maps a sound id to a bundled raw sound resource, or null if unknown
    private Uri getSoundUri(Context context, String noticeSoundId) {
        Uri audioUri = null;
        // noticeSoundId must not be null, because equals is called on it. The URI joins a prefix,
        // the package name, a separator and the numeric raw resource id.
        if (noticeSoundId.equals(defaultChannelId)) {
            audioUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + R.raw.notify_iphone);
        } else if (noticeSoundId.equals(goldChannelId)) {
            audioUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + R.raw.notify_gold);
        }
        return audioUri;
    }

    // The system notification text is light when it is not close to black
    private boolean isDarkTheme(Context context) {
        return !isColorSimilar(Color.BLACK, getTitleTextColor(context));
    }

    /**
     * An empty notification is built only to find the system's default content layout. On N and
     * later that layout comes from createContentView; earlier releases read it from the built
     * notification's contentView.
     */
    private int getTitleTextColor(Context context) {
        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = builder.build();
        int layoutId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            RemoteViews contentView = builder.createContentView();
            layoutId = contentView.getLayoutId();
        } else {
            layoutId = notification.contentView.getLayoutId();
        }
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        // The platform title view gives the color directly; layouts without it fall back to
        // scanning all text views.
        if (viewGroup.findViewById(android.R.id.title) != null) {
            return ((TextView) viewGroup.findViewById(android.R.id.title)).getCurrentTextColor();
        }
        return findTextColor(viewGroup);
    }

    // Compares two colors by their RGB distance, ignoring alpha
    private boolean isColorSimilar(int color1, int color2) {
        // The threshold is 180. Example: black against white gives sqrt(3·255²) ≈ 441.7, so they
        // are not similar and isDarkTheme is true; black against 0x333333 gives sqrt(3·51²) ≈
        // 88.3, so they are similar.
        int d = 180;
        int simpleColor1 = 0xff000000 | color1;
        int simpleColor2 = 0xff000000 | color2;
        int diffRed = Color.red(simpleColor1) - Color.red(simpleColor2);
        int diffGreen = Color.green(simpleColor1) - Color.green(simpleColor2);
        int diffBlue = Color.blue(simpleColor1) - Color.blue(simpleColor2);
        double distance = Math.sqrt(diffRed * diffRed + diffGreen * diffGreen + diffBlue * diffBlue);
        return distance < d;
    }

    // Breadth-first search for the last non-white text color in the layout
    private int findTextColor(ViewGroup viewGroup) {
        // Used as a FIFO queue: nested groups are appended, and the head is removed after its
        // children are scanned. remove(vg) drops the first match, which is the head.
        LinkedList<ViewGroup> linkedList = new LinkedList<>();
        linkedList.add(viewGroup);
        int textColor = 0;
        while (linkedList.size() > 0) {
            ViewGroup vg = linkedList.getFirst();
            for (int i = 0; i < vg.getChildCount(); i++) {
                if (vg.getChildAt(i) instanceof ViewGroup) {
                    linkedList.add((ViewGroup) vg.getChildAt(i));
                } else if (vg.getChildAt(i) instanceof TextView) {
                    // Later non-white text views overwrite earlier ones, so the last one in
                    // breadth-first order wins. If none is found, 0 is returned; isColorSimilar
                    // treats it as opaque black, so isDarkTheme is false.
                    if (((TextView) vg.getChildAt(i)).getCurrentTextColor() != 0xffffffff) {
                        textColor = ((TextView) vg.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            linkedList.remove(vg);
        }
        return textColor;
    }
}
