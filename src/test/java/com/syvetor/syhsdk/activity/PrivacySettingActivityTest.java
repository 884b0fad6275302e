/*
 * Drives the privacy settings screen under Robolectric. open() builds the activity from an intent
 * carrying a bean that enables the feedback and rollback items, and clicked() taps a view and
 * returns the intent the activity then started. The first test checks which panels show and where
 * two items lead. The second checks that revoking consent and flipping the news switch both change
 * stored settings and end the process. AppConfig is a process-wide singleton, so the second test
 * grants consent before opening the screen, which makes the revocation observable.
 */
package com.syvetor.syhsdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Process;
import android.view.View;

import com.syvetor.basis.componentprovider.syh.bean.PrivacySettingBean;
import com.syvetor.basis.utils.AppConfig;
import com.syvetor.main.MainActivity;
import com.syvetor.syhsdk.R;
import com.syvetor.vipgift.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {

    private PrivacySettingActivity open() {
        PrivacySettingBean bean = new PrivacySettingBean();
        bean.showFeedback = true;
        bean.showRollback = true;
        // The bean travels as an intent extra, so both flags must be set before setup() runs the
        // activity's lifecycle.
        Intent intent = new Intent().putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), bean);
        return Robolectric.buildActivity(PrivacySettingActivity.class, intent).setup().get();
    }

    private Intent clicked(PrivacySettingActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns null when the click started nothing; callers dereference the result, so a click
        // that stops launching fails with a NullPointerException rather than an assertion.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void itemsLeadWhereTheCodeSays() {
        PrivacySettingActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.feedback_panel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.privacy_panel).getVisibility());

        assertTrue(clicked(activity, R.id.feedback_panel).getDataString().contains("feedback"));
        assertTrue(clicked(activity, R.id.setting_logout_account).getDataString().contains("logoutAccount"));
    }

    @Test
    public void revokingConsentAndTheNewsSwitchRestartTheApp() {
        AppConfig.getInstance().agreePrivacy();
        PrivacySettingActivity activity = open();
        Intent restart = clicked(activity, R.id.rollback_panel);
        assertFalse(AppConfig.getInstance().isPrivacyAgreed());
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Robolectric's ShadowProcess records the kill instead of ending the test JVM; the record
        // is cleared so the second half's wasKilled check reflects only the news-switch path.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        ShadowProcess.clearKilledProcesses();

        activity = open();
        boolean newsOpen = AppConfig.getInstance().isNewsSwitchOpen();
        activity.findViewById(R.id.setting_open_news).performClick();
        // The switch takes effect only after the confirm button in the latest dialog is pressed,
        // so the setting is compared against the value read before the click.
        ShadowDialog.getLatestDialog().findViewById(com.syvetor.basis.R.id.confirm_tv).performClick();
        assertEquals(!newsOpen, AppConfig.getInstance().isNewsSwitchOpen());
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
