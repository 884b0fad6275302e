/*
 * Checks that AppInitializer starts crash reporting when analytics is enabled, not at login. A
 * Robolectric shadow replaces CrashReportHelper.init and records its channel, version name and
 * version-code arguments. The test sets the package's version name, logs in with empty startup
 * params, then enables analytics and compares the single recorded start with the channel, the
 * version name and CONFIG_VERSION.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import com.syvetor.basis.componentprovider.syh.bean.StartupParams;
import com.syvetor.basis.utils.AppConfig;
import com.syvetor.bugly.CrashReportHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Crash reporting starts only once the user has consented, with the app's channel and version. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppInitializerTest.ShadowCrashReportHelper.class, instrumentedPackages = "com.syvetor.bugly")
public class AppInitializerTest {

    /** Records each start of the crash reporter: channel, version name, config version. */
    @Implements(CrashReportHelper.class)
    public static class ShadowCrashReportHelper {
        /**
         * Static and never cleared in this class; the test expects it empty before enableAnalytics
         * and holding one entry after.
         */
        static final List<String[]> starts = new ArrayList<>();

        @Implementation
        protected static void init(Context context, String appChannel, String deviceId, String model, String version,
                String versionCode, boolean isDebug, CrashReportHelper.CrashHandleListener listener) {
            // Keeps only the three arguments the test compares, in the order channel, version
            // name, version code.
            starts.add(new String[]{appChannel, version, versionCode});
        }
    }

    @Test
    public void crashReportingStartsAfterConsentWithChannelAndVersion() {
        Application app = RuntimeEnvironment.getApplication();
        // The version name set on the package info is the value expected to reach init.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.4.1";
        AppInitializer.getInstance().onLogin(new StartupParams());
        assertTrue(ShadowCrashReportHelper.starts.isEmpty());

        // This one call must both record privacy consent in AppConfig and start the reporter
        // exactly once.
        AppInitializer.getInstance().enableAnalytics();

        assertTrue(AppConfig.getInstance().isPrivacyAgreed());
        assertEquals(1, ShadowCrashReportHelper.starts.size());
        String[] start = ShadowCrashReportHelper.starts.get(0);
        assertEquals(ChannelHelper.getChannel(app), start[0]);
        assertEquals("2.4.1", start[1]);
        // The version-code argument carries CONFIG_VERSION as a string, not the package's version
        // code.
        assertEquals(String.valueOf(AppConstants.CONFIG_VERSION), start[2]);
    }
}
