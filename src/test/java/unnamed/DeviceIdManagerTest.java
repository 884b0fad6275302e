/*
 * Drives DeviceIdManager through its static result fields, which the tests set by hand to play an
 * answer. tearDown clears both fields so that no result carries over into the next test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Pair;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** When the fingerprint SDK has answered nothing, the device id falls back to the synchronous id, then to none. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdManagerTest {
    @After
    public void tearDown() {
        DeviceIdManager.syncResult = null;
        DeviceIdManager.callbackResult = null;
    }

    @Test
    public void fallsBackToTheSynchronousIdThenToNone() {
        String[] ids = new String[2];
        DeviceIdManager.syncResult = new Pair<>("sync-id", DeviceIdManager.SOURCE_SYNC);
        DeviceIdManager.requestDeviceId(id -> ids[0] = id);
        // With no result left, the callback gets an empty string rather than null, and so does
        // getDeviceId.
        DeviceIdManager.syncResult = null;
        DeviceIdManager.requestDeviceId(id -> ids[1] = id);

        assertEquals("sync-id", ids[0]);
        assertEquals("", ids[1]);
        assertEquals("", DeviceIdManager.getDeviceId());
    }

    @Test
    public void aWaitingRequestIsAnsweredWhenALaterOneIsAnsweredAtOnce() throws InterruptedException {
        String[] ids = new String[2];
        DeviceIdManager.saveInitTime(50);
        // No result exists yet, so this first request is left waiting and ids[0] stays null.
        DeviceIdManager.requestDeviceId(id -> ids[0] = id);
        DeviceIdManager.callbackResult = new Pair<>("fm-id", DeviceIdManager.SOURCE_ASYNC);
        // This request is answered at once. The loop then idles the main looper in 100 ms steps,
        // up to 200 times, until the waiting first request also receives "fm-id".
        DeviceIdManager.requestDeviceId(id -> ids[1] = id);
        for (int i = 0; i < 200 && ids[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }

        assertEquals("fm-id", ids[1]);
        assertEquals("fm-id", ids[0]);
    }
}
