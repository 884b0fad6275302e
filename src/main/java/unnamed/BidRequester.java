/*
 * Sends server-side bid requests for an ad position and delivers a CSJS2SBiddingBean.Resp to the
 * caller's ResponseCallback. On each call, requestBid picks one of two protobuf request shapes
 * from ConfigManager. The default shape posts a Req to a path on the NetUtils host. The custom
 * shape posts a BidRequest to a fixed decoded URL. Each request goes out through ProtoRequest, and
 * its listeners route the outcome to static handlers: successes call onSuccess (custom responses
 * are converted into a Resp first), and errors call onFail with the error's message.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.ConfigManager;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.base.net.NetUtils;
import com.telmeno.core.base.utils.StringUtils;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingCustomBean;

public final class BidRequester extends BaseNetController {

    /**
     * Returns the single instance kept in InstanceHolder. The JVM initialises that holder class
     * once, on first access, so creation is lazy and happens at most once, even when calls run
     * concurrently.
     */
    public static BidRequester getInstance() {
        long startTime = System.currentTimeMillis();
        BidRequester instance = InstanceHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088957L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * The context is taken from AdCoreContext once, when getInstance is first called, and
     * BaseNetController exposes it as mContext to the request builders below.
     */
    private BidRequester() {
        super(AdCoreContext.getContext());
    }

    public void requestBid(String token, String positionId, final String adUniqueId, String adIp, ResponseCallback<CSJS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // The flag is read on every call, so a config change switches later requests between the
        // two shapes. Only the custom shape uses adIp; the default shape drops it.
        if (ConfigManager.getInstance().isCustomBidding()) {
            requestBidCustom(token, positionId, adUniqueId, adIp, callback);
        } else
            requestBidDefault(token, positionId, adUniqueId, callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088957L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestBidDefault(String token, final String positionId, final String adUniqueId, ResponseCallback<CSJS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // The slot id is a decoded prefix, the product id, positionId and adUniqueId joined by
        // decoded separators. Only token is wrapped in StringUtils.safeString, so a null
        // positionId or adUniqueId appears in the id as the text null.
        ProtoRequest.create(mContext, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setMessage(
                        CSJS2SBiddingBean.Req.newBuilder()
                                .setToken(StringUtils.safeString(token))
                                .addAdsLots(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdCoreContext.getProductId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adUniqueId).build()
                )
                .setUrl(NetUtils.buildUrl(NetUtils.getHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1)
                .setSuccessListener((CSJS2SBiddingBean.Resp resp) -> onBidSuccess(callback, resp))
                .setErrorListener((error) -> onBidError(callback, error))
                .build()
                .send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088957L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The response is forwarded unchanged. It is rendered to JSON for the log only when AppLogger
     * is enabled, so the conversion is skipped otherwise.
     */
    private static void onBidSuccess(ResponseCallback callback, CSJS2SBiddingBean.Resp resp) {
        long startTime = System.currentTimeMillis();
        if (AppLogger.isEnabled()) {
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
        }
        callback.onSuccess(resp);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088957L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failures reach the caller as a message only. getMessage returns null when the VolleyError
     * carries no detail message, so callbacks can receive null.
     */
    private static void onBidError(ResponseCallback callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        callback.onFail(error.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088957L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestBidCustom(String token, final String positionId, final String adUniqueId, String adIp, ResponseCallback<CSJS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // The request id comes from DeviceInfoUtils.getDeviceInfo and the client ip from adIp. The
        // single ad slot uses the same id layout as the default path.
        ProtoRequest.create(mContext, CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance())
                .setRaw()
                .setMessage(
                        CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                                .setRequestId(StringUtils.safeString(com.telmeno.core.base.utils.DeviceInfoUtils.getDeviceInfo()))
                                .setAdxName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .setIp(StringUtils.safeString(adIp))
                                .addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                                        .setId(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdCoreContext.getProductId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adUniqueId)
                                        .build())
                                .setSdkToken(StringUtils.safeString(token))
                                .build())
                .setUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMethod(1)
                .setSuccessListener((CSJS2SBiddingCustomBean.BidResponse response) -> onCustomBidSuccess(callback, response))
                .setErrorListener((error) -> onCustomBidError(callback, error))
                .build()
                .send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088957L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Converts the custom response into the default Resp, so callers of requestBid see one type
     * whichever path ran. Status code, reason and description are copied in every case.
     */
    private static void onCustomBidSuccess(ResponseCallback callback, CSJS2SBiddingCustomBean.BidResponse response) {
        long startTime = System.currentTimeMillis();
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));

        CSJS2SBiddingBean.Resp.Builder builder = CSJS2SBiddingBean.Resp.newBuilder()
                .setStatusCode(response.getStatusCode())
                .setReason(response.getReason())
                .setDesc(response.getDesc());
        // Only the first ad is used. With no ads, the Resp carries just the status fields, with no
        // price, adm or notice urls.
        if (response.getAdsCount() > 0) {
            // The price is divided by 100, so an ad price of 250 becomes 2.5 in the Resp.
            builder.setPrice(response.getAds(0).getPrice() / 100.0);
            CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta materialMeta = response.getAds(0).getCreative();
            builder.setAdm(materialMeta.getAdm());
            // When either list is non-empty, both are copied in order; if only win urls exist, the
            // loss loop adds nothing.
            if (materialMeta.getWinNoticeUrlCount() > 0 || materialMeta.getLossNoticeUrlCount() > 0) {
                for(String url : materialMeta.getWinNoticeUrlList()) {
                    builder.addWinNoticeUrl(url);
                }
                for(String url : materialMeta.getLossNoticeUrlList()) {
                    builder.addLossNoticeUrl(url);
                }
            }
        }
        callback.onSuccess(builder.build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088957L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Behaves like onBidError, so callers cannot tell from the message which request shape failed.
     */
    private static void onCustomBidError(ResponseCallback callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        callback.onFail(error.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088957L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363088957L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    private static class InstanceHolder {
        private static final BidRequester INSTANCE;
        static {
            INSTANCE = new BidRequester();
        }
    }
}
