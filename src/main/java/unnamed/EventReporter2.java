package unnamed;

import com.android.volley.VolleyError;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 上报管理器，负责协调请求和MMKV存储，确保同一上报键只被成功上报一次
 */
public class EventReporter2 {

    // 单例实例
    private static volatile EventReporter2 instance;
    // 用于存储上报状态的MMKV名称
    private static final String cacheName = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 已提交但尚未完成的上报键
    private final List<String> pending = new CopyOnWriteArrayList<>();

    // 私有构造函数
    private EventReporter2() {
    }

    // 获取单例实例
    public static EventReporter2 getInstance() {
        if (instance == null) {
            synchronized (EventReporter2.class) {
                if (instance == null) {
                    instance = new EventReporter2();
                }
            }
        }
        return instance;
    }

    /**
     * 上报命中信息（成功后记录在MMKV中，之后不再上报）
     * @param info 命中信息
     */
    public void report(final TestMatchInfo info) {
        // 生成唯一的上报键
        final String key = info.owner + info.testName;
        try {
            // 从MMKV读取已保存的结果，如果已上报则跳过
            MMKV mmkv = MmkvManager.getInstance().getMmkv(cacheName);
            if (mmkv != null && mmkv.decodeBool(key)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + info.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // 如果已经在发送中，避免重复提交
            if (this.pending.contains(key)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + info.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // 标记为发送中
            this.pending.add(key);
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + info.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 发送请求
            final EventReporter2 reporter = this;
            ReportRequest.getInstance().request(info, object -> reporter.onReportSuccess(key, info, object), error -> reporter.onReportError(info, key, error));
        } catch (Exception e) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + info.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            // 失败则允许后续重试
            this.pending.remove(key);
        }
    }

    /**
     * 网络请求成功后的处理
     * @param key 上报键
     * @param info 命中信息
     * @param object 响应结果
     */
    private void onReportSuccess(String key, TestMatchInfo info, JSONObject object) {
        // 标记为已上报成功
        MMKV mmkv = MmkvManager.getInstance().getMmkv(cacheName);
        if (mmkv != null) {
            mmkv.encode(key, true);
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}) + info.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 清除pending标记
        pending.remove(key);
    }

    /**
     * 网络请求失败后的处理
     * @param info 命中信息
     * @param key 上报键
     * @param error 错误信息
     */
    private void onReportError(TestMatchInfo info, String key, VolleyError error) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}) + info.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        // 清除pending标记以便后续重试
        pending.remove(key);
    }
}
