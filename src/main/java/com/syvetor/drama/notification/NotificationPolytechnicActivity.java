/*
 * Activity opened from a drama notification that routes the user and closes itself within
 * onCreate. When the intent action matches a decoded constant, it reports a click event and routes
 * to the drama play page, waiting for a pending popup through a one-shot listener if needed. On
 * every path it starts the main process and finishes. jumpToDramaPagePlay asks the data center for
 * the newest episode, falls back to saved progress, and launches the app when neither exists.
 */
package com.syvetor.drama.notification;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.AppHelper;
import unnamed.AppUtils2;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaProgress;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.vipgift.StringDecoder;

import unnamed.Callback2;
import unnamed.EventReporter;
import unnamed.ThreadUtils2;

/**
 * 通知点击后的中转页面，处理完成后立即关闭
 */
public class NotificationPolytechnicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        final Intent intent = getIntent();
        final String action = intent.getAction();
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
            // The report is skipped when the notification manager holds no remote views, but
            // routing still goes on.
            IDramaNotificationRemoteViews remoteViews = DramaNotificationManagement.getInstance().getRemoteViews();
            if (remoteViews != null) {
                EventReporter.reportEventTwo(remoteViews.getTitle(), remoteViews.getSubTitle(), StringDecoder.decode(new byte[]{}, new byte[]{}), remoteViews.getSubject());
            }
            // 有待处理的弹窗时先注册监听，回调后再跳转
            if (!ComponentProvider.Companion.getInstance().getPopupComponent().hasPendingPopup()){
                jumpToDramaPagePlay();
            }else {
                ComponentProvider.Companion.getInstance().getPopupComponent().addPopupListener(new Callback2<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // Only a false value leads to the jump; true just unregisters the
                        // listener.
                        if (!aBoolean) {
                            // The jump is posted to the UI thread 100 ms later rather than run
                            // inside the callback.
                            ThreadUtils2.postDelayedOnUiThread(()-> jumpAfterCallback(), 100);
                        }
                        // Removing itself after the first callback, whatever the value, makes the
                        // listener fire at most once.
                        ComponentProvider.Companion.getInstance().getPopupComponent().removePopupListener(this);
                    }

                    private void jumpAfterCallback() {
                        NotificationPolytechnicActivity.this.jumpToDramaPagePlay();
                    }
                });
            }
        }

        // Runs on every path, including when routing is still waiting on a popup or a data
        // callback, so the activity finishes without waiting for routing.
        AppHelper.startMainProcess(AppContextHolder.getContext());
        finish();
    }

    /**
     * 跳转到短剧播放页，无可播放的短剧时启动应用
     */
    private void jumpToDramaPagePlay() {
        // The result arrives through a callback; the lambda returns null because the callback type
        // expects a return value that is not used here.
        DramaDataCenter.Companion.getPrimaryCallback().getNewestEpisodeId(dramaId -> {

            // Priority is the newest episode id, then the secondary progress, then the latest
            // progress, then a plain app launch.
            if (dramaId != null) {
                com.alibaba.android.arouter.facade.Postcard postcard = ARouter.getInstance()
                        .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .withString(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                String.valueOf(dramaId)
                        )
                        .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1)
                        .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Two further extras are added only when DramaPlayActivity is not already in the
                // activity stack.
                if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                    postcard.withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            )
                            .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                }
                // Navigation goes through runOnUiThread so it happens on the main thread whichever
                // thread delivered the callback.
                ThreadUtils2.runOnUiThread(postcard::navigation);
            } else {
                DramaProgress unPreloadNum = DramaDataCenter.Companion.getPrimaryCallback().getSecondaryCallback();
                if (unPreloadNum == null) {
                    unPreloadNum = DramaDataCenter.Companion.getPrimaryCallback().getLatestProgress();
                }
                // The postcard is built the same way as above, with the id taken from the progress
                // record.
                if (unPreloadNum != null) {
                    Postcard postcard = ARouter.getInstance()
                            .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .withString(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    String.valueOf(unPreloadNum.getDramaId())
                            )
                            .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1)
                            .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                        postcard.withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                )
                                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    }
                    ThreadUtils2.runOnUiThread(postcard::navigation);
                } else {
                    // With no episode and no progress, the app is launched by its own package
                    // name.
                    AppUtils2.launchApp(AppContextHolder.getContext(), AppUtils.getAppPackageName());
                }
            }
            return null;
        });
    }
}
