/*
 * Passes launch payloads through LaunchUtils.handleLaunchConfig with the Robolectric application
 * and checks which activity, if any, each one starts.
 */
package com.telmeno.core.adcore.core.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.syvetor.main.MainActivity;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LaunchUtilsTest {

    @Test
    public void launchJsonGoesThroughTheChain() {
        Application app = RuntimeEnvironment.getApplication();
        // The payload's launch flag opens the launch page named in the ad core's config.
        AdCoreContext.init(app, AdCoreConfig.builder().activityClass(MainActivity.class).build());
        LaunchUtils.handleLaunchConfig(app, "{\"\":{\"\":true}}");
        // getNextStartedActivity removes the intent from the shadow's queue, so each later null
        // check sees only what its own payload started.
        Intent launched = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), launched.getComponent().getClassName());

        // Withdraw, dialog, web page and main page payloads: their display-type names are hidden strings (empty),
        // so each handler of the chain refuses them in turn and none opens a page.
        for (String type : new String[]{"withdraw", "dialog", "webPage", "activity"}) {
            // Every case uses the same url body, so only the display type decides how the chain
            // treats the payload.
            LaunchUtils.handleLaunchConfig(app, LaunchUtils.buildPayload(type, "{\"url\":\"http://localhost/\"}"));
            // The type is the assertion message, so a failure names the payload that opened a
            // page.
            assertNull(type, Shadows.shadowOf(app).getNextStartedActivity());
        }
    }
}
