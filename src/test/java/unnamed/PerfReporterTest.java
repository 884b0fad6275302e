/*
 * Registers a capturing StatisticsProvider in the shared ComponentProvider, sends one device-id
 * timing event and reads back the JSON it tracked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.StatisticsProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The device-id timing events reach the app's statistics with the values the reporter puts in. */
@RunWith(RobolectricTestRunner.class)
public class PerfReporterTest {
    @Test
    public void timingEventCarriesItsProperties() {
        List<JSONObject> events = new ArrayList<>();
        // The capturing provider stays registered in the ComponentProvider singleton after this
        // test ends.
        ComponentProvider.getInstance().register(StatisticsProvider.class, new StatisticsProvider() {
            @Override
            public void track(String eventId, JSONObject data) {
                events.add(data);
            }
        });

        // This single call must track exactly one event, whose last put value is the flag, true.
        PerfReporter.sendEventWithFlag("device-1", true);

        assertEquals(1, events.size());
        // The reporter's property names are hidden strings (empty), so the last value put stands under the one name.
        assertEquals(true, events.get(0).opt(""));
    }
}
