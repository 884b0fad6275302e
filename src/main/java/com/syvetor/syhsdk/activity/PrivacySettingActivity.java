/*
 * Builds a settings screen whose rows are shown or hidden by flags from a PrivacySettingBean
 * passed in the launching intent, and opens the matching page when a row is tapped. onCreate reads
 * the notification switch from a preferences store and the news switch from AppConfig. It then
 * calls parseIntent, initView and setViews in that order. parseIntent fills mSettingBean and
 * initView binds the views, and setViews needs both. The notification switch is saved as soon as
 * it is tapped. The news switch goes through a confirm dialog that saves the new value, closes the
 * screen and restarts the process.
 */
package com.syvetor.syhsdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvetor.basis.base.dialog.CommonConfirmDialog;
import com.syvetor.basis.componentprovider.syh.bean.PrivacySettingBean;
import com.syvetor.basis.utils.AppConfig;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.ProcessPhoenix;
import com.syvetor.syhsdk.R;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.BaseActivity;
import com.telmeno.core.support.functions.PageNavigator;
import com.telmeno.core.support.functions.setting.SettingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;

import unnamed.PrefsStore;
import unnamed.StatusBarUtil;

/**
 * One click listener serves every tappable row and switch on the screen, and onClick dispatches on
 * the view id.
 */
public class PrivacySettingActivity extends BaseActivity implements View.OnClickListener {


    private ImageView mSettingBack;
    private RelativeLayout mNotificationPanel;
    private RelativeLayout mPrivacyPanel;
    private RelativeLayout mUserTermPanel;
    private RelativeLayout mSdkListPanel;
    private RelativeLayout mPermissionPanel;
    private RelativeLayout mRollbackPanel;
    private RelativeLayout mFeedbackPanel;
    private RelativeLayout mUserDataList;
    private TextView mSettingLogoutAccount;
    private ImageView mOpenNotification;
    /**
     * Copy of the stored notification setting; it starts as false when nothing is stored.
     */
    private boolean mOpenSwitch;
    /**
     * Copy of AppConfig's news flag; it changes only when the restart dialog is confirmed.
     */
    private boolean mOpenNewsSwitch;
    /**
     * Both switch icons share this array: index 0 is the on image and index 1 the off image.
     */
    private static int[] mDrawableId = {R.mipmap.ssdk_setting_switch_on, R.mipmap.ssdk_setting_switch_off};
    /**
     * Holds the notification switch value under a single key, which is read in onCreate and
     * written in onClick.
     */
    private PrefsStore mSharePrefenceUtils;
    /**
     * Always created in parseIntent. If the intent has no extra, it keeps the values from
     * SettingBean's no-arg constructor.
     */
    private SettingBean mSettingBean;
    private ImageView mSettingOpenNews;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarDarkMode(this, false);
        setContentView(R.layout.weather_support_activity_setting);
        mSharePrefenceUtils = new PrefsStore(AdCoreContext.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Defaults to false, so the switch shows as off until the user turns it on.
        mOpenSwitch = mSharePrefenceUtils.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        mOpenNewsSwitch = AppConfig.getInstance().isNewsSwitchOpen();
        // setViews reads mSettingBean and the view fields, so moving it ahead of parseIntent or
        // initView would cause a NullPointerException.
        parseIntent();
        initView();
        setViews();
    }

    private void parseIntent() {
        // getSerializableExtra returns null when the extra is absent; that case skips the copy
        // below.
        Serializable serializable = getIntent().getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mSettingBean = new SettingBean();
        if (serializable != null) {
            // The cast expects a PrivacySettingBean. Any other Serializable under this key throws
            // ClassCastException.
            PrivacySettingBean privacySettingBean = (PrivacySettingBean) serializable;
            mSettingBean.setShowPrivacy(privacySettingBean.showPrivacy);
            mSettingBean.setShowUserTerm(privacySettingBean.showUserTerm);
            mSettingBean.setShowSDKList(privacySettingBean.showSDKList);
            mSettingBean.setShowPermission(privacySettingBean.showPermission);
            mSettingBean.setShowRollback(privacySettingBean.showRollback);
            mSettingBean.setShowFeedback(privacySettingBean.showFeedback);
            mSettingBean.setShowLogoutAccount(privacySettingBean.showLogoutAccount);
            mSettingBean.setShowPushMessage(privacySettingBean.showPushMessage);
            mSettingBean.setUserDataList(privacySettingBean.userDataList);
        }
    }

