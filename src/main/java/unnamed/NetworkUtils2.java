/*
 * Two static connectivity checks with no shared state. One asks ConnectivityManager whether the
 * active network is available. The other scans the device's network interfaces for one of two
 * names. Both return false when a lookup comes back null, and the interface scan also returns
 * false when it throws.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetworkUtils2 {

    /**
     * Checks whether the active network is available.
     *
     * @param context the context.
     * @return true if there is an active network and it is available, otherwise false.
     */
    public static boolean isNetworkAvailable(Context context) {
        long javaEndTime = System.currentTimeMillis();
        if (context == null) {
            javaEndTime = (System.currentTimeMillis() - javaEndTime);
            if (javaEndTime > 1695363089812L) {
                System.out.println(javaEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The service name comes from StringDecoder, and the cast relies on that name resolving to
        // the connectivity service.
        ConnectivityManager connMgr
                = (ConnectivityManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each null along the chain of context, service and active NetworkInfo ends in false, so a
        // device with no active network reports unavailable.
        if (connMgr == null) {
            javaEndTime = (System.currentTimeMillis() - javaEndTime);
            if (javaEndTime > 1695363089812L) {
                System.out.println(javaEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        NetworkInfo ni = connMgr.getActiveNetworkInfo();
        if (ni == null) {
            javaEndTime = (System.currentTimeMillis() - javaEndTime);
            if (javaEndTime > 1695363089812L) {
                System.out.println(javaEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The result reflects isAvailable for the active network only; other networks are not
        // considered.
        boolean z = ni.isAvailable();
        javaEndTime = (System.currentTimeMillis() - javaEndTime);
        if (javaEndTime > 1695363089812L) {
            System.out.println(javaEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Returns true if a network interface with one of two expected names exists.
     */
    public static boolean isWifiInterfaceUp() {
        long javaEndTime = System.currentTimeMillis();
        try {
            // Collections.list copies the enumeration into a list before the loop. Any exception
            // here, including one from getNetworkInterfaces, is caught below.
            List<NetworkInterface> interfaces
                    = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // Exact, case-sensitive comparison against two decoded names. The first match
                // returns true, and the interface's up state and addresses are never examined.
                if (intf.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || intf.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        javaEndTime = (System.currentTimeMillis() - javaEndTime);
                        if (javaEndTime > 1695363089812L) {
                            System.out.println(javaEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
            }
        } catch (Throwable e) {
            // Any Throwable is printed to standard error and the method falls through to false, so
            // a caller cannot tell an error from no match.
            e.printStackTrace();
        }
        javaEndTime = (System.currentTimeMillis() - javaEndTime);
        if (javaEndTime > 1695363089812L) {
            System.out.println(javaEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
