/*
 * Keeps the ad placements that apply to the current user and decides whether a given placement may
 * be requested. updateConfig parses a JSON array of AdPlacement into placementMap, keeping only
 * entries with a user group accepted by ShortCodeUtils.containsCurrentCode. It then stores the raw
 * JSON in MMKV on a background executor. When no map is in memory, getPlacementMap rebuilds it
 * from that cached JSON. isAllowed looks the placement up in this map and admits it only while the
 * install age is under the placement's day limit and today's request count is within its times
 * limit.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.account.UserInfo2;
import com.syvetor.basis.utils.AppConfig;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.basis.utils.TimeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告位统一管理类
 */
public class PlacementManager {
    private static final String unusedTag = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    //缓存key
    private static final String cacheKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    /**
     * 日志标签
     */
    private static final String logTag = StringDecoder.decode(
            new byte[]{},
            new byte[]{}) + PlacementManager.class.getSimpleName();

    /**
     * 广告位映射关系
     */
    private Map<String, AdPlacement> placementMap = null;
    /**
     * 缓存仓库
     */
    private final MMKV store;


    /**
     * 获取单例实例方法
     */
    public static PlacementManager getInstance() {
        // Every call returns the one instance built when SingletonHolder is first initialized.
        return PlacementManager.SingletonHolder.INSTANCE;
    }

