/*
 * Builds and sends analytics events as JSON property sets. newEvent hands out an EventBuilder
 * whose constructor starts an empty JSONObject and has DeviceInfo add device fields to it. Callers
 * chain addProperty, addContentConfig and addSceneConfig, then finish with track or
 * trackWithStatistics. track goes through sendEvent and the lazily cached tracker, while
 * trackWithStatistics goes to the statistics instance for the core context. Each builder keeps one
 * JSONObject that is never cleared, so tracking the same builder twice sends everything added so
 * far both times.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.LogTextUtils;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.sensorsdata.SensorsDataTracker;
import com.telmeno.core.statistics.AdStatistics;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventTracker {

    private static final String eventPrefix = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    /**
     * Shared by every builder and null until the first sendEvent call. sendEvent fills it and then
     * reuses it for the life of the class.
     */
    private static SensorsDataTracker sensorsData;

    /**
     * Each call returns a new builder with its own property object. Nothing is sent until the
     * caller ends the chain with track or trackWithStatistics.
     */
    public static EventTracker.EventBuilder newEvent(String event) {
        long startTime = System.currentTimeMillis();
        EventTracker.EventBuilder builder = new EventTracker.EventBuilder(event);
        // Elapsed-time check; the threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363096191L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }
    
    /**
     * Private, so the only caller is EventBuilder.track. The properties object is passed as it is,
     * without a copy.
     */
    private static void sendEvent(String eventName, JSONObject properties) {
        long startTime = System.currentTimeMillis();
        // The outer null check skips the lock once the tracker is cached. The inner check stops a
        // second thread that also saw null from fetching the instance again.
        if (sensorsData == null) {
            synchronized (EventTracker.class) {
                if (sensorsData == null) {
                    sensorsData = SensorsDataTracker.getInstance();
                }
            }
        }
        // The event name is passed through unchanged and may be null if newEvent was given null.
        sensorsData.track(eventName, properties);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363096191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * The constructor is package-private, so code outside this package gets a builder only from
     * newEvent.
     */
    public static class EventBuilder {
        private final String eventName;
        private final JSONObject properties;

        EventBuilder(String eventName) {
            this.eventName = eventName;
            this.properties = new JSONObject();
            // Device fields go in before any caller property. JSONObject.put replaces an existing
            // key, so a later addProperty with the same key overwrites a device value.
            DeviceInfo.addDeviceInfo(this);
        }

        public EventTracker.EventBuilder addProperty(String key, Object value) {
            long startTime = System.currentTimeMillis();
            // Empty keys and null values are dropped silently. For example, addProperty("", 5) and
            // addProperty("k", null) both leave properties unchanged and still return this for
            // chaining.
            if (TextUtils.isEmpty(key) || value == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096191L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return this;
            }
            try {
                // JSONObject.put throws for a non-finite number such as Double.NaN. The exception
                // is only logged, that one property is skipped, and the chain goes on.
                properties.put(key, value);
            } catch (JSONException e) {
                DebugLog.errorThrowable(e);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363096191L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * 添加 contentConfig 数据
         *
         * @param contentConfig 注入配置
         * @return event builder
         */
        public EventTracker.EventBuilder addContentConfig(ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();
            // A null config adds nothing and still returns the builder.
            if (contentConfig == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096191L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return this;
            }
            // The builder is passed in, so the config fields land in this event's properties.
            DeviceInfo.addContentConfig(this, contentConfig);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363096191L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public EventTracker.EventBuilder addSceneConfig(SceneConfig sceneConfig) {
            long startTime = System.currentTimeMillis();
            // A null scene config adds nothing and returns the builder unchanged.
            if (sceneConfig == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363096191L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return this;
            }
            DeviceInfo.addSceneConfig(this, sceneConfig);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363096191L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public void track() {
            long startTime = System.currentTimeMillis();
            // The message, including properties.toString(), is built only when debug logging is
            // on, so that cost is skipped otherwise.
            if (DebugLog.isEnabled()) {
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + properties.toString()+ StringDecoder.decode(new byte[]{}, new byte[]{});
                DebugLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), LogTextUtils.format(message));
            }
            // Sends the accumulated properties. Later changes to this builder don't undo what was
            // sent, but a second track call sends them again.
            EventTracker.sendEvent(eventName, properties);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363096191L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        public void trackWithStatistics() {
            long startTime = System.currentTimeMillis();
            if (DebugLog.isEnabled()) {
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + properties.toString()+ StringDecoder.decode(new byte[]{}, new byte[]{});
                DebugLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), LogTextUtils.format(message));
            }
           // Uses the statistics instance obtained from the core context each time instead of the
           // cached tracker. The same builder can be sent to both targets by calling both methods.
           AdStatistics.getInstance(AdCoreContext.getContext()).track(eventName, properties);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363096191L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }
}
