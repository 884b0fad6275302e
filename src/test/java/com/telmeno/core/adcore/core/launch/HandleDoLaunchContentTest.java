/*
 * Feeds two launch JSON strings to HandleDoLaunchContent.launch, checks the value each call
 * returns, and checks that neither starts an activity.
 */
package com.telmeno.core.adcore.core.launch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class HandleDoLaunchContentTest {

    /** A launch JSON reaches the content-jump handler. Its type and content keys are the same hidden (empty) string:
     *  a payload without that key is taken with no content to open; one with content there is not of the content type. */
    @Test
    public void launchJsonReachesTheContentHandler() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(HandleDoLaunchContent.launch(app, "{\"url\":\"http://localhost/\"}"));
        // The value here is itself JSON, a contentId of c1, nested inside the outer object as an
        // escaped string.
        assertFalse(HandleDoLaunchContent.launch(app, "{\"\":\"{\\\"contentId\\\":\\\"c1\\\"}\"}"));
        // Checked once after both calls, so neither the accepted nor the refused payload may have
        // started an activity.
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
