/*
 * Turns device-id timing and outcomes into analytics events. reportElapsed sends a timing event;
 * reportDetailedElapsed logs success, source and elapsed time, then sends a success-flag event.
 * Each event goes through a helper that packs two values into a JSONObject and passes it to
 * AdCoreContext.sendEvent. sourceLabel maps a source tag to one of two labels.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

import org.json.JSONException;
import org.json.JSONObject;

public class PerfReporter {

    /**
     * Only elapsedMs reaches the event; success and source are not part of the payload.
     */
    public static void reportElapsed(boolean success, long elapsedMs, int source) {
        long methodStart = System.currentTimeMillis();

        sendEventWithTime(StringDecoder.decode(new byte[]{}, new byte[]{}), elapsedMs);

        long costTime = System.currentTimeMillis() - methodStart;
        if (costTime > 1695363089525L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The argument order differs from reportElapsed: source comes before elapsedMs.
     */
    public static void reportDetailedElapsed(boolean success, int source, long elapsedMs) {
        long methodStart = System.currentTimeMillis();

        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + success
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + source
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedMs);

        sendEventWithFlag(StringDecoder.decode(new byte[]{}, new byte[]{}), success);

        long costTime = System.currentTimeMillis() - methodStart;
        if (costTime > 1695363089525L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * SOURCE_SYNC gets one label; every other value, including SOURCE_ASYNC and SOURCE_UNKNOWN,
     * gets the other.
     */
    public static String sourceLabel(int source) {
        long methodStart = System.currentTimeMillis();

        String __return = (source == DeviceIdManager.SOURCE_SYNC)
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});

        long costTime = System.currentTimeMillis() - methodStart;
        if (costTime > 1695363089525L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __return;
    }

    public static void sendEventWithTime(String deviceId, long elapsedMs) {
        long methodStart = System.currentTimeMillis();

        JSONObject json = new JSONObject();
        // A JSONException while filling fields is printed, and the event is still sent with
        // whatever fields were put.
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), elapsedMs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreContext.sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);

        long costTime = System.currentTimeMillis() - methodStart;
        if (costTime > 1695363089525L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void sendEventWithFlag(String deviceId, boolean success) {
        long methodStart = System.currentTimeMillis();

        JSONObject json = new JSONObject();
        // As in sendEventWithTime, a JSONException is printed and the event is sent anyway, here
        // carrying the boolean flag instead of a time.
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreContext.sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);

        long costTime = System.currentTimeMillis() - methodStart;
        if (costTime > 1695363089525L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
