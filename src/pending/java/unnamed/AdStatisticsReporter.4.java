package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.AdShowExtra;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    private static class InstanceHolder {
        private final static AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    public static void reportAdRequestTime(StatisticsAdBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1695363089367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        try {
            putAdFields(bean, data);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getAdRequestTake());
            putEventData(data, bean);
            getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089367L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdRequestWithCode(StatisticsAdBean bean, int code) {
        long currentTimeMillis = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1695363089367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        try {
            putAdFields(bean, data);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getAdRequestTake());
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), code);
            putEventData(data, bean);
            getInstance().report(StringDecoder.decode(new byte[]{},
                    new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089367L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdShowRequest(StatisticsAdBean bean, String extra, int code, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1695363089367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        try {
            putAdFields(bean, data);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            if (!TextUtils.isEmpty(message)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            }
            if (!TextUtils.isEmpty(extra)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            }
            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getCachePoolStrWhenAdShow());
            }
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getImpressionType());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionOrder());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            if (bean.getAdPoolCachePlacementEcpm() != -1.0) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdPoolCachePlacementEcpm());
            }
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getTodayImpTimes());
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getTotalImpTimes());
            putEventData(data, bean);
            getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089367L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdImpression(StatisticsAdBean bean, AdShowExtra showExtra, int code, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1695363089367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        try {
            putAdFields(bean, data);
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), code);
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), message);
            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getCachePoolStrWhenAdShow());
            }
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getImpressionType());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionOrder());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getAdImpressionTake());
            if (bean.getAdPoolCachePlacementEcpm() != -1.0) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdPoolCachePlacementEcpm());
            }
            long adImpressingTake = bean.getAdImpressingTake();
            if (adImpressingTake > 0L) {
                data.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adImpressingTake);
            }
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.isUseLocalStg());
            if (!TextUtils.isEmpty(bean.getFetchLocalStgReason())) {
                data.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), bean.getFetchLocalStgReason());
            }
            if (showExtra != null) {
                if (!TextUtils.isEmpty(showExtra.getLabel())) {
                    data.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), showExtra.getLabel());
                }
                if (showExtra.getExtraData() != null) {
                    data.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), showExtra.getExtraData());
                }
            }
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getTodayImpTimes());
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getTotalImpTimes());
            if (bean.getIsShowWithView() != null) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getIsShowWithView());
            }
            if (bean.getIsSameResource() != null) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getIsSameResource());
            }
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    DeviceInfoUtils.isUnknownSourcesEnabled(AdCoreContext.getContext()));
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    DeviceInfoUtils.isAdbEnabled(AdCoreContext.getContext()));
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), NetworkUtils2.isWifiInterfaceUp());
            if (bean.getCachePrice() != null) {
                data.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), bean.getCachePrice());
            }
            putEventData(data, bean);
            putBidInfo(data, bean, true);
            // successful shows (code 200) and failed ones go to different events
            if (code == 200) {
                getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            } else {
                getInstance().report(StringDecoder.decode(new byte[]{},
                        new byte[]{}), data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089367L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
