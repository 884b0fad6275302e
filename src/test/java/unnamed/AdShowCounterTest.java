/*
 * Checks AdShowCounter's day-long counting window. Shows are tracked before and after the user
 * service is replaced by a proxy whose every method returns the static attributionTime.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdShowCounterTest {
    /**
     * The proxy reads this on each call, so setting it after registration still changes the
     * attribution time the counter sees.
     */
    private static long attributionTime;

    /**
     * Shows are counted only within 24 hours of the user's attribution: the app's user service (a new install, no
     * account record yet) gives a fresh one, so two shows count; a day-old attribution stops the count. The device has
     * an Android ID, as devices do: with none, the account's record key (hidden prefix + device id) is the same empty
     * key the counter keeps its count under, and the account layer reads the count as its user.
     */
    @Test
    public void countsShowsOnlyWithinADayOfAttribution() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        AdShowCounter counter = new AdShowCounter();
        List<String> counts = new ArrayList<>();
        counter.track(counts::add);
        counter.track(counts::add);
        // Registered only after the first two tracks. Every proxy method answers attributionTime,
        // which is set on the next line before the third track reads it.
        ServiceLocator.register(IUserService.class, (IUserService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IUserService.class}, (proxy, method, args) -> attributionTime));
        // 25 hours ago is one hour past the 24-hour window, so the third track adds nothing and
        // counts stays "1", "2".
        attributionTime = System.currentTimeMillis() - 25 * 3600_000L;
        counter.track(counts::add);
        assertEquals(Arrays.asList("1", "2"), counts);
    }
}
