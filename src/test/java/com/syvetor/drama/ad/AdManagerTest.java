/*
 * Drives AdManager under Robolectric along two paths: a position configured in the ad core and
 * loaded through it, and a debug switch that forces failure. Failures go to one callback that
 * records their messages. The main looper is idled, or moved forward in time, so that posted work
 * and delays run.
 */
package com.syvetor.drama.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.widget.Switch;

import com.syvetor.basis.componentprovider.syh.AdCallback;
import com.syvetor.drama.debug.DebugSettings;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdSourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final List<String> failures = new ArrayList<>();
    /**
     * Shared by both tests; JUnit creates a new test instance for each test, so each starts with
     * an empty failures list.
     */
    private final AdCallback callback = new AdCallback() {
        @Override
        public void onAdFailed(String message) {
            failures.add(message);
        }
    };

    /** A Pangle reward position: AdManager loads it through the ad core's worker; the stand-in SDK's no fill reaches
     *  the caller's failure callback before the 5 s timeout, and the ad is released. */
    @Test
    public void loadThroughTheWorkerEndsInTheCallersFailure() {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");
        item.setAdId("1001");
        item.setAdType(2);
        PositionConfigBean position = new PositionConfigBean();
        position.setAdPositionId("reward");
        position.setAdConfig(Collections.singletonList(item));
        // Registers the position under the id reward, the same id AdManager is given on the next
        // line.
        AdSourceManager.getInstance().putPositionConfig(position);
        AdManager manager = new AdManager(RuntimeEnvironment.getApplication(), "reward", callback);
        manager.load();
        shadowOf(Looper.getMainLooper()).idle();
        // The whole failure text is compared, so any change in how the ad core formats its error
        // breaks this check.
        assertEquals(Collections.singletonList("-1--1no fill"), failures);
        assertFalse(manager.isReady());
        // Idling six seconds after release passes the timeout. The count staying at 1 shows that
        // nothing fails a second time once the ad is released.
        manager.release();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, failures.size());
    }

    /** In a debug run the drama debug panel's switch makes every load fail after 2 s, without asking the ad core. */
    @Test
    public void debugSwitchMakesLoadsFail() {
        // Marks the running application as debuggable before the debug settings are used.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // The first item of the debug model is taken as the force-failure switch, and creating its
        // view gives the test a Switch to check.
        Switch forceFailure = (Switch) DebugSettings.createDebugModel().getItems().get(0).createView(RuntimeEnvironment.getApplication());
        forceFailure.setChecked(true);
        new AdManager(RuntimeEnvironment.getApplication(), "unconfigured", callback).load();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing has failed yet, because the forced failure is delayed on the main looper.
        assertEquals(0, failures.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The failure arrives only after two more seconds, and it is the single entry.
        assertEquals(Collections.singletonList(""), failures);
    }
}
