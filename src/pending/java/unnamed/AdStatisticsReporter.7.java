package unnamed;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringFog;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.ShareConfig;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    private static void putAdFields(StatisticsAdBean adBean, JSONObject obj) {
        long start = System.currentTimeMillis();
        fillAdPosition(adBean, obj);
        try {
            obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getSourceId());
            obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getPlacementId());
            obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getMediation());
            obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getMediationId());
            obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getStgId());
            obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getStgName());
            obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getCrowdId());
            obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getAdModule());
            obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getAdModuleName());
            obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getStgType());
            long stratifyBestWaiting = adBean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1) {
                obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), stratifyBestWaiting);
            }
            if (!TextUtils.isEmpty(adBean.getAderIds())) {
                obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getAderIds());
            }
            if (!TextUtils.isEmpty(adBean.getAdFromId())) {
                obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getAdFromId());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppName())) {
                obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getAdAppName());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppPackageName())) {
                obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppDeveloperName())) {
                obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(adBean.getAdReflectionAbnormalClassName())) {
                obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(adBean.getAdvertiser())) {
                obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(adBean.getAdTitle())) {
                obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getAdTitle());
            }
            if (!TextUtils.isEmpty(adBean.getAdDesc())) {
                obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getAdDesc());
            }
            if (adBean.getPromotionPrdEcpm() != null) {
                obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getPromotionPrdEcpm());
            }
            obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getAdEcpm());
            obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getAdEcpmReveal());
            obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getAdType());
            String adStyleName = adBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adStyleName);
            }

            obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getAdStyle());
            obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getAdMode());
            obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getPriority());
            obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getWeight());
            obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getSessionId());
            obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getReqSessionId());
            obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.isSingleAdOpenShare());
            if (!TextUtils.isEmpty(adBean.getSourceSessionId())) {
                obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getSourceSessionId());
            }

            if (!TextUtils.isEmpty(adBean.getAdSdkVersionName())) {
                obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getAdSdkVersionCode());
                obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getAdSdkVersionName());
            }
            if (!TextUtils.isEmpty(adBean.getFillAdpos())) {
                obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getFillType());
                obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getFillAdpos());
            }
            boolean isShareOpen = ShareConfig.isEnabled();
            obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.isOpenShare());
            if (isShareOpen) {
                Double share = ShareConfig.getValue();
                if (share != null) {
                    obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), share.doubleValue());
                }
            }
            obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.isPredict());
            if (!TextUtils.isEmpty(adBean.getPredictEcpm())) {
                obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(adBean.getPredictId())) {
                obj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adBean.getPredictId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Timing check whose threshold is never reached in practice
        long duration = System.currentTimeMillis() - start;
        if (duration > 1695363089367L) {
            System.out.println(duration + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyPositionLimits(StatisticsAdBean adBean, PositionConfigBean configBean) {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(configBean.getLimitStg())) {
            adBean.setLimitType(0);
        } else {
            AppLogger.logInfo(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + configBean.getLimitStg());
            adBean.setLimitStg(configBean.getLimitStg());
            adBean.setLimitType(7);
        }

        if (configBean.getLimitAdId() != null && configBean.getLimitAdId().size() > 0) {
            if (AdCoreContext.isDebugMode()) {
                AppLogger.logInfo(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + JSON.toJSONString(configBean.getLimitAdId()));
            }
            adBean.setLimitAdId(configBean.getLimitAdId());
        }
        if (configBean.getLimitPlatform() != null && configBean.getLimitPlatform().size() > 0) {
            if (AdCoreContext.isDebugMode()) {
                AppLogger.logInfo(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + JSON.toJSONString(configBean.getLimitPlatform()));
            }
            adBean.setLimitPlatform(configBean.getLimitPlatform());
        }

        long duration = System.currentTimeMillis() - start;
        if (duration > 1695363089367L) {
            System.out.println(duration + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }


    }

    public static void reportAdStatistics(String type, JSONObject content) {
        long start = System.currentTimeMillis();
        getInstance().sendStatistics(type, content);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1695363089367L) {
            System.out.println(duration + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
