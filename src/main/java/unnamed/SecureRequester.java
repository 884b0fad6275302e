/*
 * Sends JSON requests with encrypted parameters. encodeParams adds the product ID, device ID and a
 * timestamp, encrypts the JSON bytes with CipherUtils, Base64-encodes the result, and that string
 * becomes one field of the base POST parameters. Both send methods build the URL from
 * getServicePath and the debug flag, mark the JsonRequest as encrypted, add it to the inherited
 * requestQueue and return a RequestTask wrapper. sendEncrypted also adds the channel ID inside the
 * encrypted payload, while sendEncryptedWithTimeout makes a single 5-second attempt.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.basis.net.BaseRequester;
import com.syvetor.basis.net.JsonRequest;
import com.syvetor.basis.net.RequestTask;
import com.syvetor.basis.net.RequestUtils;
import com.syvetor.basis.utils.AppConfig;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.CipherUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * 加密请求器。
 *
 * <p>参数通过 {@link CipherUtils#encrypt(byte[], int)} 加密，
 * 并进行 Base64 编码后再提交。</p>
 */
public class SecureRequester extends BaseRequester {

    /**
     * volatile so that a thread reading the field outside the lock sees a fully constructed
     * instance.
     */
    private static volatile SecureRequester instance;

    private SecureRequester() {
        super(AppContextHolder.getApplication());
    }

    /**
     * Double-checked locking: the first check avoids the lock once the instance exists, and the
     * second stops two threads from both constructing one.
     */
    public static SecureRequester getInstance() {
        if (instance == null) {
            synchronized (SecureRequester.class) {
                if (instance == null) {
                    instance = new SecureRequester();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // -----------------------------------------------------------------
    // 参数加密
    // -----------------------------------------------------------------

    /**
     * 加密请求参数 JSON。
     *
     * <p>应用流程：
     * <ol>
     *   <li>写入 {@link AppConstants#PRODUCT_ID}</li>
     *   <li>写入设备 ID</li>
     *   <li>写入当前时间戳</li>
     *   <li>加密</li>
     *   <li>Base64 编码</li>
     * </ol>
     * </p>
     *
     * @param params 原始参数 JSON
     * @return Base64 编码的加密字符串，加密失败时返回原始 JSON
     */
    private String encodeParams(JSONObject params) {
        try {
            // The fields are written into the caller's JSONObject in place, so afterwards its
            // params also hold the product ID, device ID and timestamp.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AppConstants.PRODUCT_ID);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    RequestUtils.getDeviceId(context));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    System.currentTimeMillis());

            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            byte[] encrypted = CipherUtils.encrypt(params.toString().getBytes(), 3);
            // NO_WRAP produces a single line with no line breaks, ready to be sent as one field
            // value.
            return new String(Base64.encode(encrypted, Base64.NO_WRAP),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return params.toString();
        }
    }

    // -----------------------------------------------------------------
    // 加密请求
    // -----------------------------------------------------------------

    /**
     * 发送加密请求。
     *
     * <p>先向原始参数写入渠道 ID，再经 {@link #encodeParams(JSONObject)} 加密后
     * 放入基础参数中提交。</p>
     *
     * @param params   原始请求参数
     * @param listener 成功回调
     * @param errorListener 错误回调
     * @return RequestTask 可用于取消请求
     * @throws Exception 写入请求参数失败时抛出
     */
    public RequestTask sendEncrypted(JSONObject params,
                                     Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener) throws Exception {
        // The URL combines a decoded base key, the service path and the debug flag.
        String requestUrl = RequestUtils.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getServicePath(),
                DebugUtils.isDebug());

        JSONObject postFields = RequestUtils.getBaseParams(context);
        int channelId = AppConfig.getInstance().getChannelId();

        // The channel ID goes into params before encodeParams runs, so it is encrypted along with
        // them.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channelId);
        // Only this field carries the encrypted payload; the other base parameters are sent
        // unencrypted.
        postFields.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodeParams(params));

        JsonRequest jsonRequest = new JsonRequest(
                requestUrl,
                RequestUtils.buildBody(postFields, DebugUtils.isDebug()),
                listener, errorListener
        );
        jsonRequest.setEncrypted(true);
        // The request is queued at once, and the returned RequestTask wraps this same JsonRequest.
        requestQueue.add(jsonRequest);
        return RequestTask.wrap(jsonRequest);
    }

    /**
     * 发送加密请求（带超时设置）。
     *
     * <p>与 {@link #sendEncrypted} 类似，但不写入渠道 ID，
     * 且超时为 5 秒、不重试。</p>
     *
     * @param params   原始请求参数
     * @param listener 成功回调
     * @param errorListener 错误回调
     * @return RequestTask 可用于取消请求
     * @throws Exception 写入请求参数失败时抛出
     */
    public RequestTask sendEncryptedWithTimeout(JSONObject params,
                                                Response.Listener<JSONObject> listener,
                                                Response.ErrorListener errorListener) throws Exception {
        String requestUrl = RequestUtils.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getServicePath(),
                DebugUtils.isDebug());

        JSONObject postFields = RequestUtils.getBaseParams(context);
        // Same encoding as sendEncrypted, but without the channel ID.
        postFields.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodeParams(params));

        JsonRequest jsonRequest = new JsonRequest(
                requestUrl,
                RequestUtils.buildBody(postFields, DebugUtils.isDebug()),
                listener, errorListener
        );
        jsonRequest.setEncrypted(true);
        // Volley settings of 5000 ms timeout, 0 retries and backoff multiplier 0: a server taking
        // 6 s gives one failed attempt and no second try.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0.0f));
        requestQueue.add(jsonRequest);
        return RequestTask.wrap(jsonRequest);
    }
}