    private void initView() {
        mSettingBack = (ImageView) findViewById(R.id.setting_back);
        mNotificationPanel = (RelativeLayout) findViewById(R.id.notification_panel);
        mPrivacyPanel = (RelativeLayout) findViewById(R.id.privacy_panel);
        mUserTermPanel = (RelativeLayout) findViewById(R.id.user_term_panel);
        mSdkListPanel = (RelativeLayout) findViewById(R.id.sdk_list_panel);
        mPermissionPanel = (RelativeLayout) findViewById(R.id.permission_panel);
        mRollbackPanel = (RelativeLayout) findViewById(R.id.rollback_panel);
        mFeedbackPanel = (RelativeLayout) findViewById(R.id.feedback_panel);
        mSettingLogoutAccount = (TextView) findViewById(R.id.setting_logout_account);
        mOpenNotification = (ImageView) findViewById(R.id.setting_open_notification);
        mSettingOpenNews = (ImageView) findViewById(R.id.setting_open_news);
        mUserDataList = (RelativeLayout) findViewById(R.id.user_data_panel);

        // mNotificationPanel gets no listener. Only the switch image inside it reacts to taps.
        mSettingBack.setOnClickListener(this);
        mPrivacyPanel.setOnClickListener(this);
        mUserTermPanel.setOnClickListener(this);
        mSdkListPanel.setOnClickListener(this);
        mPermissionPanel.setOnClickListener(this);
        mRollbackPanel.setOnClickListener(this);
        mFeedbackPanel.setOnClickListener(this);
        mSettingLogoutAccount.setOnClickListener(this);
        mOpenNotification.setOnClickListener(this);
        mSettingOpenNews.setOnClickListener(this);
        mUserDataList.setOnClickListener(this);
    }

    private void setViews() {
        // Hidden rows use GONE, not INVISIBLE, so they take no layout space and the rows below
        // move up.
        mNotificationPanel.setVisibility(mSettingBean.isShowPushMessage() ? View.VISIBLE : View.GONE);
        mPrivacyPanel.setVisibility(mSettingBean.isShowPrivacy() ? View.VISIBLE : View.GONE);
        mUserTermPanel.setVisibility(mSettingBean.isShowUserTerm() ? View.VISIBLE : View.GONE);
        mSdkListPanel.setVisibility(mSettingBean.isShowSDKList() ? View.VISIBLE : View.GONE);
        mPermissionPanel.setVisibility(mSettingBean.isShowPermission() ? View.VISIBLE : View.GONE);
        mRollbackPanel.setVisibility(mSettingBean.isShowRollback() ? View.VISIBLE : View.GONE);
        mFeedbackPanel.setVisibility(mSettingBean.isShowFeedback() ? View.VISIBLE : View.GONE);
        mSettingLogoutAccount.setVisibility(mSettingBean.isShowLogoutAccount() ? View.VISIBLE : View.GONE);
        mUserDataList.setVisibility(mSettingBean.isUserDataList() ? View.VISIBLE : View.GONE);
        // The notification icon is set only when its panel is visible. Otherwise it keeps the
        // layout's image, while the news icon below is always set.
        if (mSettingBean.isShowPushMessage()) {
            updateNotificationSwitch();
        }
        updateNewsSwitch();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_back) {
            finish();
        } else if (id == R.id.privacy_panel) {
            PageNavigator.launchPrivacyPolicyPage(this);
        } else if (id == R.id.user_term_panel) {
            PageNavigator.launchUserTermPage(this);
        } else if (id == R.id.sdk_list_panel) {
            PageNavigator.launchSdkListPage(this);
        } else if (id == R.id.permission_panel) {
            PageNavigator.launchPermissionPage(this);
        } else if (id == R.id.rollback_panel) {
            AdCoreContext.launchRollbackPage(this);
        } else if (id == R.id.feedback_panel) {
            PageNavigator.launchFeedbackPage(this);
        } else if (id == R.id.setting_logout_account) {
            AdCoreContext.launchLogoutAccountPage(this);
        } else if (id == R.id.setting_open_notification) {
            // The value is flipped in memory, the icon is redrawn, and the result is then
            // persisted. For example, stored false, then a tap gives true, the on image, and true
            // written under the key.
            mOpenSwitch = !mOpenSwitch;
            updateNotificationSwitch();
            mSharePrefenceUtils.setBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), mOpenSwitch);
        } else if (id == R.id.setting_open_news) {
            // The news flag does not change here; only the dialog's second button flips it.
            showRestartDialog();
        } else if (id == R.id.user_data_panel) {
            PageNavigator.launchUserDataListPage(this);
        }
        // Runs after every handled or unhandled click, back included, because finish() does not
        // return early from this method.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void updateNotificationSwitch() {
        // true selects mDrawableId[0], the on image, and false selects mDrawableId[1].
        mOpenNotification.setImageResource(mOpenSwitch ? mDrawableId[0] : mDrawableId[1]);
    }

    private void updateNewsSwitch() {
        mSettingOpenNews.setImageResource(mOpenNewsSwitch ? mDrawableId[0] : mDrawableId[1]);
    }

    private void showRestartDialog() {
        CommonConfirmDialog dialog = new CommonConfirmDialog(this);
        dialog.setTitleText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setSubTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setBtnAText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setBtnBText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The anonymous listener captures the local dialog, which is why the first button can
        // dismiss it.
        dialog.setOnBtnClickListener(new CommonConfirmDialog.OnBtnClickListener() {
            @Override
            public void onBtnAClick() {
                // The first button only closes the dialog, leaving the news flag and the screen
                // unchanged.
                dialog.dismiss();
            }

            @Override
            public void onBtnBClick() {
                // The flag is saved to AppConfig before the restart, so onCreate in the new
                // process reads the new value through isNewsSwitchOpen.
                mOpenNewsSwitch = !mOpenNewsSwitch;
                AppConfig.getInstance().setNewsSwitchOpen(mOpenNewsSwitch);
                finish();
                // Restart the process so the changed setting takes effect
                ProcessPhoenix.restart(AppContextHolder.getContext());
            }
        });
        dialog.show();
    }


}
