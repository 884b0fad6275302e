/*
 * Checks how the Application's startup, through AdSdkManager, configures the ad core. The test
 * looks at the config object AdCoreContext holds, the log tag filter, the device info in request
 * headers, refresh forwarding to ConfigProvider, and which statistics class receives events. The
 * first two tests read state left by the Application's startup. The third initialises
 * AdCoreContext again with NotingStatistics, replacing that config for its own run.
 */
package com.syvetor.syhsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.ConfigProvider;
import com.syvetor.basis.componentprovider.syh.bean.AdSdkConfig;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogTagFilter;
import com.telmeno.core.base.net.RequestHeaderHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.NatureChecker;

@RunWith(RobolectricTestRunner.class)
public class AdSdkManagerTest {

    /**
     * This is static because the core creates the statistics object from its class, so the test
     * cannot pass in a list. It is never cleared, so the exact-list assertion below relies on this
     * test being the only one that adds to it.
     */
    static final List<String> uploaded = new ArrayList<>();

    /** The app's statistics, noting what the core hands them. */
    public static class NotingStatistics extends AdStatistics {
        @Override
        public void execUpload(Context context, String eventId, JSONObject data) {
            uploaded.add(eventId);
            // The super call keeps the app's own upload running after the event id is noted.
            super.execUpload(context, eventId, data);
        }
    }

    /** The Application starts the ad core with the config AdSdkManager built from its AdSdkConfig, built once. */
    @Test
    public void applicationStartsTheCoreWithTheBuiltConfig() {
        AdCoreConfig config = AdCoreContext.getConfig();
        // A second init with a fresh AdSdkConfig returns the very object the core already holds.
        assertSame(config, AdSdkManager.getInstance().init(new AdSdkConfig()));
        assertEquals(1, config.getNetMode());
        assertEquals(AdStatistics.class, config.getThirdPartyStatisticsClass());
        assertTrue(config.getPrejudgeNatureCallback() instanceof NatureChecker);
        // Only these two tags are set, in this order.
        assertArrayEquals(new LogConfigE[]{LogConfigE.AD_LOAD, LogConfigE.AD_SOURCE}, config.getLogConfigs());
    }

    /**
     * From the start the core uses what AdSdkManager gave it: the log tags are on (the others off), its requests'
     * header is the app's device information, and a refresh of its config refreshes the app's.
     */
    @Test
    public void theCoreUsesTheLogTagsDeviceInfoAndRefreshCallbackItIsGiven() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // isFiltered false means the tag is let through. AD_LOAD is one of the configured tags and
        // USER_TAG is not.
        assertFalse(LogTagFilter.getInstance().isFiltered(LogConfigE.AD_LOAD.getValue()));
        assertTrue(LogTagFilter.getInstance().isFiltered(LogConfigE.USER_TAG.getValue()));

        // The header's app_id equals the package name.
        assertEquals(app.getPackageName(), RequestHeaderHelper.buildHeaderJson(app).getString("app_id"));

        List<String> refreshed = new ArrayList<>();
        ComponentProvider.getInstance().register(ConfigProvider.class, new ConfigProvider() {
            @Override
            public void refresh() {
                refreshed.add("app config");
            }
        });
        // A refresh of the core's loader config has to reach the ConfigProvider registered just
        // before it.
        AdLoaderConfig.getInstance().refresh("2");
        assertEquals(List.of("app config"), refreshed);
    }

    /** The core makes its third-party statistics from the class it is given and hands them its events. */
    @Test
    public void theCoresEventsReachTheStatisticsClassItIsGiven() {
        Application app = RuntimeEnvironment.getApplication();
        // This replaces the core's config with one that names NotingStatistics as its statistics
        // class.
        AdCoreContext.init(app, AdCoreConfig.builder().thirdPartyStatistics(NotingStatistics.class).build());
        // The fully qualified name is needed because this package has its own AdStatistics class
        // with the same simple name.
        com.telmeno.core.statistics.AdStatistics.getInstance(app).track("ad_show", new JSONObject());
        assertEquals(List.of("ad_show"), uploaded);
    }
}
