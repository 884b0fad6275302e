package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.statistics.bean.BaseStatisticsBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.DeviceInfoUtils;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    public static String TAG = StringDecoder.decrypt(new byte[]{}, new byte[]{});
    private final Map<String, Object> baseParams;
    private static final Map<Integer, String> codeMessages;
    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    static {
        //缓存常见错误码的错误内容
        codeMessages = new HashMap<>();

        codeMessages.put(310001, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        codeMessages.put(40021, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        codeMessages.put(40006, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        codeMessages.put(40004, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        codeMessages.put(40003, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        codeMessages.put(20001, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        codeMessages.put(6000, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        codeMessages.put(5004, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        codeMessages.put(200, "");//正常的场景
    }

    private AdStatisticsReporter() {
        baseParams = buildDeviceInfo();
    }

    private static AdStatisticsReporter getInstance() {
        long start = System.currentTimeMillis();
        AdStatisticsReporter instance = InstanceHolder.instance;
        long end = System.currentTimeMillis();
        if (end - start > 1695363089366L) System.out.println(end - start + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        return instance;
    }

    public static String getDeviceInfo() {
        long start = System.currentTimeMillis();
        String deviceInfo = DeviceInfoUtils.getDeviceInfo();
        long end = System.currentTimeMillis();
        if (end - start > 1695363089366L) System.out.println(end - start + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        return deviceInfo;
    }

    /**
     * 将统计bean按字段序列化为JSON后上报
     */
    public static void reportBean(BaseStatisticsBean adStatistic){

        long start = System.currentTimeMillis();
        String json = JSON.toJSONString(adStatistic,
                new JsonFieldPreFilter(adStatistic.getClass()), new SerializerFeature[0]);
        try {
            JSONObject jsonObject = new JSONObject(json);
            getInstance().report(StringDecoder.decrypt(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1695363089366L) System.out.println(end - start + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    public static void reportAdStatistics(StatisticsAdBean data){
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1695363089366L) System.out.println(end - start + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    public static void reportAdRequest(final StatisticsAdBean data){

        long start = System.currentTimeMillis();
        JSONObject jsonObj = new JSONObject();
        try{
            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data.getAdPosId());
            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data.getSessionId());
            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), AdLoaderConfig.getInstance().getConfigValue());
            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), AdCoreContext.getInstance().getReportParam());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsonObj, data);
        getInstance().report(StringDecoder.decrypt(new byte[]{}, new byte[]{}), jsonObj);
        long end = System.currentTimeMillis();
        if (end - start > 1695363089366L) System.out.println(end - start + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    public static void reportAdConfig(StatisticsAdBean data) {

        long start = System.currentTimeMillis();
        JSONObject jsonObj = new JSONObject();
        try{
            fillAdPosition(data, jsonObj);
            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data.getStgType());
            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data.getStgId());
            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data.getStgName());
            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data.getCrowdId());
            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data.getAdModule());
            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data.getAdModuleName());
            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data.getConfigResultCode());
            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data.getConfigResultMessage());
            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data.getStartRequestTime());
            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data.getFinishRequestTime());
            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data.getAdRequestTake());
            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data.getSessionId());
            putLimitInfo(jsonObj, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        putEventData(jsonObj, data);

        getInstance().report(StringDecoder.decrypt(new byte[]{}, new byte[]{}), jsonObj);
        long end = System.currentTimeMillis();
        if (end - start > 1695363089366L) System.out.println(end - start + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    public static void reportAdError(StatisticsAdBean data) {

        long start = System.currentTimeMillis();
        JSONObject jsonObj = new JSONObject();
        try{
            fillAdPosition(data, jsonObj);
            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data.getStgId());
            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data.getStgName());
            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data.getConfigResultCode());
            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data.getConfigResultMessage());
            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data.getConfigResultMessage());
            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data.getAdError());
            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data.getStartRequestTime());
            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data.getFinishRequestTime());
            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data.getAdRequestTake());
            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data.getSessionId());

            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data.getAutoStrategyType());
            jsonObj.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data.getAutoStrategyVersion());
            putLimitInfo(jsonObj, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        putEventData(jsonObj, data);

        getInstance().report(StringDecoder.decrypt(new byte[]{}, new byte[]{}), jsonObj);
        long end = System.currentTimeMillis();
        if (end - start > 1695363089366L) System.out.println(end - start + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

}
