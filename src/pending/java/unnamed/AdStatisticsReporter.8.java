package unnamed;
import android.text.TextUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean2;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.sensorsdata.SensorsDataHelper;

import java.sql.Timestamp;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    public static String TAG = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
    private final Map<String, Object> baseParams = buildDeviceInfo();


    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }



  private JSONObject buildPayload(String key, JSONObject jsonObject) throws JSONException {
        long totalTime = System.currentTimeMillis();

        JSONObject eventValues = new JSONObject(baseParams);

        String networkTypeName = NetworkTypeName.getNetworkTypeName(AdCoreContext.getContext());
        eventValues.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), networkTypeName);

        WxUserLoginResult userLoginResult = ServiceLocator.get(IUserService.class).getWxUserInfo();

        String curCity = userLoginResult != null ? userLoginResult.getCurrentCity() : null;
        eventValues.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), curCity);


        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        eventValues.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), timestamp.toString());
        SensorsDataHelper.mergeInto(jsonObject, eventValues);

        eventValues.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), networkTypeName.equals(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})));
        eventValues.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), networkTypeName);
        eventValues.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), true);
        if (AdCoreContext.isDebugMode()) {
            JSONObject tmp = new JSONObject();
            if (key.startsWith(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))) {
                tmp.put(key, jsonObject);
            } else {
                tmp.put(key, eventValues);
            }
            AppLogger.logDebug(TAG, JsonUtils.formatJson(tmp.toString()));
        }

        long time = System.currentTimeMillis() - totalTime;
        if (time > 1695363089367L) {
            System.out.println(time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return eventValues;
    }

    public static void reportBasicAd(StatisticsAdBean2 bean) {
        long totalTime = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getAdPlatform());
            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getAdType());
            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getRequestId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().sendStatistics(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), jsonObject);

        long time = System.currentTimeMillis() - totalTime;
        if (time > 1695363089367L) {
            System.out.println(time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    // 扩展信息
    public static void reportAdExtended(StatisticsAdBean2 bean) {
        long totalTime = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            putBeanFields(bean, jsonObject);

            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getCpm());
            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getStatus());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().sendStatistics(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), jsonObject);

        long time = System.currentTimeMillis() - totalTime;
        if (time > 1695363089367L) {
            System.out.println(time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    // 详细信息
    public static void reportAdDetailed(StatisticsAdBean2 bean) {
        long totalTime = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            putBeanFields(bean, jsonObject);

            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getLoadTime());
            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getShowTime());
            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getClickTime());
            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getCloseTime());

            long duration = bean.getDuration();
            if (duration > 0) {
                jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), duration);
            }

            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getPrice());
            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getCurrency());

            int errorCode = bean.getErrorCode();
            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), errorCode >= 0 ? Integer.valueOf(errorCode) : com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));

            int count = bean.getCount();
            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), count > 0 ? count : -1);

            AppLogger.logDebug(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            AppLogger.logDebug(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + duration + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) +
                    com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + bean.getPrice() + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) +
                    com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + bean.getCurrency() + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) +
                    com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + errorCode + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) +
                    com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + count + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            AppLogger.logDebug(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().sendStatistics(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), jsonObject);

        long time = System.currentTimeMillis() - totalTime;
        if (time > 1695363089367L) {
            System.out.println(time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportPair(String abTest, String group) {
        long totalTime = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), abTest);
            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), group);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendStatistics(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), jsonObject);

        long time = System.currentTimeMillis() - totalTime;
        if (time > 1695363089367L) {
            System.out.println(time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    private static void putBeanFields(StatisticsAdBean2 bean, JSONObject jsonObject) throws JSONException {
        long totalTime = System.currentTimeMillis();

        // 广告平台
        jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getAdPlatform());
        // 广告类型
        jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getAdType());
        // 广告请求序列号
        jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getRequestId());
        // 广告位id
        jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getAdPositionId());
        // 广告位名称
        jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getAdPositionName());
        // 广告来源
        jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getAdSource());
        if (TextUtils.isEmpty(bean.getAdSourceId())) {
            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getAdPlatform());
            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getAdPositionId());
        } else {
            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getAdSourceId());
            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getAdSourceName());
        }
        // 广告形式
        jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getAdFormat());
        // 广告id
        jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getAdUnitId());
        // 广告名称
        jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getAdUnitName());
        // 广告状态
        jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getAdStatus());
        jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getExtraA());
        jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getExtraB());

        long time = System.currentTimeMillis() - totalTime;
        if (time > 1695363089367L) {
            System.out.println(time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    public void sendStatistics(String key, final JSONObject jsonObject) {
        long totalTime = System.currentTimeMillis();

        try {
            JSONObject eventValues = buildPayload(key, jsonObject);
            StatisticsController.getInstance(AdCoreContext.getContext()).report(key, eventValues);
        } catch (JSONException e) {
        }

        long time = System.currentTimeMillis() - totalTime;
        if (time > 1695363089367L) {
            System.out.println(time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }
}
