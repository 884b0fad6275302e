/*
 * Stores timeout configuration as JSON in MMKV and resolves the timeout that applies to the
 * current user's group code. saveJson keeps the raw JSON in memory and on disk. getTimeout loads
 * that JSON, parses it into FirstSplashTimeoutBean entries and takes the first entry whose
 * userGroup equals ShortCodeUtils.currentCode(). It then memoises the result in cachedTimeout,
 * where -1 means not yet resolved and -2 means no matching entry. One instance is built when the
 * class is initialised and is returned by getInstance.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.syvetor.basis.bean.FirstSplashTimeoutBean;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * 远端配置数据本地层缓存能力
 */
public class RemoteConfigCache {

    public static final String PREFS_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Reading InstanceHolder.INSTANCE here constructs the instance, and so calls
     * MMKV.defaultMMKV(), as soon as RemoteConfigCache is initialised.
     */
    private static final RemoteConfigCache INSTANCE = InstanceHolder.INSTANCE;

    private final MMKV store;
    private String cachedJson;

    /**
     * Means "not configured". It is kept distinct from -1 so that a miss is also cached and the
     * JSON is not parsed again.
     */
    private final int defaultTimeout = -2;
    private int cachedTimeout = -1;

    /**
     * 获取对应的缓存实体
     */
    public static RemoteConfigCache getInstance() {
        return INSTANCE;
    }

    private RemoteConfigCache() {
        store = MMKV.defaultMMKV();
    }

    /**
     * 查询时效当前的数据是否存在
     */
    public boolean hasTimeout() {
        // A matched entry whose timeout is -1 or -2 also ends as -2 and reads as false.
        return getTimeout() != defaultTimeout;
    }

    /**
     * 当前用户检查落实清单的匹配情况
     */
    private boolean isUserInGroup(String allowedUserList) {
        if (TextUtils.isEmpty(allowedUserList)) {
            return false;
        }
        String userGroup = String.valueOf(ShortCodeUtils.currentCode());
        boolean result = false;
        try {
            String[] allowedUsers = allowedUserList.split(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            for (String allowedUser : allowedUsers) {
                if (userGroup.equals(allowedUser)) {
                    result = true;
                    break;
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 获取组成开屏倒计时的缓存数
     */
    public int getTimeout() {
        // After the first call cachedTimeout is never -1 again, so the JSON is read and parsed at
        // most once per instance.
        if (cachedTimeout == -1) {
            // MMKV is read only when saveJson has not already put JSON in memory.
            if (TextUtils.isEmpty(cachedJson)) {
                cachedJson = store.decodeString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            if (!TextUtils.isEmpty(cachedJson)) {
                List<FirstSplashTimeoutBean> timeout = null;
                try {
                    // Malformed JSON leaves timeout null, which falls through to defaultTimeout.
                    timeout = JSONArray.parseArray(cachedJson, FirstSplashTimeoutBean.class);
                } catch (Exception ignore) {
                    //格式解析错误不处理
                }
                if (timeout != null) {
                    int userGroup = ShortCodeUtils.currentCode();
                    // The first match wins, and entries with a null userGroup are skipped. E.g.
                    // with currentCode 3 and [{userGroup:2,timeout:4},{userGroup:3}], the second
                    // entry gives 5, the fallback used when timeout is missing.
                    for (FirstSplashTimeoutBean timeoutBean : timeout) {
                        if (timeoutBean.userGroup != null) {
                            if (timeoutBean.userGroup == userGroup) {
                                if (timeoutBean.timeout == null) {
                                    cachedTimeout = 5;
                                } else {
                                    cachedTimeout = timeoutBean.timeout;
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (cachedTimeout == -1) {
            //未配置
            cachedTimeout = defaultTimeout;
        }
        return cachedTimeout;
    }

    /**
     * 指定更新存储配置操作，保存在磁盘缓存
     */
    public void saveJson(String json) {
        // Null or empty JSON is ignored, so earlier data stays in place.
        if (!TextUtils.isEmpty(json)) {
            cachedJson = json;
            store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        }
    }

    /**
     * 单例持有类
     */
    private static class InstanceHolder {
        private static final RemoteConfigCache INSTANCE = new RemoteConfigCache();
    }
}
