/*
 * Builds a bid request from app, device, screen, network and identifier data, serializes it with
 * fastjson and POSTs it through the NetRequest builder. The JSON reply is parsed into BidResponse3
 * and handed to the caller's RequestCallback. A single shared instance is created lazily through a
 * holder class and wraps the AdCoreContext context. requestBid returns before any reply arrives,
 * and onBidSuccess or onBidFailure runs later from the request's own callbacks.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUtils;
import com.telmeno.core.base.net.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class BidClient extends BaseNetController {

    /**
     * Private so that instances come only from SingletonHolder. The base controller gets its
     * context from AdCoreContext, so that context must be available before the first getInstance
     * call.
     */
    private BidClient() {
        super(AdCoreContext.getContext());
    }
    
    /**
     * The JVM initializes SingletonHolder on first access. The instance is therefore built once,
     * thread-safely, and only when first requested.
     */
    public static BidClient getInstance() {
        long temp0 = System.currentTimeMillis();
        BidClient instance = SingletonHolder.INSTANCE;
        // elapsed-time trace
        long temp1 = System.currentTimeMillis() - temp0;
        // The elapsed time is printed only when it exceeds this fixed threshold. Otherwise the
        // method just returns the instance.
        if (temp1 > 1695363088922L) {
            System.out.println(temp1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return instance;
    }

    /**
     * Fills the request object field by field, then sends it asynchronously, so the callback fires
     * after this method returns. The bundle argument becomes the impression's placement id, while
     * app.bundle is taken from the package name.
     */
    public final void requestBid(String appId, String bundle, String sdkToken, RequestCallback<BidResponse3> callback) {
        long temp2 = System.currentTimeMillis();
        BidRequest2 bidRequest = new BidRequest2();
        BidRequest2.Impression impression = new BidRequest2.Impression();
        impression.placementId = bundle;
        impression.displayManager = StringDecoder.decode(new byte[]{},
                new byte[]{});
        impression.displayManagerVersion = StringDecoder.decode(new byte[]{},
                new byte[]{});
        impression.bidFloorCurrency = StringDecoder.decode(new byte[]{},
                new byte[]{});

        // The list holds exactly one impression, so each call bids for a single placement.
        final List<BidRequest2.Impression> impressions = new ArrayList<>();
        impressions.add(impression);
        bidRequest.impressions = impressions;

        BidRequest2.App app = new BidRequest2.App();
        app.appId = appId;
        app.appVersion = AppUtils.getAppVersionName();
        app.bundle = AppUtils.getAppPackageName();
        // Orientation, and deviceType below, are fixed at 1 for every request.
        app.orientation = 1;
        app.appName = AppUtils.getAppName();
        bidRequest.app = app;

        BidRequest2.Device device = new BidRequest2.Device();
        device.userAgent = DeviceInfoUtils.getWebUserAgent();

        device.deviceType = 1;
        device.brand = Build.BRAND;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;

        device.operatingSystem = StringDecoder.decode(new byte[]{},
                new byte[]{});

        device.osVersion = Build.VERSION.RELEASE;

        // h is the full screen height and w is the app-window width from getAppScreenWidth.
        // displayHeight and displayWidth below use full-screen values for both.
        device.pixelHeight =  ScreenUtils.getScreenHeight();
        device.pixelWidth = ScreenUtils.getAppScreenWidth();

        device.language = StringDecoder.decode(new byte[]{},
                new byte[]{});


        String simOperator = PhoneUtils.getSimOperatorByMnc();
        // carrier label from the SIM operator name
        if (simOperator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccMnc = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (simOperator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccMnc = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (simOperator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccMnc = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }

        // Each network type maps to an integer code: ethernet gives 101, Wi-Fi 100, and 2G, 3G and
        // 4G give 2, 3 and 4. Any other type, such as unknown or no connection, gives 0.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 101;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 100;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 3;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 4;
        } else {
            device.connectionType = 0;
        }

        // Each raw identifier is followed by its HashUtils.hash value. The order matters because
        // each hash reads the field set on the line before it.
        device.imei = DeviceInfoUtils.getImei(AdCoreContext.getContext());
        device.imeiMd5 = HashUtils.hash(device.imei);
        device.oaid = AdCoreContext.getParams().getOaid();
        device.oaidMd5 = HashUtils.hash(device.oaid);
        device.dpid = DeviceInfoUtils.getDeviceId(AdCoreContext.getContext());
        device.dpidMd5 = HashUtils.hash(device.dpid);
        device.displayHeight = ScreenUtils.getScreenHeight();
        device.displayWidth = ScreenUtils.getScreenWidth();

        bidRequest.device = device;
        bidRequest.sdkToken = sdkToken;

        // The endpoint is the NetUtils host joined with two decoded path strings.
        String postUrl = NetUtils.buildUrl(NetUtils.getHost(), StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // the request is only sent when the body could be built
        try {
            // The body goes through fastjson first, so the @JSONField names (imp, ua, osv and so
            // on) become the keys and null fields are dropped. It is then parsed into the
            // JSONObject that json() receives. On a JSONException nothing is sent and neither
            // callback method runs.
            String s = JSON.toJSONString(bidRequest);
            JSONObject postData = new JSONObject(s);
            // method 1 is POST
            NetRequest.requestBuilder(mContext).url(postUrl).json(postData).method(1)
                    .success(response -> onBidSuccess(callback, response))
                    .fail(error -> onBidFailure(callback, error)).build().request();
        } catch (JSONException e) {
        }

        // Measures the time spent building and queueing the request, not the network round trip.
        long temp5 = System.currentTimeMillis() - temp2;
        if (temp5 > 1695363088923L) {  
            System.out.println(temp5 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    private static void onBidSuccess(RequestCallback callback, JSONObject jsonObject) {
        long temp6 = System.currentTimeMillis();
        BidResponse3 bidResponse = JSON.parseObject(jsonObject.toString(), BidResponse3.class);
        callback.onSuccess(bidResponse);
        long temp7 = System.currentTimeMillis() - temp6;
        if (temp7 > 1695363088923L) {  
            System.out.println(temp7 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Only the error's message string reaches the callback. Throwable.getMessage can be null when
     * the error carries no message.
     */
    private static void onBidFailure(RequestCallback callback, VolleyError error) {
        long temp8 = System.currentTimeMillis();
        callback.onFailure(error.getMessage());
        long temp9 = System.currentTimeMillis() - temp8;
        if (temp9 > 1695363088923L) {  
            System.out.println(temp9 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Runs the same timing check and gives BidNetController no function name, returning null.
     */
    @Override
    protected String getFunName() {
        long temp10 = System.currentTimeMillis();
        long temp11 = System.currentTimeMillis() - temp10;
        if (temp11 > 1695363088923L) {
            System.out.println(temp11 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }

    /**
     * INSTANCE is created when this class is first loaded, which happens on the first getInstance
     * call.
     */
    private static class SingletonHolder {

        private static final BidClient INSTANCE = new BidClient();
    }
}