    //构造函数
    private PlacementManager() {
        // The MMKV store is fetched once here, and every later write and cache read goes through
        // it.
        this.store = MmkvManager.getInstance().getMmkv(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
    }

    /**
     * 更新广告位
     *
     * @param config 广告位配置json
     */
    public void updateConfig(String config) {
        // Null or empty input leaves both the in-memory map and the cached copy unchanged. Parsing
        // runs on the caller's thread before the write is queued, so isAllowed sees the new
        // placements as soon as this returns, while the disk write may finish later.
        if (!TextUtils.isEmpty(config)) {
            //解析配置
            parseConfig(config);
            //缓存配置
            ExecutorManager.getInstance().execute(() -> persist(config));
        }
    }

    /**
     * 缓存配置到本地存储
     */
    private void persist(String config) {
        try {
            // Write failures are swallowed, so a failed write leaves the previously cached JSON
            // for getPlacementMap to read.
            this.store.encode(cacheKey, config);
        } catch (Exception ignore) {
        }
    }

    /**
     * 解析广告位配置
     */
    private void parseConfig(String config) {
        if (config != null) {
            try {
                //反序列化
                List<AdPlacement> adPlacementList = JSON.parseArray(config, AdPlacement.class);
                // If the parser returns a null list, the old map stays in place.
                if (adPlacementList != null) {
                    // The field is replaced before filtering, so a successful parse drops every
                    // placement from the previous config rather than merging with it.
                    this.placementMap = new HashMap<>();
                    //这里对配置做过滤，只保留当前用户匹配的广告位置
                    for (AdPlacement adPlacement : adPlacementList) {
                        // When userGroup is null this array is null and the loop below throws. The
                        // catch then keeps the new map holding only the entries added before that
                        // element.
                        String[] userGroups = adPlacement.getUserGroups();
                        // A placement is kept as soon as any one of its groups matches.
                        for (String userGroup : userGroups) {
                            //只保留属于当前用户组的广告位置
                            if (ShortCodeUtils.containsCurrentCode(userGroup)) {
                                // Entries are keyed by adPlacement, so a later element with the
                                // same key replaces an earlier one. Matching several groups just
                                // puts the same object again.
                                this.placementMap.put(adPlacement.adPlacement, adPlacement);
                            }
                        }
                    }
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * 获取广告位配置映射关系
     */
    private Map<String, AdPlacement> getPlacementMap() {
        // The store is read only when nothing has been parsed yet. If that cached text fails to
        // parse or yields no list, the field stays null and the next call reads the store again.
        if (this.placementMap == null) {
            //从本地缓存取广告位配置
            String config = this.store.decodeString(cacheKey, "");
            //加入内存缓存
            parseConfig(config);
        }

        // May still be null, which isAllowed treats as a denial.
        return placementMap;
    }

    /**
     * 指定广告位是否允许被请求
     *
     * @param requestPlacement 广告位
     * @return true-允许请求广告，false-不允许请求广告
     */
    public boolean isAllowed(String requestPlacement) {
        LogUtils.d(logTag, StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        LogUtils.d(logTag, requestPlacement + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        // Every exit below logs and returns. The answer is false for a null map, an empty map, an
        // unknown key, a null entry, a day or count limit that fails, or any exception while
        // checking.
        Map<String, AdPlacement> placementMap = getPlacementMap();

        if (placementMap != null) {
            if (!placementMap.isEmpty()) {

                // containsKey followed by get separates an absent key from a key mapped to null,
                // which the inner else branch handles.
                if (placementMap.containsKey(requestPlacement)) {
                    AdPlacement placement = placementMap.get(requestPlacement);
                    if (placement != null) {
                        LogUtils.d(logTag, requestPlacement + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                        // A null dayAndTimes, fewer than two fragments or a fragment that is not
                        // an integer throws inside this try, and the catch denies the request.
                        String dayAndTimes = placement.dayAndTimes;
                        try {
                            String[] frag = dayAndTimes.split(StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                            // Only the first two fragments are read. For example, fragments "3"
                            // and "5" give requireDays 3 and requireTimes 5, and any extra
                            // fragments are ignored.
                            int requireDays = Integer.parseInt(frag[0]);
                            int requireTimes = Integer.parseInt(frag[1]);
                            LogUtils.d(logTag, requestPlacement + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}) + requireDays);
                            LogUtils.d(logTag, requestPlacement + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}) + requireTimes);

                            //用户安装app天数
                            UserInfo2 accountInfo = ComponentProvider.Providers.getInstance().getAccountProvider().getUserInfo();

                            // Without user info the install time falls back to now, so the install
                            // age is measured from the current moment.
                            long installTime = accountInfo != null ? accountInfo.installTime : System.currentTimeMillis();
                            long installDays = TimeUtils.daysBetween(installTime, System.currentTimeMillis());
                            LogUtils.d(logTag, requestPlacement + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}) + installDays + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));


                            //按安装天数过滤
                            if (installDays < requireDays) {
                                // The day limit is exclusive: with requireDays 3, install ages 0,
                                // 1 and 2 go on to the count check, while age 3 falls through to
                                // the final false below.
                                LogUtils.d(logTag, requestPlacement + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}) + installDays);

                                //按请求次数过滤
                                if (requireTimes == -1) {
                                    // A times value of -1 skips the daily count check entirely, so
                                    // only the day limit applies.
                                    LogUtils.d(logTag, requestPlacement + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}) + requireTimes);
                                    LogUtils.d(logTag, requestPlacement + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}));
                                    LogUtils.d(logTag, StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}));
                                    return true;
                                }

                                //获取每日请求次数
                                long dayRequestTimes = AppConfig.getTodayRequestTimes();
                                LogUtils.d(logTag, requestPlacement + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}) + dayRequestTimes + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}));
                                // The count limit is inclusive: with requireTimes 5, a count of 5
                                // is allowed and 6 is denied. Any other negative limit rejects
                                // every non-negative count.
                                if (dayRequestTimes <= requireTimes) {
                                    LogUtils.d(logTag, requestPlacement + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}) + requireTimes);
                                    LogUtils.d(logTag, requestPlacement + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}));
                                    LogUtils.d(logTag, StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}));
                                    return true;
                                } else {
                                    LogUtils.d(logTag, requestPlacement + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}) + installDays);
                                    LogUtils.d(logTag, requestPlacement + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}));
                                    LogUtils.d(logTag, StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}));
                                    return false;
                                }
                            }

                            // Reached only when the install age has reached or passed the day
                            // limit.
                            LogUtils.d(logTag, requestPlacement + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}) + installDays);
                            LogUtils.d(logTag, requestPlacement + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                            LogUtils.d(logTag, StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                            return false;
                        } catch (Exception e) {
                            // Parse errors and failures from the account provider or the time
                            // helpers all land here and deny the request.
                            LogUtils.d(logTag, requestPlacement + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}) + e.toString());
                            LogUtils.d(logTag, requestPlacement + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                            LogUtils.d(logTag, StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                            return false;
                        }
                    } else {
                        // The key exists but maps to null.
                        LogUtils.d(logTag, requestPlacement + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                        LogUtils.d(logTag, requestPlacement + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                        LogUtils.d(logTag, StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                        return false;
                    }

                } else {
                    // The placement is not in the map, for example because none of its user groups
                    // matched during parsing.
                    LogUtils.d(logTag, requestPlacement + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    LogUtils.d(logTag, requestPlacement + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    LogUtils.d(logTag, StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    return false;
                }
            } else {
                // The config parsed, but no placement survived the user group filter.
                LogUtils.d(logTag, requestPlacement + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                LogUtils.d(logTag, requestPlacement + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                LogUtils.d(logTag, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                return false;
            }
        }
        // Nothing is in memory and the cache gave nothing parseable.
        LogUtils.d(logTag, requestPlacement + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        LogUtils.d(logTag, requestPlacement + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        LogUtils.d(logTag, StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        return false;
    }





    /**
     * 广告位数据结构
     */
    public static class AdPlacement {
        /**
         * 广告位
         */
        @JSONField(name = "adPlacement")
        public String adPlacement;
        /**
         * 用户组
         */
        @JSONField(name = "userGroup")
        public String userGroup;
        /**
         * 天数和次数请求配置
         * 第一个参数是安装天数上限，第二个参数是当日请求次数上限，-1表示不受请求次数限制
         */
        @JSONField(name = "dayAndTimes")
        public String dayAndTimes;


        /**
         * 分解用户组
         */
        public String[] getUserGroups() {
            // Returns null rather than an empty array when userGroup is null. Otherwise it returns
            // the pieces of userGroup split on the decoded separator.
            String[] userGroups = null;

            if (this.userGroup != null) {
                userGroups = this.userGroup.split(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }

            return userGroups;
        }
    }

    /**
     * 静态内部类
     */
    private static final class SingletonHolder {
        //单例对象
        private static final PlacementManager INSTANCE = new PlacementManager();
    }
}
