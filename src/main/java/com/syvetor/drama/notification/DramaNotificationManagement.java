/*
 * Keeps one app-wide drama notification with a custom layout. getInstance supplies the singleton,
 * and init registers a broadcast receiver, builds one shared Notification.Builder whose content
 * intent opens NotificationPolytechnicActivity, attaches the remote views and ensures two
 * channels. Each notify path calls init, asks the remote views to fill themselves, and on every
 * ready callback posts the same tag and id on either the silent or the sound channel. The observe
 * methods request the drama source type from DramaDataCenter, then notify or cancel only when the
 * type is not 2 and the user id is not valid.
 */
package com.syvetor.drama.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.syvetor.basis.utils.AppConfig;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.NotificationUtils;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.util.DramaConfig;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import kotlin.Unit;

import unnamed.Callback2;
import unnamed.AppConstants;
import unnamed.NotificationHelper;
import unnamed.EventReporter;
import unnamed.StringPair2;

/**
 * 短剧通知栏管理
 */
public class DramaNotificationManagement {

    /**
     * Action of the content intent and one of the two actions the receiver is registered for;
     * onReceive itself only acts on the other action.
     */
    public static final String ACTION_OPEN_DRAMA = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Limit for showCount; once the count is above it, the next notify call rebuilds the remote
     * views before filling them.
     */
    private static final int MAX_SHOW_COUNT = 10;
    /**
     * Channel id that isNotificationActive accepts on API 26 and later; ALT_CHANNEL_ID is accepted
     * as well.
     */
    private static final String CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESERVED_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ALT_CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESERVED_LABEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Tag shared by every post, cancel and lookup, so all paths address the same single
     * notification.
     */
    private static final String NOTIFICATION_TAG = AppConstants.PRODUCT_ID;
    public static String extraName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Derived from the product id; for example a product id of "123" gives 100123, and a
     * non-numeric product id makes parseInt throw while the class initializes.
     */
    private static final int NOTIFICATION_ID = Integer.parseInt(NOTIFICATION_TAG) + 100000;
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private volatile static DramaNotificationManagement instance;
    /**
     * Channel pair used by notifyWithVibrate; soundChannel below is used by notifyWithSound.
     */
    private final StringPair2 silentChannel = new StringPair2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    private final StringPair2 soundChannel = new StringPair2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Replaced each time setupContent runs; the receiver reads it through getRemoteViews to report
     * what was shown.
     */
    private IDramaNotificationRemoteViews remoteViews;
    /**
     * One builder is reused for every post, so each path sets sound and vibration itself;
     * otherwise settings from the previous post would carry over.
     */
    private Notification.Builder builder;
    /**
     * Counts ready callbacks, not notify calls; the remote views can call back more than once for
     * one post.
     */
    private int showCount;

    private boolean initialized = false;

    private DramaNotificationManagement() {

    }

