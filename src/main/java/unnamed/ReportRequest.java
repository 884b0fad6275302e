package unnamed;

import com.android.volley.Response;
import com.syvetor.basis.net.ApiRequest;
import com.syvetor.basis.net.BaseRequester;
import com.syvetor.basis.net.RequestTask;
import com.syvetor.basis.net.RequestUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * 上报请求类，继承自BaseRequester，负责发送命中数据
 */
public class ReportRequest extends BaseRequester {

    // 单例实例，使用volatile确保多线程下的可见性
    private static volatile ReportRequest instance;

    protected ReportRequest() {
        super(AppContextHolder.getContext());
    }

    /**
     * 获取单例实例
     * @return ReportRequest实例
     */
    public static ReportRequest getInstance() {
        if (instance == null) {
            // 双重锁定确保线程安全
            synchronized (ReportRequest.class) {
                if (instance == null) {
                    instance = new ReportRequest();
                }
            }
        }
        return instance;
    }

    /**
     * 发送命中上报请求
     * @param info 命中信息
     * @param listener 请求成功回调
     * @param errorListener 请求失败回调
     * @return 请求任务对象
     * @throws Exception 可能抛出的异常
     */
    public RequestTask request(TestMatchInfo info, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // 构建请求URL
        String url = RequestUtils.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugUtils.isDebug());
        
        // 构建请求参数
        JSONObject object = RequestUtils.buildParams(context);
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.matched);
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.owner);
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.testName);
        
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
     * 获取请求路径
     * @return 请求路径
     */
    @Override
    protected String getPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
