/*
 * Turns the current network type reported by the NetworkUtils library into a decoded text label.
 * Each listed enum case has its own label, and the default branch gives a label for any other
 * value.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

public class NetworkTypeName {


    /**
     * Each branch decodes its own label, then times the whole call before returning, so no branch
     * falls through to the next.
     */
    public static String getNetworkTypeName(Context context) {
        long startTime = System.currentTimeMillis();
        String result = null;

        long endTime;
        long datetime;
        // The switch is over the NetworkUtils network-type enum, so the case labels are written
        // without the enum's class prefix, as Java requires in enum switches.
        switch (NetworkUtils.getNetworkType()) {
            case NETWORK_2G:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                endTime = System.currentTimeMillis();
                datetime = endTime - startTime;
                // Elapsed milliseconds are printed only when they exceed the fixed threshold that
                // every branch shares.
                if (datetime > 1695363089530L) {
                    System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                return result;

            // Each case returns right after decoding its label; the timing check sits inside every
            // branch because no code follows the switch.
            case NETWORK_3G:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                endTime = System.currentTimeMillis();
                datetime = endTime - startTime;
                if (datetime > 1695363089530L) {
                    System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                return result;

            case NETWORK_4G:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                endTime = System.currentTimeMillis();
                datetime = endTime - startTime;
                if (datetime > 1695363089530L) {
                    System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                return result;

            case NETWORK_WIFI:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                endTime = System.currentTimeMillis();
                datetime = endTime - startTime;
                if (datetime > 1695363089530L) {
                    System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                return result;

            case NETWORK_ETHERNET:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                endTime = System.currentTimeMillis();
                datetime = endTime - startTime;
                if (datetime > 1695363089530L) {
                    System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                return result;

            // NETWORK_NO and NETWORK_UNKNOWN are handled as separate cases, each decoding its own
            // label.
            case NETWORK_NO:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                endTime = System.currentTimeMillis();
                datetime = endTime - startTime;
                if (datetime > 1695363089530L) {
                    System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                return result;

            case NETWORK_UNKNOWN:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                endTime = System.currentTimeMillis();
                datetime = endTime - startTime;
                if (datetime > 1695363089530L) {
                    System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                return result;

            // Catches any enum constant not listed above, so the method returns a decoded label
            // for every value the library can report.
            default:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                endTime = System.currentTimeMillis();
                datetime = endTime - startTime;
                if (datetime > 1695363089530L) {
                    System.out.println(datetime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                return result;

        }
    }

}
