/*
 * Static helpers that add reporting properties to an EventTracker.EventBuilder passed in, changing
 * it in place and returning nothing. addDeviceInfo gathers product, city, OS, model, channel,
 * manufacturer, app version, screen size and device id from the app Context. addContentConfig and
 * addSceneConfig copy fields from the given config objects. generateSessionId hashes device id, a
 * random UUID and two clock readings into an id. Every property key is produced by a
 * StringDecoder.decode call.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.SceneConfig;

import java.util.UUID;

/**
 * 为上报事件填充设备、内容与场景信息
 */
public final class DeviceInfo {
    /**
     * The constructor always throws, so the class only serves its static members and cannot be
     * instantiated.
     */
    private DeviceInfo() {
        throw new RuntimeException(DeviceInfo.class.getSimpleName() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 添加设备与应用信息
     */
    static void addDeviceInfo(EventTracker.EventBuilder eventInfo) {
        long start = System.currentTimeMillis();
        // This one Context supplies the channel, package info, display metrics, window service and
        // device id used below.
        Context context = com.telmeno.core.adcore.core.AdCoreContext.getContext();
        // Each addProperty returns the builder, so the whole chain writes into eventInfo. The OS
        // release and the model are trimmed, and when empty or null they fall back to a decoded
        // default.
        eventInfo.addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.telmeno.core.adcore.core.AdCoreContext.getProductId())
                .addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.telmeno.core.base.services.ServiceLocator.get(ISdkConfigService.class).getCity())
                .addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(2232))
                .addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) , com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) ,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(Build.VERSION.RELEASE) ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE.trim())
                .addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(Build.MODEL) ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.MODEL.trim())
                .addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelReader.getChannel(context))
                .addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(2232))
                .addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.valueOf(true))
                .addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.telmeno.core.sensorsdata.SensorsDataHelper.getManufacturer())
        ;
        // If the package lookup fails, the error is logged, both version properties are skipped,
        // and the rest of the method still runs.
        try {
            // Flags 0 requests only the basic package info, which is enough for versionCode and
            // versionName.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            eventInfo.addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(pi.versionCode));
            eventInfo.addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), pi.versionName);

        } catch (Exception e) {
            com.telmeno.core.contentsdk.base.DebugLog.errorThrowable(e);
        }

        // The display-metrics size is the fallback. It is kept when the real size cannot be read,
        // either below API 17 or when an exception occurs before getRealSize.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        // Any exception here sends control to the catch, which adds w and h under different keys.
        // Those hold the metric size, or the real size if the failure came after getRealSize.
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display d = windowManager.getDefaultDisplay();  //为获取屏幕宽、高
            int rotation = d.getRotation();
            // getRealSize needs API 17. Unlike display metrics, it reports the full physical
            // display, including areas used by system decorations.
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                d.getRealSize(point);
                w = point.x;
                h = point.y;
            }
            // Rotation is passed with both raw dimensions so the helper can work out the reported
            // width and height.
            eventInfo.addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{73, 95, 107, 66, 87, 67, 87, 93, 91, 103, 70, 91, 80, 69, 92}, new byte[]{}), Integer.valueOf(com.telmeno.core.sensorsdata.SensorsDataHelper.getScreenWidth(rotation, w, h)));
            eventInfo.addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{73, 95, 107, 66, 87, 67, 87, 93, 91, 103, 89, 87, 93, 86, 92, 69}, new byte[]{}), Integer.valueOf(com.telmeno.core.sensorsdata.SensorsDataHelper.getScreenHeight(rotation, w, h)));
        } catch (Exception ex) {
            eventInfo.addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(w));
            eventInfo.addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(h));
        }
        // The device id is added only when it is non-empty, so a null or "" result leaves the
        // property out.
        String uuid = DeviceInfoUtils.getDeviceId(context);
        if(!TextUtils.isEmpty(uuid)) {
            eventInfo.addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), uuid);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1695363096191L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 内容平台配置
     */
    static void addContentConfig(EventTracker.EventBuilder eventInfo, ContentConfig contentConfig) {
        // Copies nine config fields. The channel id goes through String.valueOf and is stored as a
        // string. A null contentConfig causes a NullPointerException at the first field access.
        long start = System.currentTimeMillis();
        eventInfo.addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.contentPosId)
        .addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.contentPosName)
        .addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.type)
        .addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.stgId)
        .addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.platform)
        .addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.sourceId)
        .addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(contentConfig.getChannelId()))
        .addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.adPosId)
        .addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.getSessionId())
                ;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1695363096191L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 场景配置
     */
    static void addSceneConfig(EventTracker.EventBuilder eventInfo, SceneConfig sceneConfig) {
        // Copies six values from the scene config through its getters. A null sceneConfig throws a
        // NullPointerException before anything is added.
        long start = System.currentTimeMillis();
        eventInfo.addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getId())
        .addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getSceneId())
        .addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getPlaceId())
        .addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getAdId())
        .addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getAdInsertId())
        .addProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getPlatformName());
        long duration = System.currentTimeMillis() - start;
        if (duration > 1695363096191L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Joins the device id, a random UUID, wall-clock millis and elapsed-realtime nanos, then
     * hashes the result with HashUtils.hash. The UUID and the nanosecond reading make two calls
     * within the same millisecond produce different input. StringBuilder appends a null device id
     * as the text "null".
     */
    public static String generateSessionId(){
        long start = System.currentTimeMillis();
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append(DeviceInfoUtils.getDeviceId(com.telmeno.core.adcore.core.AdCoreContext.getContext()));
        localStringBuilder.append(UUID.randomUUID());
        localStringBuilder.append(System.currentTimeMillis());
        localStringBuilder.append(SystemClock.elapsedRealtimeNanos());
        String sessionId = HashUtils.hash(localStringBuilder.toString());
        long duration = System.currentTimeMillis() - start;
        if (duration > 1695363096191L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sessionId;
    }
}
