package unnamed;
import android.text.TextUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.sensorsdata.SensorsDataHelper;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    private static final Map<Integer, String> codeMessages = new HashMap<>();

    // Lazily created singleton
    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    public static void reportStatistics(StatisticsAdBean adBean, long loadSuccess, long showSuccess, long totalExposureTime) {
        long start = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try {
            fillAdPosition(adBean, data);
            putBidInfo(data, adBean, true);
            //添加广告信息
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSourceId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgName());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCrowdId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModule());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModuleName());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgType());
            int fillCount = adBean.getFillCount();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fillCount);
            if (fillCount == 0) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } else {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpm());
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpmReveal());
            }


            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPriority());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getWeight());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStratifyBestWaiting());

            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loadSuccess);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showSuccess);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalExposureTime);

            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSessionId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isUseLocalStg());
            if (!TextUtils.isEmpty(adBean.getFetchLocalStgReason())){
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFetchLocalStgReason());
            }

            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePlacementId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getCacheSourceId());
            if(adBean.getCachePlacementEcpm() != -1) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePlacementEcpm());
            }
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePlacementPriority());

            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCurrentPlacementId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCurrentSourceId());
            if(adBean.getCurrentPlacementEcpm() != -1) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCurrentPlacementEcpm());
            }
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCurrentPlacementPriority());
            if(adBean.getCacheTake() > 0) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCacheTake());
            }

            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitType());

            if (!TextUtils.isEmpty(adBean.getLimitStg())){
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitStg());
            }

            if (adBean.getLimitAdId() != null && adBean.getLimitAdId().size() > 0) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitAdId());
            }

            if (adBean.getLimitPlatform() != null && adBean.getLimitPlatform().size() > 0) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitPlatform());
            }
        if (!TextUtils.isEmpty(adBean.getMSessionId())) {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getMSessionId());
        }

            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPreloadType());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isPredict());

            if (!TextUtils.isEmpty(adBean.getPredictEcpm())){
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(adBean.getPredictId())){
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPredictId());
            }
            if (adBean.getHasAutoConfig() != null) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getHasAutoConfig());
            }
            if (adBean.getCachePrice() != null) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePrice());
            }
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adBean.getConfigWtfFillCount());
            if (adBean.getHasAutoConfig() != null) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getHasAutoConfig());
            }
            putLimitInfo(data, adBean);
            putEventData(data, adBean);
            AdStatisticsReporter.getInstance()
                    .report(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long end = System.currentTimeMillis() - start;
        if (end > 1695363089366L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void putLimitInfo(JSONObject data, StatisticsAdBean adBean) throws JSONException {
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(adBean.getLimitStg())){
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitStg());
        }

        if (adBean.getLimitAdId() != null && adBean.getLimitAdId().size() > 0) {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitAdId());
        }

        if (adBean.getLimitPlatform() != null && adBean.getLimitPlatform().size() > 0) {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitPlatform());
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1695363089366L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // An empty stored value matches anything; otherwise the value may hold several separated entries
    private static boolean matchesStoredValue(int code, String requestId) {
        long start = System.currentTimeMillis();
        if (codeMessages.containsKey(code)) {
            String value = codeMessages.get(code);
            if (TextUtils.isEmpty(value)) {
                long end = System.currentTimeMillis() - start;
                if (end > 1695363089366L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            if (value != null) {
                if (value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String[] values = value.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (String v : values) {
                        if (v.equals(requestId)) {
                            long end = System.currentTimeMillis() - start;
                            if (end > 1695363089366L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return true;
                        }
                    }
                } else {
                    long end = System.currentTimeMillis() - start;
                    if (end > 1695363089366L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return value.equals(requestId);
                }
            }
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1695363089367L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    private static void putEventData(JSONObject data, StatisticsAdBean adBean) {
        long start = System.currentTimeMillis();
        if (adBean.getEventDataJsonObject() != null) {
            SensorsDataHelper.mergeJson(adBean.getEventDataJsonObject(), data);
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1695363089367L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void reportInBackground(StatisticsAdBean bean, int secondPriceFillCount, String showAdModuleFromCache) {
        long start = System.currentTimeMillis();
        MainThreadPoster.runOnBackground(() -> doReport(bean, secondPriceFillCount, showAdModuleFromCache));
        long end = System.currentTimeMillis() - start;
        if (end > 1695363089367L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void doReport(StatisticsAdBean bean, int secondPriceFillCount, String showAdModuleFromCache) {
        long start = System.currentTimeMillis();
        reportAdRequest(bean, secondPriceFillCount, showAdModuleFromCache);
        long end = System.currentTimeMillis() - start;
        if (end > 1695363089367L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }



}
