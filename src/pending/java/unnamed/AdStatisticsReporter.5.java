package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    public static void reportAdRequest2(StatisticsAdBean bean){
        long s_l = System.currentTimeMillis();
        if (bean == null) {
            long e_l = System.currentTimeMillis();
            if (e_l - s_l > 1695363089367L) {
                
                System.out.println((e_l - s_l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jo = new JSONObject();

        try {
            putAdFields(bean, jo);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null){
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdClickTake());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isInstall());
            if (bean.getIsCilckSame() != null){
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsCilckSame());
            }
            putEventData(jo,bean);
            getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e_l = System.currentTimeMillis();
        if (e_l - s_l > 1695363089367L) {
            
            System.out.println((e_l - s_l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void reportAdRequestSimple(StatisticsAdBean bean){
        long s_l = System.currentTimeMillis();
        if (bean == null) {
            long e_l = System.currentTimeMillis();
            if (e_l - s_l > 1695363089367L) {
                
                System.out.println((e_l - s_l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jo = new JSONObject();

        try {
            putAdFields(bean, jo);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null){
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdClickTake());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isInstall());
            putEventData(jo,bean);
            getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e_l = System.currentTimeMillis();
        if (e_l - s_l > 1695363089367L) {
            
            System.out.println((e_l - s_l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void reportAdShow(StatisticsAdBean bean){
        long s_l = System.currentTimeMillis();
        if (bean == null) {
            long e_l = System.currentTimeMillis();
            if (e_l - s_l > 1695363089367L) {
                
                System.out.println((e_l - s_l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jo = new JSONObject();
        putAdFields(bean, jo);
        putEventData(jo,bean);
        getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        long e_l = System.currentTimeMillis();
        if (e_l - s_l > 1695363089367L) {
            
            System.out.println((e_l - s_l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void reportAdFill(StatisticsAdBean bean){
        long s_l = System.currentTimeMillis();
        if (bean == null) {
            long e_l = System.currentTimeMillis();
            if (e_l - s_l > 1695363089367L) {
                
                System.out.println((e_l - s_l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jo = new JSONObject();
        putAdFields(bean, jo);
        putEventData(jo,bean);
        getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        long e_l = System.currentTimeMillis();
        if (e_l - s_l > 1695363089367L) {
            
            System.out.println((e_l - s_l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void reportAdLoad(StatisticsAdBean bean){
        long s_l = System.currentTimeMillis();
        if (bean == null) {
            long e_l = System.currentTimeMillis();
            if (e_l - s_l > 1695363089367L) {
                
                System.out.println((e_l - s_l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jo = new JSONObject();
        putAdFields(bean, jo);
        putEventData(jo,bean);
        getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        long e_l = System.currentTimeMillis();
        if (e_l - s_l > 1695363089367L) {
            
            System.out.println((e_l - s_l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void reportAdExpose(StatisticsAdBean bean){
        long s_l = System.currentTimeMillis();
        if (bean == null) {
            long e_l = System.currentTimeMillis();
            if (e_l - s_l > 1695363089367L) {
                
                System.out.println((e_l - s_l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jo = new JSONObject();
        putAdFields(bean, jo);
        putEventData(jo,bean);
        getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        long e_l = System.currentTimeMillis();
        if (e_l - s_l > 1695363089367L) {
            
            System.out.println((e_l - s_l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void reportAdReward(StatisticsAdBean bean){
        long s_l = System.currentTimeMillis();
        if (bean == null) {
            long e_l = System.currentTimeMillis();
            if (e_l - s_l > 1695363089367L) {
                
                System.out.println((e_l - s_l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jo = new JSONObject();

        try {
            putAdFields(bean, jo);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRewardTake());
            if (bean.getIsShowWithView() != null){
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsShowWithView());
            }
            putEventData(jo,bean);
            getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e_l = System.currentTimeMillis();
        if (e_l - s_l > 1695363089367L) {
            
            System.out.println((e_l - s_l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdError(StatisticsAdBean bean, ErrorInfo errorInfo){
        long s_l = System.currentTimeMillis();
        if (bean == null) {
            long e_l = System.currentTimeMillis();
            if (e_l - s_l > 1695363089367L) {
                
                System.out.println((e_l - s_l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jo = new JSONObject();
        try {
            putAdFields(bean, jo);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getCode());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getMessage());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRewardTake());
            putEventData(jo,bean);
            getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e_l = System.currentTimeMillis();
        if (e_l - s_l > 1695363089367L) {
            
            System.out.println((e_l - s_l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
    public static void reportAdRewardClose(StatisticsAdBean bean){
        long s_l = System.currentTimeMillis();
        if (bean == null) {
            long e_l = System.currentTimeMillis();
            if (e_l - s_l > 1695363089367L) {
                
                System.out.println((e_l - s_l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jo = new JSONObject();

        try {
            putAdFields(bean, jo);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRewardCloseTake());
            putEventData(jo,bean);
            getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e_l = System.currentTimeMillis();
        if (e_l - s_l > 1695363089367L) {
            
            System.out.println((e_l - s_l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Holds the lazily created singleton instance.
    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

}
