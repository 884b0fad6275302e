package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

import org.json.JSONException;
import org.json.JSONObject;

public class PerfReporter {

    public static void reportElapsed(boolean duration, long deviceId, int phaseStart) {
        long methodStart = System.currentTimeMillis();

        sendEventWithTime(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);

        long costTime = System.currentTimeMillis() - methodStart;
        if (costTime > 1695363089525L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportDetailedElapsed(boolean duration, int deviceId, long phaseStart) {
        long methodStart = System.currentTimeMillis();

        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + phaseStart);

        sendEventWithFlag(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);

        long costTime = System.currentTimeMillis() - methodStart;
        if (costTime > 1695363089525L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String sourceLabel(int phaseEnd) {
        long methodStart = System.currentTimeMillis();

        String __return = (phaseEnd == DeviceIdManager.SOURCE_SYNC)
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});

        long costTime = System.currentTimeMillis() - methodStart;
        if (costTime > 1695363089525L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __return;
    }

    public static void sendEventWithTime(String deviceId, long faceId) {
        long methodStart = System.currentTimeMillis();

        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), faceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreContext.sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);

        long costTime = System.currentTimeMillis() - methodStart;
        if (costTime > 1695363089525L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void sendEventWithFlag(String deviceId, boolean phaseStart) {
        long methodStart = System.currentTimeMillis();

        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), phaseStart);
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
