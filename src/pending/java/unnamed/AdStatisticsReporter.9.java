package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.sensorsdata.SensorsDataHelper;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Reports ad statistics events and builds the device and app info map.
public class AdStatisticsReporter {

    // Holds the lazily created singleton.
    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    public void report(String eventName, JSONObject json) {
        long ts = System.currentTimeMillis();
        try {
            JSONObject payload = buildPayload(eventName, json);

            StatisticsController.getInstance(AdCoreContext.getApplication()).upload(eventName, payload);

            if (eventName.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    || eventName.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                ThirdPartyStatistics.getInstance().execUpload(AdCoreContext.getApplication(), eventName, payload);
            }

        } catch (JSONException e) {

        }
        long costTs = System.currentTimeMillis() - ts;
        if (costTs > 1695363089367L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void reportCodeAndMessage(int code, String message) {
        long ts = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), code);
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), message);
            reportAdStatistics(StringDecoder.decode(new byte[] {}, new byte[] {}), json);
        } catch (JSONException e) {

        }
        long costTs = System.currentTimeMillis() - ts;
        if (costTs > 1695363089367L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private Map<String, Object> buildDeviceInfo() {
        long ts = System.currentTimeMillis();
        Map<String, Object> custom = new HashMap<>();
        custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
                Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[] {}, new byte[] {}) : Build.VERSION.RELEASE);
        custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
                Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[] {}, new byte[] {}) : Build.VERSION.RELEASE);
        custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SensorsDataHelper.getManufacturer());
        custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SensorsDataHelper.getManufacturer());
        custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.BRAND);

        if (TextUtils.isEmpty(Build.MODEL)) {
            custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        } else {
            custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.MODEL.trim());
            custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.MODEL.trim());
        }
        try {
            PackageInfo packageInfo =
                    AdCoreContext.getApplication().getPackageManager().getPackageInfo(AdCoreContext.getApplication().getPackageName(), 0);
            custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), packageInfo.versionName);
            custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), packageInfo.versionCode);
            custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), packageInfo.versionName);
        } catch (Exception ex) {

        }
        DisplayMetrics metrics = AdCoreContext.getApplication().getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        try {
            Display display = ((WindowManager) AdCoreContext.getApplication().getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {})))
                    .getDefaultDisplay();
            int rotation = display.getRotation();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);
                width = point.x;
                height = point.y;
            }
            custom.put(StringDecoder.decode(new byte[] { 21, 65, 87, 67, 81, 84, 92, 103, 66, 81, 85, 70, 92 }, new byte[] {}), SensorsDataHelper.getScreenWidth(rotation, width, height));
            custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SensorsDataHelper.getScreenHeight(rotation, width, height));
            custom.put(StringDecoder.decode(new byte[] { 73, 95, 107, 66, 87, 67, 87, 93, 91, 103, 70, 91, 80, 69, 92 }, new byte[] {}), SensorsDataHelper.getScreenWidth(rotation, width, height));
            custom.put(StringDecoder.decode(new byte[] { 73, 95, 107, 66, 87, 67, 87, 93, 91, 103, 89, 87, 93, 86, 92, 69 }, new byte[] {}), SensorsDataHelper.getScreenHeight(rotation, width, height));
        } catch (Exception ex) {
            custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), width);
            custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), height);
            custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), width);
            custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), height);
        }
        String aid = DeviceInfoUtils.getAndroidId(AdCoreContext.getApplication());
        if (!TextUtils.isEmpty(aid)) {
            custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), aid);
            custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), aid);
        }
        custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AdCoreContext.getProductId());
        custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 23601);
        custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        Map<String, Object> deviceInfo = Collections.unmodifiableMap(custom);
        long costTs = System.currentTimeMillis() - ts;
        if (costTs > 1695363089367L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return deviceInfo;
    }

    public static void reportAdStatus(StatisticsAdBean adBean, boolean isSuccess, int statusCode) {
        long ts = System.currentTimeMillis();
        if (adBean == null) {
            long costTs = System.currentTimeMillis() - ts;
            if (costTs > 1695363089367L) {
                System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    isSuccess ? StringDecoder.decode(new byte[] {}, new byte[] {}) : StringDecoder.decode(new byte[] {}, new byte[] {}));
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), String.valueOf(statusCode));
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getSourceId());
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getPlacementId());
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdEcpm());
            if (!TextUtils.isEmpty(adBean.getReqSessionId())) {
                json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getReqSessionId());
            } else if (!TextUtils.isEmpty(adBean.getSessionId())) {
                json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getSessionId());
            } else {
                json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(json, adBean);
        getInstance().report(StringDecoder.decode(new byte[] {}, new byte[] {}), json);
        long costTs = System.currentTimeMillis() - ts;
        if (costTs > 1695363089367L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void reportStrings(String cache, String video, String source, String tabName) {
        long ts = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), cache);
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), video);
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), source);
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), tabName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendStatistics(StringDecoder.decode(new byte[] {}, new byte[] {}), json);
        long costTs = System.currentTimeMillis() - ts;
        if (costTs > 1695363089367L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

}
