/*
 * Drives DeviceIdManager through its static syncResult field, which tearDown clears so that later
 * tests start with no synchronous id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** When the fingerprint SDK has answered nothing, the device id falls back to the synchronous id, then to none. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdManagerTest {
    @After
    public void tearDown() {
        DeviceIdManager.syncResult = null;
    }

    @Test
    public void fallsBackToTheSynchronousIdThenToNone() {
        String[] ids = new String[2];
        // The callbacks write into an array because a lambda captures only effectively final
        // locals. The second request, made after syncResult is cleared, must answer an empty id,
        // and getDeviceId must agree.
        DeviceIdManager.syncResult = new Pair<>("sync-id", DeviceIdManager.SOURCE_SYNC);
        DeviceIdManager.requestDeviceId(id -> ids[0] = id);
        DeviceIdManager.syncResult = null;
        DeviceIdManager.requestDeviceId(id -> ids[1] = id);

        assertEquals("sync-id", ids[0]);
        assertEquals("", ids[1]);
        assertEquals("", DeviceIdManager.getDeviceId());
    }
}
