/*
 * Builds JSON event payloads for ad lifecycle stages and uploads them through
 * StatisticsController. Most public static report methods fill a fresh JSONObject from a
 * StatisticsAdBean or StatisticsAdBean2 using the shared helpers fillAdPosition, putAdFields,
 * putBidInfo, putLimitInfo and putEventData. They then pass it to report or sendStatistics on the
 * lazily created singleton. Both of those run buildPayload, which copies the unmodifiable device
 * and app map built once in the constructor, adds network type, city and a timestamp, and merges
 * the event's own fields in. Only report also forwards two specific event names to
 * ThirdPartyStatistics. The constructor reads from AdCoreContext's application, so that context
 * must be ready before the first call reaches getInstance.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.loader.config.ShareConfig;
import com.telmeno.core.adcore.ad.statistics.bean.AdShowExtra;
import com.telmeno.core.adcore.ad.statistics.bean.BaseStatisticsBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean2;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.DeviceInfoUtils;
import com.telmeno.core.sensorsdata.SensorsDataHelper;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计上报接口
 * 统计工具
 */
// Reports ad statistics events and builds the device and app info map.
public class AdStatisticsReporter {

    /**
     * Log tag used for the formatted debug dumps written through AppLogger.logDebug in
     * reportAdRequest and buildPayload. It is a public, non-final static, so any code can replace
     * it, and later debug lines will then use the new tag.
     */
    public static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Device and app fields computed once by buildDeviceInfo when the singleton is built.
     * buildDeviceInfo wraps the map with Collections.unmodifiableMap, so it cannot be changed
     * later. buildPayload copies it into a new JSONObject for every event, which means per-event
     * puts never touch this shared map.
     */
    private final Map<String, Object> baseParams;
    /**
     * Lookup table from result code to stored message text, filled once in the static block below.
     * Its only reader is matchesStoredValue, which reportAdRequest(bean, code, errorMessage) uses
     * to decide whether a request result is filtered out or uploaded.
     */
    private static final Map<Integer, String> codeMessages;
    // Holds the lazily created singleton.
    private static class InstanceHolder {
        /**
         * Initialization-on-demand holder: the JVM initializes InstanceHolder, and so runs the
         * constructor and buildDeviceInfo, the first time getInstance reads this field. Class
         * initialization is serialized by the JVM, so concurrent first calls still produce exactly
         * one instance.
         */
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    static {
        //缓存常见错误码的错误内容
        codeMessages = new HashMap<>();

        // Each entry pairs a result code with its stored text. matchesStoredValue may hold either
        // a single value or several values joined by a separator, and compares the caller's
        // message against them.
        codeMessages.put(310001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40021, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40006, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40003, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(20001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(6000, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(5004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Code 200 maps to an empty string. matchesStoredValue returns true for an empty stored
        // value whatever message is passed, so a result with code 200 always passes the filter in
        // reportAdRequest(bean, code, errorMessage). For example, matchesStoredValue(200,
        // "anything") returns true.
        codeMessages.put(200, "");//正常的场景
    }

    /**
     * Private so the only instance comes from InstanceHolder. Computing baseParams here means the
     * device, screen and package lookups in buildDeviceInfo run once per process rather than once
     * per event.
     */
    private AdStatisticsReporter() {
        baseParams = buildDeviceInfo();
    }

    /**
     * Every instance-level call in this class goes through here. The first call triggers
     * InstanceHolder's initialization and therefore buildDeviceInfo, so a first event can pay the
     * cost of the package and display queries.
     */
    private static AdStatisticsReporter getInstance() {
        long start = System.currentTimeMillis();
        AdStatisticsReporter instance = InstanceHolder.instance;
        long end = System.currentTimeMillis();
        if (end - start > 1695363089366L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return instance;
    }

    /**
     * Delegates straight to DeviceInfoUtils.getDeviceInfo(). It is independent of baseParams and
     * of the singleton, so calling it does not create the reporter.
     */
    public static String getDeviceInfo() {
        long start = System.currentTimeMillis();
        String deviceInfo = DeviceInfoUtils.getDeviceInfo();
        long end = System.currentTimeMillis();
        if (end - start > 1695363089366L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return deviceInfo;
    }

    /**
     * 将统计bean按字段序列化为JSON后上报
     */
    public static void reportBean(BaseStatisticsBean adStatistic){

        long start = System.currentTimeMillis();
        // Serializes the bean with fastjson, passing a JsonFieldPreFilter built from the bean's
        // runtime class so that filter decides which fields are written. adStatistic must be
        // non-null because getClass() is called on it before anything else.
        String json = JSON.toJSONString(adStatistic,
                new JsonFieldPreFilter(adStatistic.getClass()), new SerializerFeature[0]);
        try {
            // The fastjson text is re-parsed into an org.json JSONObject because report and
            // buildPayload work with org.json objects. If parsing throws JSONException, the stack
            // trace is printed and no event is sent.
            JSONObject jsonObject = new JSONObject(json);
            getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1695363089366L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void reportAdStatistics(StatisticsAdBean data){
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1695363089366L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reports a compact request event: position id, session id, the loader's current config value
     * and AdCoreContext's report parameters. The fields then flow through putEventData and report
     * like every other bean-based event.
     */
    public static void reportAdRequest(final StatisticsAdBean data){

        long start = System.currentTimeMillis();
        JSONObject jsonObj = new JSONObject();
        try{
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getAdPosId());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getSessionId());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdLoaderConfig.getInstance().getConfigValue());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreContext.getInstance().getReportParam());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This call sits outside the try block, so the bean's event data is still merged and the
        // event still reported even if one of the puts above threw. In that case the object is
        // sent with whichever fields were added before the failure.
        putEventData(jsonObj, data);
        getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObj);
        long end = System.currentTimeMillis();
        if (end - start > 1695363089366L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reports the outcome of fetching an ad position's strategy config. It records the position
     * block, the strategy identity, the config result code and message, request start, finish and
     * duration, session id and any limit info.
     */
    public static void reportAdConfig(StatisticsAdBean data) {

        long start = System.currentTimeMillis();
        JSONObject jsonObj = new JSONObject();
        try{
            // fillAdPosition catches its own JSONException, so a failure inside it does not skip
            // the strategy fields that follow. It only leaves some position fields missing.
            fillAdPosition(data, jsonObj);
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getStgType());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getStgId());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getStgName());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getCrowdId());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getAdModule());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getAdModuleName());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getConfigResultCode());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getConfigResultMessage());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getStartRequestTime());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getFinishRequestTime());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getAdRequestTake());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getSessionId());
            putLimitInfo(jsonObj, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // As in reportAdRequest, putEventData and report run after the catch. A JSONException
        // midway still results in a partially filled event being uploaded.
        putEventData(jsonObj, data);

        getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObj);
        long end = System.currentTimeMillis();
        if (end - start > 1695363089366L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Error counterpart of reportAdConfig. It carries the same position and config result data
     * plus the bean's adError value and the auto-strategy type and version, and it reaches report
     * through the same path.
     */
    public static void reportAdError(StatisticsAdBean data) {

        long start = System.currentTimeMillis();
        JSONObject jsonObj = new JSONObject();
        try{
            fillAdPosition(data, jsonObj);
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getStgId());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getStgName());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getConfigResultCode());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getConfigResultMessage());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getConfigResultMessage());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getAdError());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getStartRequestTime());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getFinishRequestTime());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getAdRequestTake());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getSessionId());

            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getAutoStrategyType());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getAutoStrategyVersion());
            putLimitInfo(jsonObj, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        putEventData(jsonObj, data);

        getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObj);
        long end = System.currentTimeMillis();
        if (end - start > 1695363089366L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reports an aggregated per-source summary for a load cycle. The caller supplies the
     * load-success, show-success and total exposure counters directly instead of reading them from
     * the bean. Unlike reportAdConfig, putEventData and report are inside the try, so any
     * JSONException here means no event is sent at all.
     */
    public static void reportStatistics(StatisticsAdBean adBean, long loadSuccess, long showSuccess, long totalExposureTime) {
        long start = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try {
            fillAdPosition(adBean, data);
            // isCachePrice is true here, so putBidInfo also writes the auto-config count alongside
            // the bid fields.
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
            // When nothing was filled, both eCPM fields are forced to 0 whatever the bean holds.
            // For example, fillCount 0 with getAdEcpm() returning 12.5 still reports 0 for both
            // keys. Only a non-zero fillCount reports the bean's real and revealed eCPM.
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
            // -1 is the bean's "no value" marker for the cached placement's eCPM, so that key is
            // omitted rather than sent as -1. The current-placement eCPM below follows the same
            // rule.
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
            // Cache duration is written only when positive, so 0 and negative values leave the key
            // absent.
            if(adBean.getCacheTake() > 0) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCacheTake());
            }

            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitType());

            if (!TextUtils.isEmpty(adBean.getLimitStg())){
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitStg());
            }

            // Limit lists are added only when present and non-empty. A null list or a list of size
            // 0 leaves the key out entirely instead of sending an empty array.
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
            // putLimitInfo applies the same empty and null checks to the limit fields.
            // putEventData then merges the bean's event data last, so the caller-supplied extras
            // are folded in after all standard fields.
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

    /**
     * Writes the limit strategy and the limited ad-id and platform lists, each only when
     * non-empty. It declares JSONException instead of catching it, so a failure aborts the
     * caller's surrounding try block.
     */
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
        // A code missing from codeMessages falls straight through to the final false. For example,
        // a code not present among the static entries is treated as not matching, whatever
        // errorMessage says.
        if (codeMessages.containsKey(code)) {
            String value = codeMessages.get(code);
            // TextUtils.isEmpty is true for both null and "", so a stored empty or null value
            // matches every request. This is what lets code 200 through.
            if (TextUtils.isEmpty(value)) {
                long end = System.currentTimeMillis() - start;
                if (end > 1695363089366L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            if (value != null) {
                if (value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // String.split treats the separator as a regular expression. The caller's
                    // value must equal one piece exactly, with no trimming or case folding. The
                    // loop returns on the first equal piece; if none matches, control falls
                    // through to the final false.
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
                    // With no separator in the stored value, the comparison is a plain exact
                    // equality. A null requestId therefore returns false here rather than
                    // throwing.
                    return value.equals(requestId);
                }
            }
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1695363089367L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * Folds the bean's own event data JSON into data by calling SensorsDataHelper.mergeJson with
     * data as the second argument. buildPayload uses the same argument order to fold an event into
     * its payload. A bean without event data leaves data untouched.
     */
    private static void putEventData(JSONObject data, StatisticsAdBean adBean) {
        long start = System.currentTimeMillis();
        if (adBean.getEventDataJsonObject() != null) {
            SensorsDataHelper.mergeJson(adBean.getEventDataJsonObject(), data);
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1695363089367L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Queues the request report on a background thread through MainThreadPoster.runOnBackground
     * and returns at once, so the caller never waits for payload building or upload. The bean is
     * captured by the lambda, so later changes the caller makes to it before the task runs can
     * appear in the report.
     */
    public static void reportInBackground(StatisticsAdBean bean, int secondPriceFillCount, String showAdModuleFromCache) {
        long start = System.currentTimeMillis();
        MainThreadPoster.runOnBackground(() -> doReport(bean, secondPriceFillCount, showAdModuleFromCache));
        long end = System.currentTimeMillis() - start;
        if (end > 1695363089367L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Runs on the background thread. secondPriceFillCount and showAdModuleFromCache are passed
     * through unchanged as the code and errorMessage arguments of reportAdRequest, so they are
     * filtered and reported under those fields.
     */
    private static void doReport(StatisticsAdBean bean, int secondPriceFillCount, String showAdModuleFromCache) {
        long start = System.currentTimeMillis();
        reportAdRequest(bean, secondPriceFillCount, showAdModuleFromCache);
        long end = System.currentTimeMillis() - start;
        if (end > 1695363089367L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reports the result of one source-level request, after up to two gates decide whether it is
     * uploaded. Beans not flagged for source-request upload are at most logged in debug builds.
     * For two particular strategy types, a result whose code and message do not pass
     * matchesStoredValue is likewise only logged, unless the bean's priority equals one particular
     * value. Everything else is built into a full event and sent through report.
     */
    public static void reportAdRequest(StatisticsAdBean bean, int code, String errorMessage) {
        long startTs = System.currentTimeMillis();
        // A null bean returns before any field is read.
        if (bean == null) {
            long timePass = System.currentTimeMillis() - startTs;
            if (timePass > 1695363089367L){
                System.out.println(timePass+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // When the bean is not marked for source-request upload, nothing is sent. In debug builds
        // the fields that would have been reported are still assembled and pretty-printed to the
        // log, which helps explain a missing event.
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

                    // The debug dump wraps the properties under a second key next to a fixed
                    // label, and JsonUtils.formatJson indents it before logging with TAG.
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
        // getStgType() is dereferenced directly, so beans reaching this point need a non-null
        // strategy type or this line throws a NullPointerException. Strategy types other than
        // these two skip both nested gates and are always reported.
        if (bean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || bean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            // A bean whose priority equals this particular value bypasses the code filter. It only
            // gets an info log in the else branch and then falls through to the full report.
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bean.getPriority())){
                // Filtered case: if code and errorMessage fail matchesStoredValue, the result is
                // at most logged in debug builds and the method returns without uploading. With
                // code 200 the check always passes, because its stored value is empty.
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
                // Logs that the priority exemption was taken, then continues to the normal report
                // below.
                AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Full report path. Unlike the debug-only dumps above, this one also adds the cache price,
        // bid type, bid info and event data before calling report.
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

            // The cache price and bid type are added only when present, which keeps null and empty
            // values out of the event.
            if (bean.getCachePrice() != null){
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getCachePrice());
            }

            if (!TextUtils.isEmpty(bean.getBidType()))
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidType());

            // isCachePrice is false here, so the auto-config count written by putBidInfo for
            // summary and impression events is left out of request events.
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

    /**
     * Adds bidding fields shared by the summary, impression and request events. Range strings are
     * written only when non-empty. Bid level and auto-strategy type are always written. The wtf
     * level appears only together with a non-empty wtf range. The isCachePrice flag only controls
     * whether the auto-config count is added.
     */
    private static void putBidInfo(JSONObject properties, StatisticsAdBean bean, boolean isCachePrice) throws JSONException {
        long startTs = System.currentTimeMillis();
        if (!TextUtils.isEmpty(bean.getBidRange()))
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidRange());
        // A price of 0 is still reported. Only negative prices are left out, which lets callers
        // use a negative number to mean "no bid price".
        if (bean.getBidPrice() >= 0)
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidPrice());
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidLevel());
        // The wtf level is tied to the range: with an empty range neither key is written, even if
        // the level holds a value.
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

    /**
     * Reports how a placement request finished. A null bean is logged as a warning and dropped.
     * Otherwise the full ad fields, request timings and the finish status are sent.
     */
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
            // finishStatus is stored as its decimal string, so a status of 3 is sent as "3" rather
            // than the number 3.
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

    /**
     * Reports only the request timing (start, finish and duration) on top of the standard ad
     * fields. A null bean is ignored silently.
     */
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

    /**
     * Same payload as reportAdRequestTime plus the caller's integer code, sent under a different
     * event name. A null bean is ignored silently.
     */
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

    /**
     * Reports an attempt to show an ad. It includes the show result code, the optional message and
     * extra text, the cache-pool snapshot taken at show time, impression type and order, ad-pool
     * details and the today and total impression counters.
     */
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
            // message and extra are written only when non-empty, so a null or "" value leaves the
            // key out instead of sending an empty string.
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
            // -1.0 is the "no value" marker for the ad pool's cached placement eCPM, so that key
            // is skipped in that case.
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

    /**
     * Reports an impression outcome with the largest field set of the show events. Besides the
     * standard ad fields it adds impression timings, the local-strategy flags, the optional
     * AdShowExtra label and data, the impression counters, view and resource flags, device
     * settings flags, cache price and bid info. The event name depends on whether code is 200.
     */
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
            // message is put without an emptiness check. org.json's put removes the key when the
            // value is null, so a null message simply leaves the key absent.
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
            // The impressing duration is written only when positive, so a bean that never recorded
            // it does not report 0.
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
            // showExtra may be null. When present, its label is added only if non-empty and its
            // extra data only if non-null.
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
            // Device-state flags are read fresh for each impression through DeviceInfoUtils and
            // NetworkUtils2, not taken from baseParams, so they reflect the settings at the moment
            // of the show.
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
            // putEventData runs before putBidInfo, so the bid fields are written last.
            // JSONObject.put replaces existing values, so if the bean's event data used a bid key,
            // the value from putBidInfo wins.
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

    /**
     * Reports standard ad fields plus request counters, timings, ad-pool position, click duration
     * and install flag. The click-same flag is added only when non-null. This is the only
     * difference from reportAdRequestSimple apart from the event name.
     */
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

    /**
     * Same fields as reportAdRequest2 without the click-same flag.
     */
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

    /**
     * Minimal event made of the standard ad fields and the bean's event data. No try block is
     * needed because putAdFields catches its own JSONException and putEventData throws none.
     */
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
        // reportAdFill, reportAdLoad and reportAdExpose below build exactly this payload and
        // differ only in the event name passed to report.
        putAdFields(bean, jo);
        putEventData(jo,bean);
        getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        long e_l = System.currentTimeMillis();
        if (e_l - s_l > 1695363089367L) {
            
            System.out.println((e_l - s_l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Fill counterpart of reportAdShow, with the same minimal payload under its own event name.
     */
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

    /**
     * Load counterpart of reportAdShow, with the same minimal payload under its own event name.
     */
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

    /**
     * Expose counterpart of reportAdShow, with the same minimal payload under its own event name.
     */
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

    /**
     * Reports standard ad fields plus request counters, timings and the reward duration. The
     * show-with-view flag is added only when non-null.
     */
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

    /**
     * Reports an error from an ErrorInfo alongside the standard ad fields and timings. Only the
     * bean is null-checked, so errorInfo must be non-null or getCode() throws a
     * NullPointerException inside the try, which catches only JSONException.
     */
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
            // Code and message come from errorInfo rather than from the bean, so the bean's own
            // config result fields are not used here.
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
    /**
     * Reports standard ad fields, request counters, timings and the reward-close duration. A null
     * bean is ignored silently.
     */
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

    /**
     * Same shape as reportAdReward without the show-with-view flag, sent under its own event name.
     */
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

    /**
     * Reports standard ad fields, request counters, timings and the close duration. The click-same
     * flag is added only when non-null.
     */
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

    /**
     * Writes the position-level fields used at the start of most events: position ids, names and
     * types, show and eCPM limits, global config and statistics values, load mode, optional
     * request ids, the user's current IP and city, and a hash code of the target worker. It
     * catches its own JSONException, so a failure only truncates this block and the caller carries
     * on.
     */
    private static void fillAdPosition(StatisticsAdBean statisticsAdBean, JSONObject jsonObj) {
        long startTime = System.currentTimeMillis();
        try {
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPositionId());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosId());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosDbId());

            // A non-empty virtual position id takes priority: its id and name are written.
            // Otherwise the regular position id and name are written in the second branch.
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
            // These two values come from global singletons rather than from the bean, so every
            // event built here reflects the loader config and statistics value current at report
            // time.
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdLoaderConfig.getInstance().getConfigValue());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreContext.getInstance().getStatisticsValue());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLoadMode());
            if (!TextUtils.isEmpty(statisticsAdBean.getCsjRequestId())) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getPlacementRequestId())) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementRequestId());
            }
            // The user service may be missing or have no WeChat login result. In either case the
            // IP and city keys are skipped rather than failing the report.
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

            // Written last, so if an earlier put throws, this field and everything after the
            // failing put are missing from the event.
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long spenTime = System.currentTimeMillis() - startTime;
        if (spenTime > 1695363089367L) {
            System.out.println(spenTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the standard ad block shared by most bean-based events. It first writes the position
     * fields through fillAdPosition, then source, placement, mediation, strategy and module ids,
     * advertiser details, eCPM, style, priority, session ids, SDK version, fill source, share
     * settings and prediction values. Optional strings are written only when non-empty. Like
     * fillAdPosition, it catches JSONException itself, so callers can use it outside a try block.
     */
    private static void putAdFields(StatisticsAdBean adBean, JSONObject obj) {
        long start = System.currentTimeMillis();
        // fillAdPosition runs first and handles its own exceptions, so the position fields are
        // present even if a later put in this method fails.
        fillAdPosition(adBean, obj);
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSourceId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getMediation());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getMediationId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgName());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCrowdId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModule());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModuleName());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgType());
            // -1 is the "no value" marker for the stratify best-waiting time, so the key is
            // omitted in that case. Any other value, including 0, is reported.
            long stratifyBestWaiting = adBean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stratifyBestWaiting);
            }
            if (!TextUtils.isEmpty(adBean.getAderIds())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAderIds());
            }
            if (!TextUtils.isEmpty(adBean.getAdFromId())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdFromId());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppName())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdAppName());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppPackageName())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppDeveloperName())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(adBean.getAdReflectionAbnormalClassName())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(adBean.getAdvertiser())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(adBean.getAdTitle())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdTitle());
            }
            if (!TextUtils.isEmpty(adBean.getAdDesc())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdDesc());
            }
            if (adBean.getPromotionPrdEcpm() != null) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPromotionPrdEcpm());
            }
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpm());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpmReveal());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdType());
            String adStyleName = adBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStyleName);
            }

            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdStyle());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdMode());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPriority());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getWeight());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSessionId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getReqSessionId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isSingleAdOpenShare());
            if (!TextUtils.isEmpty(adBean.getSourceSessionId())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSourceSessionId());
            }

            // The SDK version code is written only when the version name is non-empty, so the two
            // values always appear together or not at all.
            if (!TextUtils.isEmpty(adBean.getAdSdkVersionName())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdSdkVersionCode());
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdSdkVersionName());
            }
            // The fill type goes out only alongside a non-empty fill position, so both keys are
            // present or neither is.
            if (!TextUtils.isEmpty(adBean.getFillAdpos())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFillType());
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFillAdpos());
            }
            // The per-ad share flag is always written. The global share value is added only when
            // ShareConfig is enabled and returns a non-null Double, and it is unboxed to a
            // primitive double.
            boolean isShareOpen = ShareConfig.isEnabled();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isOpenShare());
            if (isShareOpen) {
                Double share = ShareConfig.getValue();
                if (share != null) {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), share.doubleValue());
                }
            }
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isPredict());
            if (!TextUtils.isEmpty(adBean.getPredictEcpm())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(adBean.getPredictId())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPredictId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Timing check whose threshold is never reached in practice
        long duration = System.currentTimeMillis() - start;
        if (duration > 1695363089367L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies limit settings from a position config onto the bean, which putLimitInfo and
     * reportStatistics later read back. configBean must be non-null. The list values are only set
     * when the config holds non-empty lists, so a config with empty or null lists leaves whatever
     * the bean already held.
     */
    public static void applyPositionLimits(StatisticsAdBean adBean, PositionConfigBean configBean) {
        long start = System.currentTimeMillis();
        // An empty limit strategy sets limit type 0 and does not clear any earlier limit strategy
        // on the bean. A non-empty one stores the strategy and sets type 7.
        if (TextUtils.isEmpty(configBean.getLimitStg())) {
            adBean.setLimitType(0);
        } else {
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + configBean.getLimitStg());
            adBean.setLimitStg(configBean.getLimitStg());
            adBean.setLimitType(7);
        }

        // The full list is serialized with fastjson only for the debug log. The list object itself
        // is then handed to the bean as-is.
        if (configBean.getLimitAdId() != null && configBean.getLimitAdId().size() > 0) {
            if (AdCoreContext.isDebug()) {
                AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(configBean.getLimitAdId()));
            }
            adBean.setLimitAdId(configBean.getLimitAdId());
        }
        if (configBean.getLimitPlatform() != null && configBean.getLimitPlatform().size() > 0) {
            if (AdCoreContext.isDebug()) {
                AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(configBean.getLimitPlatform()));
            }
            adBean.setLimitPlatform(configBean.getLimitPlatform());
        }

        long duration = System.currentTimeMillis() - start;
        if (duration > 1695363089367L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }

    /**
     * Sends an arbitrary pre-built object under the given type through sendStatistics. Unlike
     * report, it never forwards to ThirdPartyStatistics. reportCodeAndMessage routes through here.
     */
    public static void reportAdStatistics(String type, JSONObject content) {
        long start = System.currentTimeMillis();
        getInstance().sendStatistics(type, content);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1695363089367L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

  /**
   * Builds the final upload object for both report and sendStatistics. It starts from a copy of
   * baseParams, adds network type, city and a timestamp, merges the event's own fields, and then
   * sets three more keys that override anything the event supplied under them. In debug builds it
   * also logs either the raw event or the full payload.
   */
  private JSONObject buildPayload(String key, JSONObject jsonObject) throws JSONException {
        long totalTime = System.currentTimeMillis();

        // A new JSONObject is created from the map for every call, so the puts below never change
        // the shared, unmodifiable baseParams.
        JSONObject eventValues = new JSONObject(baseParams);

        String networkTypeName = NetworkTypeName.getNetworkTypeName(AdCoreContext.getContext());
        eventValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkTypeName);

        // The service lookup is not null-checked here, unlike in fillAdPosition. A missing
        // IUserService throws a NullPointerException, which the caller's JSONException handler
        // does not catch. A null login result only leaves the city out, because org.json's put
        // removes the key for a null value.
        WxUserLoginResult userLoginResult = ServiceLocator.getService(IUserService.class).getWxUserInfo();

        String curCity = userLoginResult != null ? userLoginResult.getCurrentCity() : null;
        eventValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), curCity);


        // java.sql.Timestamp.toString() renders local time as yyyy-mm-dd hh:mm:ss.fffffffff, so
        // the event time is sent as text rather than epoch milliseconds.
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        eventValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp.toString());
        // The event fields are merged after the device fields. A key the event shares with
        // baseParams therefore takes whatever value the merge leaves, and the puts below come
        // after the merge, so they override event values under the same keys.
        SensorsDataHelper.mergeJson(jsonObject, eventValues);

        // A boolean derived from comparing the network type name with one particular value,
        // written next to the name itself.
        eventValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkTypeName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
        eventValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkTypeName);
        eventValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        // In debug builds, keys starting with a particular prefix log only the caller's object.
        // Other keys log the full merged payload under the event key.
        if (AdCoreContext.isDebug()) {
            JSONObject tmp = new JSONObject();
            if (key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                tmp.put(key, jsonObject);
            } else {
                tmp.put(key, eventValues);
            }
            AppLogger.logDebug(TAG, JsonUtils.formatJson(tmp.toString()));
        }

        long time = System.currentTimeMillis() - totalTime;
        if (time > 1695363089367L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventValues;
    }

    /**
     * Reports platform, ad type and request id from a StatisticsAdBean2 through sendStatistics. A
     * JSONException is printed and the partially filled object is still sent.
     */
    public static void reportBasicAd(StatisticsAdBean2 bean) {
        long totalTime = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPlatform());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getRequestId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().sendStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        long time = System.currentTimeMillis() - totalTime;
        if (time > 1695363089367L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 扩展信息
    public static void reportAdExtended(StatisticsAdBean2 bean) {
        // Adds cpm and status to the common StatisticsAdBean2 fields from putBeanFields and sends
        // the result through sendStatistics. If a put throws, the fields added so far are still
        // sent.
        long totalTime = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            putBeanFields(bean, jsonObject);

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCpm());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStatus());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().sendStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        long time = System.currentTimeMillis() - totalTime;
        if (time > 1695363089367L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 详细信息
    public static void reportAdDetailed(StatisticsAdBean2 bean) {
        // Adds load, show, click and close times, duration, price, currency, error code and count
        // to the common StatisticsAdBean2 fields. It writes a debug summary and sends the result
        // through sendStatistics.
        long totalTime = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            putBeanFields(bean, jsonObject);

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLoadTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getShowTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getClickTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCloseTime());

            // The duration key is written only when positive. A bean with duration 0 sends no
            // duration at all, although the debug summary below still prints 0.
            long duration = bean.getDuration();
            if (duration > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPrice());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCurrency());

            // Negative error codes are replaced by a fixed string instead of the number. For
            // example, errorCode 0 is sent as the Integer 0, while -1 is sent as that string.
            int errorCode = bean.getErrorCode();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode >= 0 ? Integer.valueOf(errorCode) : StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Non-positive counts are reported as -1. For example, count 3 sends 3, while count 0
            // or -5 both send -1.
            int count = bean.getCount();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count > 0 ? count : -1);

            // The surrounding logDebug calls bracket a one-line summary of duration, price,
            // currency, error code and count. They run inside the try, so a failed put above skips
            // the log as well.
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + duration + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getCurrency() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().sendStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        long time = System.currentTimeMillis() - totalTime;
        if (time > 1695363089367L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends an A/B test name and group pair through sendStatistics. Null arguments leave their
     * keys absent, because org.json's put removes a key given a null value.
     */
    public static void reportPair(String abTest, String group) {
        long totalTime = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), abTest);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), group);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        long time = System.currentTimeMillis() - totalTime;
        if (time > 1695363089367L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the fields shared by reportAdExtended and reportAdDetailed: platform, type, request
     * id, position, source, format, unit and status, plus two extra values. It throws
     * JSONException to the caller rather than catching it.
     */
    private static void putBeanFields(StatisticsAdBean2 bean, JSONObject jsonObject) throws JSONException {
        long totalTime = System.currentTimeMillis();

        // 广告平台
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPlatform());
        // 广告类型
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdType());
        // 广告请求序列号
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getRequestId());
        // 广告位id
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPositionId());
        // 广告位名称
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPositionName());
        // 广告来源
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdSource());
        // Without a source id, the platform and position id are written in place of the source id
        // and name, so these two keys stay filled either way.
        if (TextUtils.isEmpty(bean.getAdSourceId())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPlatform());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPositionId());
        } else {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdSourceName());
        }
        // 广告形式
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdFormat());
        // 广告id
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdUnitId());
        // 广告名称
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdUnitName());
        // 广告状态
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdStatus());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getExtraA());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getExtraB());

        long time = System.currentTimeMillis() - totalTime;
        if (time > 1695363089367L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the payload and uploads it through StatisticsController using
     * AdCoreContext.getContext(). A JSONException from buildPayload is swallowed with no log, and
     * nothing is uploaded for that event.
     */
    public void sendStatistics(String key, final JSONObject jsonObject) {
        long totalTime = System.currentTimeMillis();

        try {
            JSONObject eventValues = buildPayload(key, jsonObject);
            // The controller is looked up per call with the context, and the final payload, not
            // the caller's object, is uploaded under key.
            StatisticsController.getInstance(AdCoreContext.getContext()).upload(key, eventValues);
        } catch (JSONException e) {
        }

        long time = System.currentTimeMillis() - totalTime;
        if (time > 1695363089367L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Main upload path for the bean-based events. It builds the payload, uploads it through
     * StatisticsController using the application context, and also sends two particular event
     * names to ThirdPartyStatistics. A JSONException skips both uploads silently.
     */
    public void report(String eventName, JSONObject json) {
        long ts = System.currentTimeMillis();
        try {
            JSONObject payload = buildPayload(eventName, json);

            StatisticsController.getInstance(AdCoreContext.getApplication()).upload(eventName, payload);

            // Only these two event names reach ThirdPartyStatistics, and they receive the same
            // merged payload as the main upload. All other events go only to StatisticsController.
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

    /**
     * Sends a code and message pair through reportAdStatistics and so through sendStatistics.
     * Because reportAdStatistics is called inside the try, a failure while adding the pair means
     * nothing is sent.
     */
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

    /**
     * Collects the device and app fields shared by every payload: OS release, manufacturer, brand,
     * model, app version name and code, screen size adjusted for rotation, Android ID, product id
     * and several fixed values. It is called once from the constructor, and the result is frozen
     * with Collections.unmodifiableMap. Several values are stored under two keys each.
     */
    private Map<String, Object> buildDeviceInfo() {
        long ts = System.currentTimeMillis();
        Map<String, Object> custom = new HashMap<>();
        custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Build.VERSION.RELEASE is checked for null and replaced by a fixed string, so this key is
        // never missing from the map.
        custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
                Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[] {}, new byte[] {}) : Build.VERSION.RELEASE);
        custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
                Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[] {}, new byte[] {}) : Build.VERSION.RELEASE);
        custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SensorsDataHelper.getManufacturer());
        custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SensorsDataHelper.getManufacturer());
        custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.BRAND);

        // An empty or null model falls back to a fixed string. Otherwise the model is trimmed of
        // surrounding whitespace before it is stored under both keys.
        if (TextUtils.isEmpty(Build.MODEL)) {
            custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        } else {
            custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.MODEL.trim());
            custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.MODEL.trim());
        }
        // Any failure reading the package info, such as PackageManager.NameNotFoundException,
        // leaves all three version keys out of the map instead of aborting construction.
        try {
            PackageInfo packageInfo =
                    AdCoreContext.getApplication().getPackageManager().getPackageInfo(AdCoreContext.getApplication().getPackageName(), 0);
            custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), packageInfo.versionName);
            custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), packageInfo.versionCode);
            custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), packageInfo.versionName);
        } catch (Exception ex) {

        }
        // Starts from DisplayMetrics, which can exclude system decorations. On API 17
        // (JELLY_BEAN_MR1) and above, getRealSize replaces these with the full display size.
        DisplayMetrics metrics = AdCoreContext.getApplication().getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        try {
            Display display = ((WindowManager) AdCoreContext.getApplication().getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {})))
                    .getDefaultDisplay();
            int rotation = display.getRotation();
            // Rotation is passed to the SensorsDataHelper width and height helpers together with
            // the raw size, so they can produce orientation-independent values from the current
            // rotation.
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
            // If anything in the display lookup throws, the DisplayMetrics size is stored as-is,
            // with no rotation adjustment, under the width and height keys.
            custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), width);
            custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), height);
            custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), width);
            custom.put(StringDecoder.decode(new byte[] {}, new byte[] {}), height);
        }
        // The Android ID is stored under two keys only when non-empty. Otherwise both keys are
        // left out instead of holding an empty string.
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
        // Freezing the map here is what lets the same baseParams be shared by every thread without
        // copying. buildPayload copies it into a new JSONObject for each event.
        Map<String, Object> deviceInfo = Collections.unmodifiableMap(custom);
        long costTs = System.currentTimeMillis() - ts;
        if (costTs > 1695363089367L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return deviceInfo;
    }

    /**
     * Reports a success or failure status for a single ad, with the status code stringified,
     * source, placement, eCPM and one session id. A null bean is ignored silently, and
     * putEventData and report run even if a put in the try failed.
     */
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
            // The request session id is preferred, then the general session id. If both are empty,
            // an empty string is sent, so the key is always present.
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
        // These two calls sit outside the try, so the event is still sent with whatever fields
        // were added before a failed put.
        putEventData(json, adBean);
        getInstance().report(StringDecoder.decode(new byte[] {}, new byte[] {}), json);
        long costTs = System.currentTimeMillis() - ts;
        if (costTs > 1695363089367L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Sends four caller-supplied strings through sendStatistics. Null values leave their keys
     * absent, since org.json's put removes a key given null.
     */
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
