/*
 * Exercises the once-a-day record, the boolean flag store and the channel checks against the
 * Robolectric application. Before each test, AdCoreContext's static application field is set by
 * reflection, and it is cleared after, so the code under test can reach the application's
 * SharedPreferences without the ad core starting. The day-record test then ages the stored
 * timestamp, reading the preference file and key names from DayRecordHelper's private fields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.telmeno.core.adcore.core.AdCoreContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DayRecordAndChannelTest {
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void startAdCore() throws Exception {
        setAdCoreApplication(application);
    }

    @After
    public void stopAdCore() throws Exception {
        setAdCoreApplication(null);
    }

    /** Gives the ad core its application without starting its services, which would reach other tests' stat cache. */
    private static void setAdCoreApplication(Application app) throws Exception {
        Field field = AdCoreContext.class.getDeclaredField("application");
        field.setAccessible(true);
        field.set(null, app);
    }

    @Test
    public void dayRecordHoldsForTodayAndRollsOverNextDay() throws Exception {
        assertFalse(DayRecordHelper.wasShownToday());
        DayRecordHelper.recordToday();
        assertTrue(DayRecordHelper.wasShownToday());

        // Moving the stored time back 86400000 ms (24 hours) makes the last showing a full day
        // old, which the helper must no longer count as today. The names come from the helper's
        // own fields, so the test keeps working if they change.
        application.getSharedPreferences(privateString("prefsName"), Context.MODE_PRIVATE).edit()
                .putLong(privateString("lastShownKey"), System.currentTimeMillis() - 86400000L).commit();
        assertFalse(DayRecordHelper.wasShownToday());
    }

    @Test
    public void booleanStorageIsOnUntilSetOff() {
        // A fresh instance is used for every call, so the final false can only come from what
        // setFlag stored. The flag reads true when nothing has been stored yet.
        assertTrue(new BooleanStorage().getFlag());
        new BooleanStorage().setFlag(false);
        assertFalse(new BooleanStorage().getFlag());
    }

    @Test
    public void channelOutsideEveryGroupIsNeitherPrimaryNorBlocked() {
        // ChannelHelper.channel is static and shared by every test, so it is set here and put back
        // to null at the end. The channel list must hold the primary channel at index 1.
        ChannelHelper.channel = "1001";
        assertFalse(ChannelGuard.isPrimaryChannel(application));
        assertFalse(ChannelGuard.isBlocked(application));
        assertEquals(ChannelGuard.primaryChannel, ChannelGuard.getChannelList().get(1));
        ChannelHelper.channel = null;
    }

    private static String privateString(String name) throws Exception {
        Field field = DayRecordHelper.class.getDeclaredField(name);
        field.setAccessible(true);
        return (String) field.get(null);
    }
}
