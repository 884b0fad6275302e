/*
 * Sends a counted event whose two name parts come from StringDecoder, with the picked tab position
 * as the count.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/** Tracks the main tab the user picked */
public class EventTracker4 {
    public static void trackEvent(int position) {
        CommonEventTracker.trackEventWithCount(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), position);
    }
}
