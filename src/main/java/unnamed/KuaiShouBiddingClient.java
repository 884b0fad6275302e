/*
 * Sends a server-side bid request for one ad position and reports the result to a NetCallback as
 * KuaiShouS2SBiddingBean protobuf messages. bidWithConfig reads AdLoaderConfig on each call and
 * chooses between two paths. One is a JSON POST through the shared Volley queue, whose JSON reply
 * is copied field by field into protobuf builders. The other is a protobuf request via
 * ProtoRequest, whose response is forwarded unchanged. One instance is built lazily through
 * InstanceHolder. Every method and callback also times itself and prints the duration only when it
 * exceeds a fixed threshold.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequestQueue;
import com.telmeno.core.base.net.NetUtils;
import com.telmeno.core.base.utils.StringUtils;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Desc: 快手竞价结果请求
 */
public class KuaiShouBiddingClient extends BaseNetController {

    /**
     * The holder class is initialized on first access, so the JVM guarantees a single, thread-safe
     * construction without locking.
     */
    public static KuaiShouBiddingClient getInstance() {
        // Start of the elapsed-time check repeated throughout this class: the duration is printed
        // only if it exceeds the constant compared below.
        long start = System.currentTimeMillis();
        KuaiShouBiddingClient client = KuaiShouBiddingClient.InstanceHolder.instance;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363088858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return client;
    }

    /**
     * The context is read when the holder first builds the instance, so AdCoreContext must already
     * be able to supply it before the first getInstance call.
     */
    protected KuaiShouBiddingClient() {
        super(AdCoreContext.getContext());
    }

