/*
 * Base for ad loaders that carry an eCPM. parseEcpm turns a raw price string into the shared
 * ecpmRate field, and describeEcpm reads that field back to pick a description, so the description
 * reflects whichever parse ran last. It also builds Baidu SDK request parameters from
 * BidRecordManager, reports a bid winner's price and source code in a map, and forwards show
 * failures to the listener. It fills the statistics bean with ad details read by reflection from
 * the object a subclass returns in getAdObject.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;

import java.lang.reflect.Field;
import java.util.HashMap;

abstract class AbstractEcpmAdLoader extends AdLoader {

    /**
     * ecpmRate 的初始值，表示尚未解析ecpm
     */
    private static final double ZERO_ECPM_MARK = Double.MIN_VALUE;

    /**
     * ecpmRate 使用此值时，表示没拿到ecpm
     */
    private static final double NO_PRICE = -1;

    /**
     * ecpmRate 使用此值时，表示拿到的ecpm字符串是非法字符串，不能解析为double
     */
    private static final double PARSE_ERROR = -2;

    /**
     * Starts at Double.MIN_VALUE, the smallest positive double rather than zero, so the
     * not-yet-parsed state stays distinct from a real price of 0.0 and from the negative NO_PRICE
     * (-1) and PARSE_ERROR (-2) markers.
     */
    private double ecpmRate = ZERO_ECPM_MARK;

    public AbstractEcpmAdLoader(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, sourceConfig, positionConfigItem, adListener, params, positionId);
    }

    /**
     * True when the inherited property field equals 5; createRequestBuilder passes this flag to
     * BidRecordManager, and describeEcpm uses it to choose between two texts for the unparsed
     * state.
     */
    final boolean isPropertyFive() {
        long startMs = System.currentTimeMillis();
        boolean result = property == 5;
        long elapsedMs = System.currentTimeMillis() - startMs;
        if(elapsedMs > 1695363089048L){
				System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
        return result;
    }

    /**
     * 解析ecpm字符串，返回解析值除以100；空字符串返回NO_PRICE，非法字符串返回PARSE_ERROR
     */
    final double parseEcpm(String val) {
        long startMs = System.currentTimeMillis();
        // Null and empty both map to NO_PRICE; a blank string such as " " is not empty, so it
        // reaches parseDouble, which rejects it, and ends as PARSE_ERROR.
        if (val == null || val.isEmpty()) {
            ecpmRate = NO_PRICE;
            long elapsedMs = System.currentTimeMillis() - startMs;
        if(elapsedMs > 1695363089048L){
				System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
            return NO_PRICE;
        }

        try {
            // The price arrives in hundredths: "1234" parses to 1234.0 and is stored as 12.34; any
            // parse exception replaces it with PARSE_ERROR instead.
            ecpmRate = Double.parseDouble(val);
            ecpmRate = ecpmRate / 100d;
        } catch (Exception e) {
            ecpmRate = PARSE_ERROR;
        }
        double rate = ecpmRate;
        long elapsedMs = System.currentTimeMillis() - startMs;
        if(elapsedMs > 1695363089048L){
				System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
        return rate;
    }

    /**
     * 根据ecpmRate返回描述字符串
     */
    final String describeEcpm() {
        long startMs = System.currentTimeMillis();
        String description;
        // Exact comparisons work because the markers are assigned directly, never computed. A
        // parsed price that equals a marker cannot be told apart: "-100" parses to -1.0 and is
        // described as NO_PRICE. PARSE_ERROR has no branch of its own and shares the final text
        // with valid prices.
        if (ecpmRate == ZERO_ECPM_MARK) {
            description = isPropertyFive() ?
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                    :
                    StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (ecpmRate == NO_PRICE) {
            description = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            description = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsedMs = System.currentTimeMillis() - startMs;
        if(elapsedMs > 1695363089048L){
				System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
        return description;

    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns true unconditionally, whether or not ecpmRate has ever been parsed.
        long startMs = System.currentTimeMillis();
        long elapsedMs = System.currentTimeMillis() - startMs;
        if(elapsedMs > 1695363089048L){
				System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
        return true;
    }

    /**
     * 显示失败回调监听
     */
    protected void notifyShowFailed(int code, String message) {
        long startMs = System.currentTimeMillis();
        // With no listener the failure is dropped; listeners implementing IAdListener2 get the
        // code and message wrapped in ErrorInfo, while plain IAdListener ones only get the bare
        // callback.
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long elapsedMs = System.currentTimeMillis() - startMs;
        if(elapsedMs > 1695363089048L){
				System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
    }

    /**
     * Returns an empty map when winner is null.
     */
    protected HashMap<String, Object> buildReportMap(AdLoader winner) {
        long startMs = System.currentTimeMillis();
        HashMap<String, Object> hashMap = new HashMap<>();
        if (winner != null) {
            // The price goes back to hundredths and is truncated by the int cast: an eCPM of
            // 12.345 gives 1234.5, stored as 1234.
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    (int) (winner.getEcpm() * 100));
            // The source type picks a code by exact, case-sensitive string match: six known types
            // map to 1, 2, 3, 4, 5 and 9, and anything else, including a null type, maps to 10.
            String sourceType = winner.getSource().getSourceType();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
            } else {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
            }
        }
        long elapsedMs = System.currentTimeMillis() - startMs;
        if(elapsedMs > 1695363089048L){
				System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
        return hashMap;
    }

    protected RequestParameters.Builder createRequestBuilder() {
        long startMs = System.currentTimeMillis();
        RequestParameters.Builder requestParametersBuilder = new RequestParameters.Builder();
        // Extra bidding parameters come from BidRecordManager, keyed by the position type and the
        // property-five flag, and may be null.
        ArrayMap<String, String> requestExt = BidRecordManager.getInstance().getBaiduParams(positionType, isPropertyFive());
        AppLogger.logVerbose(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + isPropertyFive() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestExt != null ? requestExt.toString() : ""));
        // Without them the builder is returned with no custom extensions, and the statistics bean
        // keeps its previous request id.
        if (requestExt != null) {
            // Four entries are copied from the map into custom extensions; a key absent from the
            // map passes a null value.
            requestParametersBuilder
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            requestExt.get(StringDecoder.decode(new byte[]{}, new byte[]{})))

                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            requestExt.get(StringDecoder.decode(new byte[]{}, new byte[]{})))

                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            requestExt.get(StringDecoder.decode(new byte[]{}, new byte[]{})))

                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            requestExt.get(StringDecoder.decode(new byte[]{}, new byte[]{})));


            // The whole map's string form is recorded as the request id for statistics.
            mStatisticsAdBean.setCsjRequestId(requestExt.toString());
        }
        long elapsedMs = System.currentTimeMillis() - startMs;
        if(elapsedMs > 1695363089048L){
				System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
        return requestParametersBuilder;
    }

    /**
     * 获取广告对象，setAdvertisersEvent会对其进行反射，获取广告信息
     */
    protected Object getAdObject() throws Throwable {
        long startMs = System.currentTimeMillis();
        long elapsedMs = System.currentTimeMillis() - startMs;
        if(elapsedMs > 1695363089048L){
				System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
        // The default returns null, which makes setAdvertisersEvent clear all five ad detail
        // fields; subclasses override it to expose their ad object.
        return null;
    }


    @Override
    protected void setAdvertisersEvent() {
        long startMs = System.currentTimeMillis();
        Object adObject = null;
        // A Throwable from the subclass is logged and treated like a null object, so the
        // statistics are still written.
        try {
            adObject = getAdObject();
        } catch (Throwable e) {
            AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        String title = null;
        String desc = null;
        String appName = null;
        String packageName = null;
        String developerName = null;

        if (adObject != null) {
            // Six fields are read by name; only String values are kept and any other type becomes
            // null, while the sixth value is only logged.
            ReflectUtils reflect = ReflectUtils.reflect(adObject);
            Object titleValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object descValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object appNameValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object packageNameValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object developerNameValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object extraValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            title = titleValue instanceof String ? (String) titleValue : null;
            desc = descValue instanceof String ? (String) descValue : null;
            appName = appNameValue instanceof String ? (String) appNameValue : null;
            packageName = packageNameValue instanceof String ? (String) packageNameValue : null;
            developerName = developerNameValue instanceof String ? (String) developerNameValue : null;
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + title + StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + StringDecoder.decode(new byte[]{}, new byte[]{}) + developerName + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraValue);
        }
        // Set unconditionally, so a missing ad object overwrites any earlier details with null.
        mStatisticsAdBean.setAdTitle(title);
        mStatisticsAdBean.setAdDesc(desc);
        mStatisticsAdBean.setAdAppName(appName);
        mStatisticsAdBean.setAdAppPackageName(packageName);
        mStatisticsAdBean.setAdAppDeveloperName(developerName);
        long elapsedMs = System.currentTimeMillis() - startMs;
        if(elapsedMs > 1695363089048L){
				System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
    }

    /**
     * dump所有成员变量
     */
    protected String dumpFields(Object o) {
        long startMs = System.currentTimeMillis();
        // o must be non-null, since getClass is called on it.
        Class<?> clazz = o.getClass();
        StringBuilder builder = new StringBuilder();
        // The value of this system property is appended after the header line and after each field
        // value as a separator.
        String propertyValue = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(clazz.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(propertyValue);
        // getDeclaredFields lists only fields declared by the object's own class, so inherited
        // fields are not dumped.
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            // setAccessible lets private fields be read; if a read still fails with
            // IllegalAccessException, "null" is appended in place of the value.
            field.setAccessible(true);
            builder.append("  ").append(field.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object val = null;
            try {
                val = field.get(o);
            } catch (IllegalAccessException ignore) {
            }
            builder.append(val).append(propertyValue);
        }
        String result = builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
        long elapsedMs = System.currentTimeMillis() - startMs;
        if(elapsedMs > 1695363089048L){
				System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
        return result;
    }
}
