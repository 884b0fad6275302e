package unnamed;

import static org.junit.Assert.assertEquals;

import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdShowCounterTest {
    private static long attributionTime;

    /** Shows are counted only within 24 hours of the user's attribution. */
    @Test
    public void countsShowsOnlyWithinADayOfAttribution() {
        ServiceLocator.register(IUserService.class, (IUserService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IUserService.class}, (proxy, method, args) -> attributionTime));
        AdShowCounter counter = new AdShowCounter();
        List<String> counts = new ArrayList<>();
        attributionTime = System.currentTimeMillis() - 23 * 3600_000L;
        counter.track(counts::add);
        counter.track(counts::add);
        attributionTime = System.currentTimeMillis() - 25 * 3600_000L;
        counter.track(counts::add);
        assertEquals(Arrays.asList("1", "2"), counts);
    }
}
