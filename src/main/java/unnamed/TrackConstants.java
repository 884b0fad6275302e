/*
 * Holds one string constant, decoded once when the class loads, for the membership trackers to
 * report.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/** The values the membership trackers report. */
public final class TrackConstants {
    public static final String GOODS_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});

    private TrackConstants() {
    }
}
