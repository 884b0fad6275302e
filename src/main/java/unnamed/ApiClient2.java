package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.net.ApiRequest;
import com.syvetor.basis.net.BaseRequester;
import com.syvetor.basis.net.RequestTask;
import com.syvetor.basis.net.RequestUtils;
import com.syvetor.basis.utils.AppConfig;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.CipherUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * API客户端，继承自BaseRequester，负责发送各类API请求
 */
public class ApiClient2 extends BaseRequester {
    // 单例实例
    private static volatile ApiClient2 instance;

    private ApiClient2() {
        super(AppContextHolder.getContext());
    }

    /**
     * 获取单例实例
     * @return ApiClient2实例
     */
    public static ApiClient2 getInstance() {
        if (instance == null) {
            // 双重锁定确保线程安全
            synchronized (ApiClient2.class) {
                if (instance == null) {
                    instance = new ApiClient2();
                }
            }
        }
        return instance;
    }

    /**
     * 获取请求路径
     * @return 请求路径
     */
    @Override
    protected String getPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 发送不带请求体的请求，URL中包含应用标识
     * @param listener 请求成功回调
     * @param errorListener 请求失败回调
     * @return 请求任务对象
     * @throws Exception 可能抛出的异常
     */
    public RequestTask fetch(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // 构建请求URL
        String url = RequestUtils.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{})+RequestUtils.getAppId(AppContextHolder.getContext())+StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugUtils.isDebug());
        
        // 创建请求对象
        ApiRequest request = new ApiRequest(url, null, listener, errorListener);
        
        // 启用缓存
        request.setShouldCache(true);
        // 将请求添加到请求队列
        requestQueue.add(request);
        
        // 返回请求任务
        return RequestTask.enqueue(request);
    }

    /**
     * 上报请求（携带设备信息）
     * @param listener 请求成功回调
     * @param errorListener 请求失败回调
     * @return 请求任务对象
     * @throws Exception 可能抛出的异常
     */
    public RequestTask requestWithDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // 构建请求URL
        String url = RequestUtils.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugUtils.isDebug());
        
        // 构建请求参数
        JSONObject object = RequestUtils.buildParams(context);
        try {
            String imei = DeviceInfoUtils.getImei(context);
            if (!TextUtils.isEmpty(imei)) {
                // 对设备标识进行编码
                byte[] crcData = CipherUtils.encrypt(imei.getBytes(), 3);
                // 将编码结果转换为Base64字符串
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new String(Base64.encode(crcData, Base64.NO_WRAP), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            
            // 获取设备信息
            String device = ComponentProvider.Manager.getInstance().getDeviceProvider().getDeviceInfo();
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), device);

            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.getInstance().getServerUrl());
            ComponentProvider.Manager.getInstance().getAppProvider().refresh();
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.getInstance().getAltServerUrl());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.getInstance().getMediaServerUrl());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.getInstance().getStreamServerUrl());

        }
        catch (Exception e) { e.printStackTrace();
        }
        
        // 创建请求对象
        ApiRequest request = new ApiRequest(url, RequestUtils.encodeParams(object, DebugUtils.isDebug()), listener, errorListener);
        // 启用缓存
        request.setShouldCache(true);
        // 将请求添加到请求队列
        requestQueue.add(request);
        
        // 返回请求任务
        return RequestTask.enqueue(request);
    }

    public RequestTask requestWithParams(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // 构建请求URL
        String url = RequestUtils.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugUtils.isDebug());

        // 构建请求参数
        JSONObject object = RequestUtils.buildCommonParams(context, false);

        // 创建请求对象
        ApiRequest request = new ApiRequest(url, RequestUtils.encodeParams(object, DebugUtils.isDebug()), listener, errorListener);
        // 启用缓存
        request.setShouldCache(true);
        // 将请求添加到请求队列
        requestQueue.add(request);

        // 返回请求任务
        return RequestTask.enqueue(request);
    }

    /**
     * 携带指定键发送请求
     * @param key 请求键
     * @param listener 请求成功回调
     * @param errorListener 请求失败回调
     * @return 请求任务对象
     * @throws Exception 可能抛出的异常
     */
    public RequestTask requestWithKey(String key, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // 构建请求URL
        String url = RequestUtils.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugUtils.isDebug());
        
        // 构建请求参数
        JSONObject object = RequestUtils.buildParams(context);
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        
        // 创建请求对象
        ApiRequest request = new ApiRequest(url, RequestUtils.encodeParams(object, DebugUtils.isDebug()), listener, errorListener);
        // 启用缓存
        request.setShouldCache(true);
        // 将请求添加到请求队列
        requestQueue.add(request);
        
        // 返回请求任务
        return RequestTask.enqueue(request);
    }

    /**
     * 携带渠道和请求码发送请求
     * @param code 请求码
     * @param listener 请求成功回调
     * @param errorListener 请求失败回调
     * @return 请求任务对象
     * @throws Exception 可能抛出的异常
     */
    public RequestTask requestWithCode(int code, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // 获取应用渠道
        String channel = AppContextHolder.getChannel();
        
        // 构建请求URL
        String url = RequestUtils.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugUtils.isDebug());
        
        // 构建请求参数
        JSONObject object = RequestUtils.buildCommonParams(context, false);
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        
        // 创建请求对象
        ApiRequest request = new ApiRequest(url, RequestUtils.encodeParams(object, DebugUtils.isDebug()), listener, errorListener);
        // 启用缓存
        request.setShouldCache(true);
        // 将请求添加到请求队列
        requestQueue.add(request);
        
        // 返回请求任务
        return RequestTask.enqueue(request);
    }
}
