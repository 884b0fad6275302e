/*
 * Hosts the xiaoman scene in one activity. onCreate reads the launching intent, builds a
 * XiaomanFragment from either an activity id string or a serializable extra, registers itself as
 * its ExtraFunction and shows its native fragment in the content container. The fragment reports
 * back through onReceivedTitle, which updates the action bar, and onFinishActivity, which closes
 * the activity. Back presses go to the fragment first.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.telmeno.core.adcore.base.views.base.BaseActivity;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.scene.xiaoman.ExtraFunction;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;
import com.telmeno.core.widget.CommonActionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;

/**
 * 小满场景页
 */
public final class SceneXiaomanActivity extends BaseActivity implements ExtraFunction {

    /**
     * Set in onCreate; onReceivedTitle still checks it for null before use.
     */
    private CommonActionBar mActionBar;

    /**
     * Stays null when the intent carries neither expected extra; then no fragment is shown, and
     * back and destroy fall through to the default behavior.
     */
    private XiaomanFragment mFunction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long tme = System.currentTimeMillis();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.content_sdk_activity_xiaoman);

        mActionBar = findViewById(R.id.content_sdk_xiaoman_layout_actionbar);
        // The action bar back button reuses onBackPressed, so the fragment can consume the press
        // exactly as with the system back key; the click is reported to the analytics helper
        // afterwards.
        mActionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long tme = System.currentTimeMillis();
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long tmd = System.currentTimeMillis() - tme;
                if (tmd > 1695363088908L) {
                    System.out.println(tmd + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // 获取传递数据
        Intent rawIntent = getIntent();
        // The string-extra branch is checked first, so an intent holding both extras builds the
        // fragment from the activity id and ignores the serializable one.
        if (rawIntent != null && rawIntent.hasExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String activityId = rawIntent.getStringExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            XiaomanEntryImpl feed = new XiaomanEntryImpl(activityId);
            mFunction = feed.createFragment();
        } else if (rawIntent != null && rawIntent.hasExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The serializable payload is not inspected here; it is passed into the new fragment's
            // arguments for the fragment to read itself.
            Serializable serializableExtra = rawIntent.getSerializableExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            SceneXiaomanFragment feedIntelligentFragment = new SceneXiaomanFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), serializableExtra);
            feedIntelligentFragment.setArguments(bundle);
            mFunction = feedIntelligentFragment;
        }
        if (mFunction != null) {
            // Registering the callback before the transaction lets the attached fragment reach
            // onReceivedTitle and onFinishActivity.
            mFunction.setExtraFunction(this);
            // commitAllowingStateLoss lets the replace proceed even after state has been saved,
            // accepting that it may be lost on restoration.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_sdk_scene_xiaoman_layout_content, mFunction.getNativeFragment())
                    .commitAllowingStateLoss();
        }

        long tmd = System.currentTimeMillis() - tme;
        if (tmd > 1695363088908L) {
            System.out.println(tmd + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        long tme = System.currentTimeMillis();
        // Null or empty titles are ignored, leaving the current title in place.
        if (mActionBar != null && !TextUtils.isEmpty(title)) {
            mActionBar.setTitle(title);
        }
        long tmd = System.currentTimeMillis() - tme;
        if (tmd > 1695363088908L) {
            System.out.println(tmd + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFinishActivity() {
        long tme = System.currentTimeMillis();
        finish();
        long tmd = System.currentTimeMillis() - tme;
        if (tmd > 1695363088908L) {
            System.out.println(tmd + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBackPressed() {
        long tme = System.currentTimeMillis();
        // A true result from backPressed means the fragment consumed the press; only otherwise
        // does the default behavior close the activity.
        if ((mFunction == null) || !mFunction.backPressed()) {
            super.onBackPressed();
        }
        long tmd = System.currentTimeMillis() - tme;
        if (tmd > 1695363088908L) {
            System.out.println(tmd + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void onDestroy() {
        long tme = System.currentTimeMillis();
        // The fragment's resources are released before super.onDestroy tears down the activity.
        if(mFunction != null){
            mFunction.destroy();
        }
        super.onDestroy();
        long tmd = System.currentTimeMillis() - tme;
        if (tmd > 1695363088908L) {
            System.out.println(tmd + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
