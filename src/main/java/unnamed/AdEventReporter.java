/*
 * Builds a JSON record for each ad event (show, click and other numbered kinds) and hands it to
 * ThirdPartyStatistics for upload. Each public entry point fixes an integer event type and goes
 * through reportAd or directly into buildEventJson, which gathers ad identifiers, tracking fields
 * from the SceneAdRequest when one is given, caller parameters, the user's current city inside a
 * nested extras object, and stored show and click counts. uploadEvent then picks an event name by
 * type, stops when that name is empty, and lifts the nested extras to the top level before
 * sending. One lazily created singleton holds the application context and an EventUploadRequest
 * used by sendRequest.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventReporter {
    /**
     * Volatile is what makes the double-checked locking in getInstance work: without it another
     * thread could see a non-null reference to a partly constructed reporter.
     */
    private static volatile AdEventReporter instance;
    private Context appContext;
    private  EventUploadRequest requester;



    private AdEventReporter(Context context) {
        // Keeping the application context rather than the passed one stops the long-lived
        // singleton from holding on to an Activity.
        appContext = context.getApplicationContext();
        requester = new EventUploadRequest(context.getApplicationContext());
    }

    /**
     * Only the context of the first call is used; later calls return the existing instance and
     * ignore their argument.
     */
    public static AdEventReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (AdEventReporter.class) {
                if (instance == null) {
                    instance = new AdEventReporter(context);
                }
            }
        }
        return instance;
    }

    /**
     * 上报广告展示
     * @param sceneAdRequest 广告请求
     * @param adPlaceId 广告id
     * @param adPlaceName 广告名
     */
    public void onAdShow(SceneAdRequest sceneAdRequest,String adPlaceId, String adPlaceName, int adType, Map<String, Object> map) {
        // Event type 0 marks a show; because the request is passed on, its track id and track info
        // are added to the record.
        reportAd(sceneAdRequest.getAdPositionId(), adPlaceId, adPlaceName, adType, 0, sceneAdRequest, map);
    }

    /**
     * The extras map given here is the caller's own map, and buildEventJson adds the city entry to
     * it, so the caller sees that change.
     */
    public void onAdShowWithExtra(SceneAdRequest sceneAdRequest,String adId, String adName, int adType, Map<String, Object> map, Map<String, Object> extras) {
        buildEventJson(sceneAdRequest.getAdPositionId(), adId, adName, adType, 0, sceneAdRequest, map, extras);
    }

    /**
     * 上报广告点击
     * @param sceneAdRequest 广告请求
     * @param adPlaceId 广告id
     * @param adPlaceName 广告名
     */
    public void onAdClick(SceneAdRequest sceneAdRequest, String adPlaceId ,String adPlaceName, int adType, Map<String, Object> map) {
        reportAd(sceneAdRequest.getAdPositionId(), adPlaceId, adPlaceName, adType, 1, sceneAdRequest, map);
    }

    public void onAdClickWithExtra(SceneAdRequest sceneAdRequest, String adPlaceId ,String adPlaceName, int adType, Map<String, Object> map, Map<String, Object> extras) {
        buildEventJson(sceneAdRequest.getAdPositionId(), adPlaceId, adPlaceName, adType, 1, sceneAdRequest, map, extras);
    }

    public void reportTypeTwo(String positionId, String adPlaceId ,String adPlaceName, int adType, Map<String, Object> map) {
        // Passing a null request means no track fields are written for this event type.
        reportAd(positionId, adPlaceId, adPlaceName, adType, 2, null, map);
    }

    public void reportTypeThree(String positionId, String adPlaceId ,String adPlaceName, int adType, Map<String, Object> map) {
        reportAd(positionId, adPlaceId, adPlaceName, adType, 3, null, map);
    }

    public void reportTypeFour(String positionId, String adPlaceId, String adPlaceName, int adType, Map<String, Object> map) {
        reportAd(positionId, adPlaceId, adPlaceName, adType, 4, null, map);
    }

    public void reportTypeFive(String positionId, String adPlaceName, int adType, Map<String, Object> map) {
        // Unlike the other entry points, the ad id is not supplied by the caller but is a fixed
        // decoded string.
        reportAd(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}), adPlaceName, adType, 5, null, map);
    }

    /**
     * 上报事件
     * @param positionId 广告位ID
     * @param adId 广告代码位ID
     * @param adName 广告名称
     * @param adType 广告类型
     * @param eventType 事件类型
     * @param requester 广告请求
     * @param params 参数列表
     */
    private void reportAd(String positionId, String adId, String adName, int adType, int eventType, SceneAdRequest requester, Map<String, Object> params) {
        buildEventJson(positionId, adId, adName, adType, eventType, requester, params, null);
    }

    // 组装事件参数后按事件类型上报
    private void buildEventJson(String positionId, String adId, String adName, int adType, int eventType, SceneAdRequest sceneAdRequest,
                                Map<String, Object> params, Map<String, Object> extraParams) {
        JSONObject json = new JSONObject();
        // Stays -1 when positionId is not a whole number; for example "abc" or null makes parseInt
        // throw, the exception is swallowed and -1 is written.
        int innerAdId = -1;
        try {
            innerAdId = Integer.parseInt(positionId);
        } catch (Exception e) {
        }
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), innerAdId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adName);
            // A type of 0 or below is written as an empty string, while 3 is written as "3".
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adType > 0 ? String.valueOf(adType) : "");
            // TextUtils.equals tolerates a null adId, so the choice between the two fixed values
            // never throws here.
            String adTypeStr = TextUtils.equals(adId, StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adTypeStr);
            if (sceneAdRequest != null) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneAdRequest.getTrackId());
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneAdRequest.getTrackInfo());
            }
            if (params != null) {
                // Caller parameters are written after the built-in fields, so a parameter with the
                // same key replaces the built-in value.
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }

            if (extraParams == null) {
                // A fresh map is created when none was given, so the city entry can always be
                // added and an extras object is always nested.
                extraParams = new HashMap<>();
            }
            IUserService userService = ServiceLocator.getService(IUserService.class);
            WxUserLoginResult wxUserLoginResult = userService.getWxUserInfo();
            String cityName = null;
            if (wxUserLoginResult != null) {
                cityName = wxUserLoginResult.getCurrentCity();
            }
            extraParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cityName);
            JSONObject tempJson = new JSONObject(extraParams);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tempJson);

            ISdkConfigService sdkConfigService = ServiceLocator.getService(ISdkConfigService.class);
            int showTimes = sdkConfigService.getAdShowTimes(appContext);
            // Counts are added only when positive, so zero means the key is left out rather than
            // sent as 0.
            if (showTimes > 0) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showTimes);
            }
            int clickTimes = sdkConfigService.getAdClickTimes(appContext);
            if (clickTimes > 0) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clickTimes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

       uploadEvent(json, eventType);
    }

    // 事件类型 2 及未知类型没有对应的事件名，不上报
    private void uploadEvent(JSONObject json, int eventType) {
        String event = "";
        switch (eventType) {
            case 0:
                event = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                event = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                event = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                event = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                event = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                break;
        }
        // An empty event name ends the call here, so nothing is uploaded for such a type.
        if (TextUtils.isEmpty(event)) return;
        // 将嵌套的附加参数展开到顶层
        JSONObject options = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (options != null) {
            // The nested object is removed before its entries are copied up, and any copied key
            // that already exists at the top level is overwritten.
            json.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Iterator<String> iterator = options.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    json.put(key, options.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ThirdPartyStatistics.getInstance().execUpload(appContext, event, json);
    }


    private static void logVolleyError(VolleyError error) {
        // The error's message is appended to a fixed prefix and logged at error level.
        AppLogger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
    }

    private static void logResponse(JSONObject response) {
        AppLogger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public void sendRequest(int adType, String adId, String adTyoe, String adPos, String adDWJ) {
        // Both callbacks only log, so the outcome of the request is not returned to the caller.
        requester.send(adType, adId, adTyoe, adPos, adDWJ, AdEventReporter::logResponse, AdEventReporter::logVolleyError);
    }
}