    /**
     * Returns right after queuing a request; the result arrives later through the callback. The ip
     * argument is only used on the S2S path, and because the config flag is read per call,
     * toggling it affects the next bid.
     */
    public final void bidWithConfig(String token, String posId, String ip, NetCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long start = System.currentTimeMillis();
        if (AdLoaderConfig.getInstance().isS2SBiddingEnabled()) {
            postBidRequest(token, posId, AdLoaderConfig.getInstance().getS2SBiddingParam(), ip, callback);
        } else {
            requestBidding(token, posId, callback);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363088858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Builds a request holding the formatted token and one AdImpInfo. Long.parseLong throws
     * NumberFormatException for a null or non-numeric posId, and that exception reaches the caller
     * directly, not the callback. Method 1 is Volley's POST code.
     */
    private void requestBidding(String token, String posId, final NetCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long start = System.currentTimeMillis();
        ProtoRequest.create(mContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .setMessage(KuaiShouS2SBiddingBean.Req.newBuilder().setSdkToken(StringUtils.format(token)).addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(posId)).build()).build())
                .setUrl(NetUtils.buildUrl(NetUtils.getHost(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1)
                .setSuccessListener((KuaiShouS2SBiddingBean.Resp r) -> dispatchResponse(callback, r))
                .setErrorListener(e -> dispatchError(callback, e))
                .build().send();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363088858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * JsonFormat serialization runs only when logging is enabled, so the cost is avoided
     * otherwise; the response reaches the callback as received.
     */
    private static void dispatchResponse(NetCallback callback, KuaiShouS2SBiddingBean.Resp r) {
        long start = System.currentTimeMillis();
        if (AppLogger.isEnabled()) {
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(r));
        }
        callback.onSuccess(r);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363088858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the message is forwarded, and Throwable.getMessage can be null, so onFail may receive
     * null here.
     */
    private static void dispatchError(NetCallback callback, VolleyError e) {
        long start = System.currentTimeMillis();
        callback.onFail(e.getMessage());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363088858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Builds a JSON body of three top-level strings (the configured bid param, ip and token) plus
     * an array holding one object with the position id and the constant 1, then posts it.
     */
    private final void postBidRequest(String token, String positionId, String bidParam, String ip, final NetCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long start = System.currentTimeMillis();
        // Decoded once and captured by both Volley lambdas, which log it alongside the reply or
        // error.
        final String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        // A JSONException from put, or any failure while queuing, is reported through onFail; in
        // that case no request is sent.
        try {
            JSONObject params = new JSONObject();
            // org.json removes a key when put is given a null value, so a null bidParam, ip or
            // token is left out of the body instead of sent as null.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bidParam);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ip);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            final JSONArray jsonArray = new JSONArray();
            final JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionId);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            // Writing index 0 of an empty array makes it exactly one element long.
            jsonArray.put(0, object);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonArray);
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Method 1 is POST; Volley runs the request asynchronously and invokes exactly one of
            // the two lambdas below.
            NetRequestQueue.getInstance(AdCoreContext.getContext()).addRequest(new JsonObjectRequest(1,
                    url,
                    params,
                    response -> {
                        long responseStart = System.currentTimeMillis();
                        AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                        AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        try {
                            // optLong yields -1 when the field is missing or not numeric, and
                            // optString yields an empty string, so the protobuf setters, which
                            // reject null, never receive null.
                            long result = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                            String errorMsg = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                            long llsid = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);

                            KuaiShouS2SBiddingBean.KsOriginResponse.Builder builder = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                                    .setResult(result)
                                    .setErrorMsg(errorMsg)
                                    .setLlsid(llsid)
                                    .setEgid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setCookie(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setImpAdInfo(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setExtra(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                            // A missing or empty adBids array leaves the repeated field empty.
                            // Entries that are not JSON objects are skipped, and in each kept
                            // entry a missing creativeId becomes -1, missing prices become 0 and
                            // missing URLs become empty strings.
                            JSONArray adBids = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adBids != null && adBids.length() > 0) {
                                for (int i = 0; i < adBids.length(); i++) {
                                    JSONObject item = adBids.optJSONObject(i);
                                    if (item != null) {
                                        builder.addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder()
                                                .setCreativeId(item.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L))
                                                .setEcpm(item.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L))
                                                .setBidEcpm(item.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L))
                                                .setWinNoticeUrl(item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                .setLossNoticeUrl(item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                .build());
                                    }
                                }

                            }

                            // The request id is llsid as decimal text: an llsid of 12345 gives
                            // "12345", and a missing one gives "-1".
                            callback.onSuccess(KuaiShouS2SBiddingBean.Resp.newBuilder()
                                    .setRequestId(llsid + "")
                                    .setKsOriginResponse(builder.build())
                                    .build());

                        } catch (Exception e) {
                            // Catches failures while mapping fields and also anything thrown by
                            // callback.onSuccess itself, so a callback that throws from onSuccess
                            // then receives onFail as well.
                            callback.onFail(e.getMessage());
                        }
                        long responseElapsed = System.currentTimeMillis() - responseStart;
                        if (responseElapsed > 1695363088858L) {
                            System.out.println(responseElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    },
                    error -> {
                        long errorStart = System.currentTimeMillis();
                        // Volley may hand over a null error; a decoded fallback text then stands
                        // in for the message.
                        final String msg = error != null ? error.getMessage() : StringDecoder.decode(new byte[]{}, new byte[]{});
                        AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // msg may still be null when the error carries no message.
                        callback.onFail(msg);
                        long errorElapsed = System.currentTimeMillis() - errorStart;
                        if (errorElapsed > 1695363088858L) {
                            System.out.println(errorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }));
        } catch (Exception ex) {
            // Reached only for failures before or during queuing; errors that happen later go
            // through the lambdas above.
            callback.onFail(ex.getMessage());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363088858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the base controller with a decoded constant name.
     */
    @Override
    protected String getFunName() {
        long start = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363088858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * Same host that requestBidding passes to NetUtils.buildUrl, so both lookups return whatever
     * NetUtils reports at call time.
     */
    @Override
    protected String getHost() {
        long start = System.currentTimeMillis();
        String host = NetUtils.getHost();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363088858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    /**
     * Initialization-on-demand holder: the instance is created the first time getInstance reads
     * this field.
     */
    private static class InstanceHolder {
        private static final KuaiShouBiddingClient instance = new KuaiShouBiddingClient();
    }
}
