package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计工具
 */
public class AdStatisticsReporter {

    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();

        static AdStatisticsReporter getHeldInstance() {
            long startTime = System.currentTimeMillis();
            AdStatisticsReporter reporter = instance;
            long spenTime = System.currentTimeMillis() - startTime;
            if (spenTime > 1695363089366L) {
                System.out.println(spenTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return reporter;
        }
    }

    public static void reportAdReward2(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long spenTime = System.currentTimeMillis() - startTime;
            if (spenTime > 1695363089367L) {
                System.out.println(spenTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObj = new JSONObject();
        try {
            putAdFields(statisticsAdBean, jsonObj);
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRewardTake());

            putEventData(jsonObj, statisticsAdBean);

            getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long spenTime = System.currentTimeMillis() - startTime;
        if (spenTime > 1695363089367L) {
            System.out.println(spenTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdClose(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long spenTime = System.currentTimeMillis() - startTime;
            if (spenTime > 1695363089367L) {
                System.out.println(spenTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObj = new JSONObject();
        try {
            putAdFields(statisticsAdBean, jsonObj);
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdCloseTake());
            if (statisticsAdBean.getIsCilckSame() != null) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getIsCilckSame());
            }

            putEventData(jsonObj, statisticsAdBean);

            getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long spenTime = System.currentTimeMillis() - startTime;
        if (spenTime > 1695363089367L) {
            System.out.println(spenTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void fillAdPosition(StatisticsAdBean statisticsAdBean, JSONObject jsonObj) {
        long startTime = System.currentTimeMillis();
        try {
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPositionId());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosId());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosDbId());

            String vAdPosId = statisticsAdBean.getvAdPosId();
            if (!TextUtils.isEmpty(vAdPosId)) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vAdPosId);
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getvAdPosName());
            } else {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosId());
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosName());
            }

            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosName());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPositionType());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPositionTypeName());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getShowLimit());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getEcpmLimit());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdLoaderConfig.getInstance().getConfigValue());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreContext.getInstance().getStatisticsValue());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLoadMode());
            if (!TextUtils.isEmpty(statisticsAdBean.getCsjRequestId())) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getPlacementRequestId())) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementRequestId());
            }
            IUserService userService = ServiceLocator.getService(IUserService.class);
            if (userService != null) {
                WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
                if (wxUserInfo != null) {
                    String currentIp = wxUserInfo.getCurrentIp();
                    String currentCity = wxUserInfo.getCurrentCity();
                    jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentIp);
                    jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
                }
            }

            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long spenTime = System.currentTimeMillis() - startTime;
        if (spenTime > 1695363089367L) {
            System.out.println(spenTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
