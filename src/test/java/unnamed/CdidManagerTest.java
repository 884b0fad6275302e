/*
 * Tests CdidManager.init against a CDID written to a PrefsStore in setUp, reading AdCoreContext's
 * user info after each call. tearDown sets the CDID back to null so the shared user info starts
 * empty for the next test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** When the device-id SDK answers no CDID, the one stored by an earlier upload stands; without an app key nothing starts. */
@RunWith(RobolectricTestRunner.class)
public class CdidManagerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The store's name and key are hidden strings, empty here.
        new PrefsStore(app, "").setString("", "stored-cdid");
    }

    @After
    public void tearDown() {
        AdCoreContext.getUserInfo().setCdid(null);
    }

    @Test
    public void keepsTheStoredCdidWhenTheSdkGivesNone() {
        // The CDID is checked right after init returns, so the stored value must be applied
        // synchronously.
        CdidManager.getInstance().init(app, AdCoreConfig.builder().appKey("app-key").build());

        assertEquals("stored-cdid", AdCoreContext.getUserInfo().getCdid());
    }

    @Test
    public void startsNothingWithoutAnAppKey() {
        // Without an app key the stored value never reaches user info, so the CDID stays null.
        CdidManager.getInstance().init(app, AdCoreConfig.builder().build());

        assertNull(AdCoreContext.getUserInfo().getCdid());
    }
}