    /**
     * Guarded by initialized, so the notify paths can call it on every show and only the first
     * call does the setup.
     */
    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        RouterBroadcastReceiver routerBroadcastReceiver = new RouterBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_OPEN_DRAMA);
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppContextHolder.getApplication().registerReceiver(routerBroadcastReceiver, intentFilter);

        // 创建一个意图对象
        Intent intent = new Intent(ACTION_OPEN_DRAMA);
        intent.setClass(AppContextHolder.getApplication(), NotificationPolytechnicActivity.class);

        // 创建一个PendingIntent对象
        Application application = AppContextHolder.getApplication();
        // The analytics hook calls bracket PendingIntent.getActivity so the tracking SDK sees both
        // the intent and the result; request code 0 with FLAG_UPDATE_CURRENT means a repeated
        // request reuses one PendingIntent with updated extras.
        PushAutoTrackHelper.hookIntentGetActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        //带有自定义布局的通知
        builder = new Notification.Builder(AppContextHolder.getApplication())
                .setDefaults(8)
                .setSmallIcon(R.drawable.business_app_icon_small)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(false)
                .setPriority(Notification.PRIORITY_HIGH)
                .setCategory(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setOngoing(false)
                .setDefaults(16)
                .setContentIntent(pendingIntent);
        // setupContent writes into builder, so it must run after the builder chain above.
        setupContent();

        // 确保通知渠道初始化，静音展示
        NotificationHelper.getInstance(AppContextHolder.getApplication()).ensureChannel(silentChannel, true, true);
        // 确保通知渠道初始化，有声音有震动展示
        NotificationHelper.getInstance(AppContextHolder.getApplication()).ensureChannel(soundChannel, true, false);
    }

    /**
     * The unsynchronized read avoids locking once the instance exists; the second check inside the
     * lock stops two threads from each creating one.
     */
    public static DramaNotificationManagement getInstance() {
        if (instance == null) {
            synchronized (DramaNotificationManagement.class) {
                if (instance == null) {
                    instance = new DramaNotificationManagement();
                }
            }
        }
        return instance;
    }

    /**
     * 启动时静音展示
     */
    public void start() {
        notifyWithVibrate();
    }

    /**
     * 有声音展示
     */
    public void showNotification() {
        notifyWithSound();
    }

    /**
     * When remoteViews is null the callback never fires, so nothing is posted.
     */
    private void fillContent(Callback2<Boolean> callback) {
        if (remoteViews != null) {
            remoteViews.fillContent(callback);
        }
    }

    /**
     * Creates fresh remote views on each call and attaches them to the shared builder; the version
     * check guards setVisibility, which needs API 21.
     */
    private void setupContent() {
        remoteViews = new DramaNotificationRemoteViews(AppContextHolder.getApplication());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        builder.setContent(remoteViews);
    }

    /**
     * 仅震动
     * */
    private void notifyWithVibrate() {
        // 禁用状态，不做处理
        if (!AppConfig.getInstance().isNotifyEnabled()) {
            return;
        }
        // Runs before builder is touched, so calling start or showNotification first still works.
        init();
        // 展示次数过多时重建布局
        if (showCount > MAX_SHOW_COUNT) {
            remoteViews = null;
            showCount = 0;
            setupContent();
        }
        fillContent(new Callback2<Boolean>() {
            @Override
            public void accept(Boolean ready) {
                // false means no drama could be bound; nothing is posted and showCount stays as it
                // was.
                if (!ready) {
                    return;
                }
                showCount++;
                //静音展示时设置震动
                builder.setVibrate(new long[]{});
                // Clears the sound a previous notifyWithSound may have left on the shared builder.
                builder.setSound(null);
                // 确保显示在前面
                builder.setWhen(System.currentTimeMillis());
                builder.setShowWhen(true);
                // 静音展示
                NotificationHelper.getInstance(AppContextHolder.getApplication()).notifyWithChannel(NOTIFICATION_TAG, NOTIFICATION_ID, silentChannel, builder, false, true);
            }
        });
    }

    /**
     * 仅声音
     * */
    private void notifyWithSound() {
        // 禁用状态，不做处理
        if (!AppConfig.getInstance().isNotifyEnabled()) {
            return;
        }
        init();
        // 展示次数过多时重建布局
        if (showCount > MAX_SHOW_COUNT) {
            remoteViews = null;
            showCount = 0;
            setupContent();
        }
        fillContent(new Callback2<Boolean>() {
            @Override
            public void accept(Boolean ready) {
                if (!ready) {
                    return;
                }
                showCount++;
                // Default notification sound with default audio attributes; the silent path undoes
                // this with setSound(null).
                builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                builder.setVibrate(new long[]{});
                // 确保显示在前面
                builder.setWhen(System.currentTimeMillis());
                builder.setShowWhen(true);
                // 有声音有震动展示
                NotificationHelper.getInstance(AppContextHolder.getApplication()).notifyWithChannel(NOTIFICATION_TAG, NOTIFICATION_ID, soundChannel, builder, true, false);
            }
        });
    }

    /**
     * 通知栏是否有短剧通知
     * */
    private static boolean isNotificationActive() {
        // Scans the active notifications for one with this tag and id; on API 26 and later its
        // channel must also be CHANNEL_ID or ALT_CHANNEL_ID, while older versions match on tag and
        // id alone.
        NotificationManager notificationManager =
                (NotificationManager) AppContextHolder.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (StatusBarNotification sbn : notificationManager.getActiveNotifications()) {
            boolean tagEq = TextUtils.equals(sbn.getTag(), NOTIFICATION_TAG);
            boolean idEq = sbn.getId() == NOTIFICATION_ID;
            boolean channelEq = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelEq = TextUtils.equals(sbn.getNotification().getChannelId(), CHANNEL_ID);
                if (!channelEq) {
                    channelEq = TextUtils.equals(sbn.getNotification().getChannelId(), ALT_CHANNEL_ID);
                }
            }
            if (tagEq && idEq && channelEq) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts silently without checking whether the notification is already shown, once the source
     * type is not 2 and the user id is not valid.
     */
    public void observeActiveCheck() {
        DramaDataCenter.Companion.getInstance().requestDramaSourceType(this::onVibrateChanged);
    }
    /**
     * Returns null in place of Unit on every path.
     */
    private Unit onVibrateChanged(Integer status) {
        if (status == 2) {
            return null;
        }
        // 判定为未激活用户
        if (!DramaConfig.Companion.getInstance().isUidValid()) {
            notifyWithVibrate();
        }
        return null;
    }

    /**
     * Uses the same gate as observeActiveCheck but only re-posts while isNotificationActive still
     * finds the notification, so one the user removed is not brought back.
     */
    public void observeVibrate() {
        DramaDataCenter.Companion.getInstance().requestDramaSourceType(this::onActiveCheckChanged);
    }

    private Unit onActiveCheckChanged(Integer status) {
        if (status == 2) {
            return null;
        }
        // 判定为未激活用户
        if (!DramaConfig.Companion.getInstance().isUidValid() && isNotificationActive()) {
            notifyWithVibrate();

        }
        return null;
    }

    /**
     * Same gate as observeActiveCheck, posting on the sound channel instead.
     */
    public void observeSound() {
        DramaDataCenter.Companion.getInstance().requestDramaSourceType(this::onSoundChanged);
    }

    private Unit onSoundChanged(Integer status) {
        if (status == 2) {
            return null;
        }
        // 判定为未激活用户
        if (!DramaConfig.Companion.getInstance().isUidValid()) {
            notifyWithSound();
        }
        return null;
    }

    public void observeNotify() {
        DramaDataCenter.Companion.getInstance().requestDramaSourceType(DramaNotificationManagement::onNotifyChanged);
    }

    /**
     * Static because it touches no instance state; it cancels by the shared tag and id.
     */
    private static Unit onNotifyChanged(Integer status) {
        if (status == 2) {
            return null;
        }
        // 判定为未激活用户
        if (!DramaConfig.Companion.getInstance().isUidValid()) {
            NotificationHelper.getInstance(AppContextHolder.getApplication()).cancel(NOTIFICATION_TAG, NOTIFICATION_ID);
        }
        return null;
    }

    /**
     * Null until the first setupContent call.
     */
    public IDramaNotificationRemoteViews getRemoteViews() {
        return remoteViews;
    }

    public static class RouterBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent != null) {
                String action = intent.getAction();
                // Only this action is handled; ACTION_OPEN_DRAMA reaching this receiver does
                // nothing.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    IDramaNotificationRemoteViews remoteViews = DramaNotificationManagement.getInstance().getRemoteViews();
                    if (remoteViews != null) {
                        // Reports the values last bound by fillContent; any of them can be null if
                        // binding never ran.
                        EventReporter.reportEventTwo(remoteViews.getTitle(), remoteViews.getSubTitle(), StringDecoder.decode(new byte[]{}, new byte[]{}), remoteViews.getSubject());
                    }
                    // 取消通知
                    DramaNotificationManagement.getInstance().observeNotify();
                    // Runs right away, independent of the asynchronous cancel above.
                    NotificationUtils.dismissAll(AppContextHolder.getApplication());
                }
            }
        }
    }
}
