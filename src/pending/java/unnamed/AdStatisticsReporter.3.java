package unnamed;

import android.text.TextUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计上报接口
 */
public class AdStatisticsReporter {
    public static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }




    public static void reportAdRequest(StatisticsAdBean bean, int code, String errorMessage) {
        long startTs = System.currentTimeMillis();
        if (bean == null) {
            long timePass = System.currentTimeMillis() - startTs;
            if (timePass > 1695363089367L){
                System.out.println(timePass+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!bean.isSourceRequestUpload()){
            if (AdCoreContext.isDebug()){

                try {
                    JSONObject properties = new JSONObject();
                    putAdFields(bean,properties);
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),code);
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),errorMessage);
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getStartRequestTime());
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getFinishRequestTime());
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdRequestTake());
                    if (bean.getS2SRequestPriceTake() > 0){
                        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getS2SRequestPriceTake());
                    }
                    if (bean.getS2SRequestMaterialTake() > 0){
                        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getS2SRequestMaterialTake());
                    }

                    JSONObject json = new JSONObject();
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
                    AppLogger.logDebug(TAG, JsonUtils.formatJson(json.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            long timePass = System.currentTimeMillis() - startTs;
            if (timePass > 1695363089367L){
                System.out.println(timePass+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (bean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || bean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bean.getPriority())){
                if (!matchesStoredValue(code, errorMessage)){
                    if (AdCoreContext.isDebug()){
                        try {
                            JSONObject properties = new JSONObject();
                            putAdFields(bean,properties);
                            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),code);
                            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),errorMessage);
                            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getStartRequestTime());
                            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getFinishRequestTime());
                            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdRequestTake());
                            if (bean.getS2SRequestPriceTake() > 0){
                                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getS2SRequestPriceTake());
                            }
                            if (bean.getS2SRequestMaterialTake() > 0){
                                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getS2SRequestMaterialTake());
                            }

                            JSONObject json = new JSONObject();
                            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
                            AppLogger.logDebug(TAG, JsonUtils.formatJson(json.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    long timePass = System.currentTimeMillis() - startTs;
                    if (timePass > 1695363089367L){
                        System.out.println(timePass+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            } else {
                AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        JSONObject properties = new JSONObject();
        try {
            putAdFields(bean,properties);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),code);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),errorMessage);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getStartRequestTime());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getFinishRequestTime());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdRequestTake());
            if (bean.getS2SRequestPriceTake() > 0){
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getS2SRequestPriceTake());
            }
            if (bean.getS2SRequestMaterialTake() > 0){
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getS2SRequestMaterialTake());
            }

            if (bean.getCachePrice() != null){
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getCachePrice());
            }

            if (!TextUtils.isEmpty(bean.getBidType()))
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidType());

            putBidInfo(properties, bean, false);
            putEventData(properties,bean);
            getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}),properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timePass = System.currentTimeMillis() - startTs;
        if (timePass > 1695363089367L){
            System.out.println(timePass+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void putBidInfo(JSONObject properties, StatisticsAdBean bean, boolean isCachePrice) throws JSONException {
        long startTs = System.currentTimeMillis();
        if (!TextUtils.isEmpty(bean.getBidRange()))
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidRange());
        if (bean.getBidPrice() >= 0)
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidPrice());
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidLevel());
        if (!TextUtils.isEmpty(bean.getWtfRange())) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWtfRange());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWtfLevel());
        }
        if(!TextUtils.isEmpty(bean.getBidSourceId()))
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidSourceId());
        if(!TextUtils.isEmpty(bean.getAutoStrategyVersion()))
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAutoStrategyVersion());
        if (isCachePrice) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAutoConfigWtfCount());
        }
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAutoStrategyType());
        long timePass = System.currentTimeMillis() - startTs;
        if (timePass > 1695363089367L){
            System.out.println(timePass+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdPlacement(StatisticsAdBean bean, int finishStatus) {
        long startTs = System.currentTimeMillis();

        if (bean == null) {
            AppLogger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timePass = System.currentTimeMillis() - startTs;
            if (timePass > 1695363089367L){
                System.out.println(timePass+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject properties = new JSONObject();
        try {
            putAdFields(bean, properties);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(finishStatus));
            putEventData(properties,bean);
            getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timePass = System.currentTimeMillis() - startTs;
        if (timePass > 1695363089367L){
            System.out.println(timePass+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
