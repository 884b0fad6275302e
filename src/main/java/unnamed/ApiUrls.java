/*
 * Builds request and page addresses from the current base URL, plus a few helpers that open
 * screens. Most getters append a tag constant and any arguments to the base URL, percent-encode
 * that string, and put a decoded prefix in front of it. Some getters add a trailing part that
 * encodes the whole assembled address again. The base URL is looked up through RequestUtils and
 * DebugUtils on every call, so nothing here caches an address. The only shared state is the static
 * tag strings, which are decoded once when the class initialises.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.net.RequestUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.IntentLauncher;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * All members are static, so callers use the class directly; no instance state exists.
 */
public class ApiUrls {

    /**
     * Tag constants are decoded once, during class initialisation, and never change. The public
     * ones are also read by code outside this class.
     */
    public static final String TAG_ROOT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TAG_SESSION = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TAG_SIGN = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TAG_VERSION = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TAG_DEVICE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TAG_ACCOUNT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TAG_TOKEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TAG_CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TAG_ORDER = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TAG_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_MODULE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TAG_PRODUCT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TAG_PAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TAG_SHARE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TAG_SEPARATOR = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TAG_ITEM = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TAG_RATE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_CATEGORY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_LEVEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_SIZE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_KIND = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_FLAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_COUNT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_LIMIT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_OFFSET = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_QUERY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_STATE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_DETAIL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_INDEX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_KEYWORD = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_SCOPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_PAGE_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_SEARCH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TAG_GROUP = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_HISTORY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TAG_LIST = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TAG_FILTER = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TAG_RANK = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TAG_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TAG_FORMAT = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Chooses between two decoded values by comparing the live base URL with a decoded reference
     * string using equals, which is case-sensitive.
     */
    public static String getNetworkTag() {
        if (RequestUtils.getBaseUrl(DebugUtils.getContext()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The result depends only on the RequestUtils test-environment flag, not on the base URL.
     */
    public static String getLoginTag() {
        if (RequestUtils.isTestEnvironment()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The one-argument URLEncoder.encode uses the platform default charset, turns spaces into '+'
     * and escapes '/' and ':'. For example, "a/b c" becomes "a%2Fb+c".
     */
    public static String getNameUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_NAME);
    }


    public static String getCategoryUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_CATEGORY);
    }

    /**
     * Same shape as the other getters, but the prefix and the route are kept in locals so the
     * logged text matches the returned value.
     */
    public static String getSignedUrl() {
        String host = StringDecoder.decode(new byte[]{}, new byte[]{});
        String route = RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_SIGN;
        // Log.e writes the full address at error level on every call, before the same value is
        // returned.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + host + URLEncoder.encode(route));
        return host + URLEncoder.encode(route);
    }

    public static String getOrderUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_ORDER);
    }

    /**
     * The int index is appended as its decimal text after a decoded connector, and the result is
     * encoded together with the base URL and TAG_MODULE. For example, index 7 contributes "7".
     */
    public static String getModuleUrl(int index) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_MODULE + StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
    }

    // The trailing part carries the whole encoded address (host + route) once more
    public static String getTimedSignedUrl(int type) {
        // The host prefix is decoded once and used twice: once in front, and once inside the
        // trailing part.
        String host = StringDecoder.decode(new byte[]{}, new byte[]{});
        String route = RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_TIME + StringDecoder.decode(new byte[]{}, new byte[]{}) + type;
        // host + route is encoded here in a single pass, while the returned value encodes only
        // route after host. So the host characters appear raw at the front and escaped in the
        // tail.
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(host + route);
        return host + URLEncoder.encode(route) + tag;
    }


    /**
     * Same assembly as getTimedSignedUrl, but it takes an id and uses its own decoded strings for
     * the host, the connector and the tail prefix.
     */
    public static String getSignedTimeUrl(int id) {
        String host = StringDecoder.decode(new byte[]{}, new byte[]{});
        String route = RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_TIME + StringDecoder.decode(new byte[]{}, new byte[]{}) + id;
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(host + route);
        return host + URLEncoder.encode(route) + tag;
    }

    /**
     * No argument is involved, so the output varies only with the base URL.
     */
    public static String getDeviceUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_DEVICE);
    }

    /**
     * 获取已编码的商品地址
     */
    public static String getEncodedProductUrl() {
        // Delegates path building to getProductPath, so both methods stay in step when TAG_PRODUCT
        // or the base URL changes.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(getProductPath());
    }

    /**
     * 获取商品路径
     */
    public static String getProductPath() {
        // Returns the raw, unencoded path; only getEncodedProductUrl escapes it.
        return RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_PRODUCT;
    }


    /**
     * 获取已编码的页面地址
     */
    public static String getEncodedPageUrl() {
        String url = null;
        // Uses the two-argument encode with an explicit, decoded charset name, unlike the other
        // getters, which use the default charset.
        String encoding = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            url = URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_PAGE, encoding);
        } catch (UnsupportedEncodingException e) {
            // If the charset name is rejected, the stack trace is printed and url keeps its null
            // value. String concatenation then appends the text "null" after the prefix.
            e.printStackTrace();
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
    }


    /**
     * 获取分享页面地址
     */
    public static String getShareUrl() {
        // ConfigKeys3.URL_SUFFIX is joined to the share tag before encoding, so the suffix is
        // escaped along with the path.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_SHARE + ConfigKeys3.URL_SUFFIX);
    }


    /**
     * 获取路由地址
     */
    public static String getRouteUrl() {
        // Unlike most getters, this one does not use the base URL. The inner address is built from
        // two decoded pieces around ConfigKeys3.URL_SUFFIX and then encoded.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + ConfigKeys3.URL_SUFFIX + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * 获取商品地址
     */
    public static String getItemUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_ITEM);
    }


    /**
     * 获取打分地址
     */
    public static String getRateUrl(double rate) {
        // The double is appended by Java string conversion, so 4.5 gives "4.5", 3.0 gives "3.0"
        // and 1e7 gives "1.0E7", before encoding.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_RATE + rate);
    }


    /**
     * 获取账户地址
     */
    public static String getAccountUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_ACCOUNT);
    }


    /**
     * 获取令牌地址
     */
    public static String getTokenUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_TOKEN);
    }


    public static String getChannelUrl(String order, int channel) {
        // The order argument is appended raw and is not percent-encoded. Only the base URL,
        // TAG_CHANNEL and the channel number that follow it are encoded.
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(order).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_CHANNEL + channel)).toString();
    }


    /**
     * 获取统计地址
     */
    public static String getStatsUrl(String order, int page, int count, boolean desc) {
        // The inner StringBuffer holds base URL, separator, order, page, count and desc, joined by
        // decoded connectors, and is encoded once. The boolean is added as "true" or "false".
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(RequestUtils.getBaseUrl(DebugUtils.getContext())).append(TAG_SEPARATOR).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(order).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(page).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(count).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(desc).toString())).toString();
    }


    /**
     * 获取范围统计地址
     */
    public static String getRangeStatsUrl(String key, double left, double right, boolean desc) {
        // Built like getStatsUrl, but with two doubles instead of page and count. Bounds such as
        // 10.0 and 20.5 are added as "10.0" and "20.5".
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(URLEncoder.encode(new StringBuffer(RequestUtils.getBaseUrl(DebugUtils.getContext()))
                        .append(TAG_SEPARATOR).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(left).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(right).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(desc).toString())).toString();
    }


    public static String getTypeUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_TYPE);
    }

    /**
     * 获取等级地址
     */
    public static String getLevelUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_LEVEL);
    }

    /**
     * 获取尺寸地址
     */
    public static String getSizeUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_SIZE);
    }

    /**
     * 获取类别地址
     */
    public static String getKindUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_KIND);
    }

    /**
     * 获取类别地址
     */
    public static String getKindUrlFor(String type) {
        // The type text is appended after a decoded connector inside the encoded part, so any
        // reserved characters it contains are escaped together with the path.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_KIND + StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
    }

    /**
     * 获取查询地址
     */
    public static String getQueryUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_QUERY);
    }

    /**
     * 获取查询地址
     */
    public static String getQueryUrlFor(String name) {
        // The name is concatenated before encoding. A null name becomes the four characters "null"
        // through Java string conversion and is then encoded.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_QUERY + StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
    }

    public static String getFlagUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_FLAG);
    }

    /**
     * 获取数量地址
     */
    public static String getCountUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_COUNT);
    }

    /**
     * 获取限制地址
     */
    public static String getLimitUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_LIMIT);
    }

    /**
     * 获取偏移地址
     */
    public static String getOffsetUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_OFFSET);
    }

    /**
     * 获取状态地址
     */
    public static String getStateUrl(int state, boolean passive) {
        // The boolean is mapped to a digit before concatenation. For example, state 2 with passive
        // true contributes "2", a connector, then "1"; passive false gives "0".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_STATE + StringDecoder.decode(new byte[]{}, new byte[]{}) + state + StringDecoder.decode(new byte[]{}, new byte[]{}) + (passive ? 1 : 0));
    }

    /**
     * 获取详情地址
     */
    public static String getDetailUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_DETAIL);
    }

    /**
     * 获取索引地址
     */
    public static String getIndexUrl(int index) {
        // Unlike getModuleUrl, no connector is added between TAG_INDEX and the number, so index 12
        // follows the tag directly as "12".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_INDEX + index);
    }

    /**
     * 获取码值地址
     */
    public static String getCodeUrl(String code) {
        // The code text follows TAG_CODE directly, with no connector, and is escaped in the same
        // encode call.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_CODE + code);
    }

    /**
     * 获取关键词地址
     */
    public static String getKeywordUrl(String keyword) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_KEYWORD + keyword);
    }

    /**
     * 获取区域地址
     */
    public static String getScopeUrl() {
        // Both branches share the decoded host. The test-environment flag picks between two fixed
        // inner addresses, neither of which uses the base URL.
        String host = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (RequestUtils.isTestEnvironment()) {
            return host + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取默认的页面数据地址
     */
    public static String getDefaultPageDataUrl() {
        // Passing null takes the empty-item branch of getPageDataUrl, so no item suffix is added.
        return getPageDataUrl(null);
    }

    /**
     * 获取页面数据地址
     */
    public static String getPageDataUrl(String item) {
        String tag = null;
        // TextUtils.isEmpty treats both null and "" as empty, so both give the address without the
        // item suffix.
        if (TextUtils.isEmpty(item)) {
            tag = URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_PAGE_DATA);
        } else {
            tag = URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_PAGE_DATA + StringDecoder.decode(new byte[]{}, new byte[]{}) + item);
        }
        // The already-encoded tag is put into a decoded format pattern. The pattern's placeholders
        // decide where the tag ends up.
        String host = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
        // host already contains escaped text, so it is encoded a second time here. For example, a
        // '/' that became "%2F" in tag becomes "%252F" inside verify.
        String verify = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(host);
        return host + verify;
    }

    public static String getSearchPageUrl() {
        // Encodes TAG_SEARCH into the address, while containsSearchTag checks for the unencoded
        // tag text.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_SEARCH);
    }

    /**
     * 跳转路由页面
     */
    public static void openRoute(int id, int type) {
        // Builds an ARouter postcard for a decoded route path, adds two int extras under decoded
        // keys, and navigates at once. ARouter must have been initialised before this runs.
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), id)
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), type)
                .navigation();
    }

    /**
     * 获取群组地址
     */
    public static String getGroupUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_GROUP);
    }


    /**
     * 获取历史地址
     */
    public static String getHistoryUrl() {
        // Same three-part shape as getTimedSignedUrl: the prefix, the encoded path, then a decoded
        // tail prefix followed by the encoded host + path.
        String host = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_HISTORY;
        String verify = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(host + path);
        return host + URLEncoder.encode(path) + verify;
    }


    /**
     * 获取列表地址
     */
    public static String getListUrl() {
        // Identical assembly to getHistoryUrl; only the tag differs (TAG_LIST).
        String host = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_LIST;
        String verify = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(host + path);
        return host + URLEncoder.encode(path) + verify;
    }

    /**
     * 获取筛选地址
     */
    public static String getFilterUrl(String str, String path) {
        // The arguments are placed in reverse order: path goes right after TAG_FILTER, then str,
        // each after a decoded connector, and everything is encoded in one pass.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_FILTER + StringDecoder.decode(new byte[]{}, new byte[]{}) + path + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
    }

    /**
     * 获取排名地址
     */
    public static String getRankUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_RANK);
    }

    /**
     * 使用标记页面
     */
    public static void openWithFlags(String type) {
        // Sets three boolean extras, true, false and true, under decoded keys, plus the type
        // string, then navigates straight away.
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), type)
                .navigation();
    }


    public static boolean containsSearchTag(String url) {
        // url must be non-null, or contains throws a NullPointerException. The check uses the raw
        // tag text, so inside an encoded address it matches only where encoding left those
        // characters unchanged.
        return url.contains(TAG_SEARCH);
    }

    /**
     * 获取路径地址
     */
    public static String getPathUrl(String path) {
        // Returns a plain address with no prefix and no encoding, so path is inserted exactly as
        // given.
        return RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_PATH + path;
    }

    /**
     * 获取自定义格式地址
     */
    public static String getFormatUrl(String max, String primary, long hash) {
        // Uses Uri.encode rather than URLEncoder, so spaces become "%20" instead of '+'.
        // String.format gets five arguments: base URL, TAG_FORMAT, max, primary and the long hash.
        // The decoded pattern decides their order and format.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestUtils.getBaseUrl(DebugUtils.getContext()), TAG_FORMAT, max, primary, hash));
    }


    /**
     * 获取设备地址
     */
    public static String getDeviceTagUrl() {
        // Built the same way as getDeviceUrl from TAG_DEVICE, but with its own decoded prefix.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + TAG_DEVICE);
    }

    public static String getEncodedTagUrl() {
        // The path part is a decoded suffix, not one of the tag constants, appended to the base
        // URL before encoding.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestUtils.getBaseUrl(DebugUtils.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void clearNoticeA() {
        // Launches the unencoded base URL plus a decoded suffix. The cast gives the null second
        // argument the static type String for overload resolution.
        IntentLauncher.launch(RequestUtils.getBaseUrl(DebugUtils.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);

    }

    public static void clearNoticeB() {
        // Same launch pattern as clearNoticeA, with its own decoded suffix.
        IntentLauncher.launch(RequestUtils.getBaseUrl(DebugUtils.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
    }

    public static void clearNoticeC() {
        // Same launch pattern as clearNoticeA, with its own decoded suffix.
        IntentLauncher.launch(RequestUtils.getBaseUrl(DebugUtils.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
    }
}
