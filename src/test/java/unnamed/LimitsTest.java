/*
 * Checks the two limiters against Config.StatusCodes. RateLimiter counts records inside a time
 * window, and AdFrequencyLimiter blocks a unit at a configured position after it is recorded. The
 * window test moves Robolectric's system clock instead of sleeping.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LimitsTest {

    @Test
    public void rateLimiterCountsRequestsInItsWindowAndFreesThemAfter() {
        RateLimiter limiter = new RateLimiter();
        // configure(60, 2) sets a 60 s window. Once ad1 (finished) and ad2 (still loading) are
        // recorded, ad3 is limited, and passing true as the fourth argument lets it through.
        limiter.configure(60, 2);
        limiter.recordEvent("ad1", "", "");
        limiter.updateRecord("ad1", "", "", 0, "");
        assertEquals(Config.StatusCodes.NONE, limiter.checkAdAllowed("ad2", "", "", false, false));

        limiter.recordEvent("ad2", "", ""); // still loading: counts too
        assertEquals(Config.StatusCodes.LIMITED, limiter.checkAdAllowed("ad3", "", "", false, false));
        assertEquals(Config.StatusCodes.NONE, limiter.checkAdAllowed("ad3", "", "", true, false));

        limiter.updateRecord("ad2", "", "", 0, "");
        // Advancing 61 s moves past the 60 s window, so both records expire and ad3 is allowed
        // again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        assertEquals(Config.StatusCodes.NONE, limiter.checkAdAllowed("ad3", "", "", false, false));
    }

    @Test
    public void frequencyLimiterBlocksAUnitShownAtItsPosition() {
        AdFrequencyLimiter limiter = new AdFrequencyLimiter();
        limiter.setConfig(100, Collections.singletonList("reward"));
        limiter.updateRecord("shown", "unit1", "", 20001, "");

        assertEquals(Config.StatusCodes.PENDING, limiter.checkAdAllowed("unit1", "", "reward", false, false));
        // Another unit at the same position, or the same unit at a position outside the configured
        // list, both give 0.
        assertEquals(0, limiter.checkAdAllowed("unit2", "", "reward", false, false));
        assertEquals(0, limiter.checkAdAllowed("unit1", "", "other", false, false));
    }
}
