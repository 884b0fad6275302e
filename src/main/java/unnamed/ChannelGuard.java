/*
 * Decides how the app treats its distribution channel. Runtime checks fetch the channel from
 * ChannelHelper and compare it with fixed values: one primary value, one secondary value, a
 * twelve-entry list and five groups of eight values, where a hit in the list or any group makes
 * isBlocked true. The label lookups and isSpecialBuild instead read the build-time
 * AppConstants.APP_CHANNEL. isEligible joins a build check, a config switch, the second group and
 * the device maker. Only the two channel constants and the list are computed once at class load;
 * every other comparison value comes from StringDecoder at the point of use.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.syvetor.basis.utils.AppConfig;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 渠道检测工具类，负责检测渠道是否符合条件。
 */
public class ChannelGuard {

    // ========== 主渠道常量（编码存储） ==========
    public static final String primaryChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Like primaryChannel, this is built once when the class loads, and only isSecondaryChannel
     * reads it.
     */
    public static final String altChannel = StringDecoder.decode(new byte[]{}, new byte[]{});

    // ========== 黑名单列表（编码存储的渠道字符串） ==========
    private static final List<String> blockedChannels = new ArrayList<>();

    static {
        // The static initializer fills the list with twelve values once; the list is private and
        // only isBlocked reads it.
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 检测是否为主渠道
     *
     * @param context 应用上下文，用于读取渠道值
     * @return 当前渠道是否为主渠道
     */
    public static boolean isPrimaryChannel(Context context) {
        // The channel is the receiver of equals, so a null from ChannelHelper.getChannel throws
        // NullPointerException here.
        return ChannelHelper.getChannel(context).equals(primaryChannel);
    }

    /**
     * 检测是否为次要渠道
     *
     * @param context 应用上下文
     * @return 当前渠道是否为次要渠道
     */
    public static boolean isSecondaryChannel(Context context) {
        // Unlike isPrimaryChannel, the channel is passed as the argument to equals, so a null
        // channel gives false instead of throwing.
        return altChannel.equals(ChannelHelper.getChannel(context));
    }

    /**
     * 检测当前渠道是否被屏蔽
     *
     * @param context 上下文
     * @return 是否被屏蔽
     */
    public static boolean isBlocked(Context context) {

        // The checks run in a fixed order and stop at the first hit: the static list, then groups
        // one, two, three, five and four. Only a matching group method logs, so one call writes at
        // most one group log line. Each check asks ChannelHelper for the channel again.
        if (blockedChannels.contains(ChannelHelper.getChannel(context))) {
            return true;
        }
        if (isBlockGroupOne(context)) {
            return true;
        }
        if (isBlockGroupTwo(context)) {
            return true;
        }
        if (isBlockGroupThree(context)) {
            return true;
        }
        if (isBlockGroupFive(context)) {
            return true;
        }
        if (isBlockGroupFour(context)) {
            return true;
        }
        return false;
    }

    /**
     * 第一组-被屏蔽的渠道列表
     */
    public static boolean isBlockGroupOne(Context context) {
        // channel.equals below throws NullPointerException if getChannel returns null.
        String channel = ChannelHelper.getChannel(context);
        boolean blocked = false;

        // Eight values are decoded on every call and compared in order; || stops at the first
        // equal one, so later values are not even decoded.
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            blocked = true;
            // Logging happens only on a match, and the matched channel is appended to the message
            // text.
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
        }

        return blocked;
    }

    /**
     * 第二组-被屏蔽的渠道列表
     */
    public static boolean isBlockGroupTwo(Context context) {
        // Same shape as group one: eight candidates are decoded per call, and the first match logs
        // and returns true. isEligible also calls this method and requires it to be true.
        String channel = ChannelHelper.getChannel(context);
        boolean blocked = false;
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            blocked = true;
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
        }

        return blocked;
    }

    /**
     * 第三组-被屏蔽的渠道列表
     */
    public static boolean isBlockGroupThree(Context context) {
        String channel = ChannelHelper.getChannel(context);
        boolean blocked = false;
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            blocked = true;
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
        }

        return blocked;
    }

    /**
     * 第四组-被屏蔽的渠道列表
     */
    public static boolean isBlockGroupFour(Context context) {
        String channel = ChannelHelper.getChannel(context);
        boolean blocked = false;

        // isBlocked evaluates this group last, after group five, so there it runs only when every
        // earlier check has failed.
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            blocked = true;
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
        }
        return blocked;
    }

    /**
     * 第五组-被屏蔽的渠道列表
     */
    public static boolean isBlockGroupFive(Context context) {
        String channel = ChannelHelper.getChannel(context);
        boolean blocked = false;

        // isBlocked runs this group before group four, so a channel listed in both groups would be
        // logged only by this one.
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            blocked = true;
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
        }

        return blocked;
    }

    /**
     * 根据构建渠道获取对应的标签
     *
     * @param context 上下文
     * @return 渠道标签
     */
    public static String getChannelLabel(Context context) {
        // The context argument is not read; the label depends only on the build-time
        // AppConstants.APP_CHANNEL, so it is the same for every call within one build.
        String channel = AppConstants.APP_CHANNEL;
        // Seven build values are tried in order, and the first equal one picks the label. The
        // candidate is the receiver of equals, so a null APP_CHANNEL matches nothing and falls
        // through to the default.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // This is the default label for any build value not listed above.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 根据构建渠道获取标签（无需上下文）
     *
     * @return 标签字符串
     */
    public static String getDefaultLabel() {
        // Same seven-way lookup as getChannelLabel, without the unused context parameter. The two
        // methods hold separate copies of the mapping, so editing one does not change the other.
        String channel = AppConstants.APP_CHANNEL;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 综合判断特殊打包、配置开关、第二组渠道及设备厂商条件
     *
     * @param context 上下文
     * @return 是否具备资格
     */
    public static boolean isEligible(Context context) {
        // AppConfig is read once per call through its singleton, and only its switch value is
        // used.
        AppConfig config = AppConfig.getInstance();

        boolean on = config.isSwitchEnabled();
        // The log calls isSpecialBuild and isBlockGroupTwo directly, so both run again in the
        // return below. When the channel is in group two, that group's own log line appears twice
        // per call.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isSpecialBuild() + StringDecoder.decode(new byte[]{}, new byte[]{}) + on + StringDecoder.decode(new byte[]{}, new byte[]{}) + isBlockGroupTwo(context) + StringDecoder.decode(new byte[]{}, new byte[]{}) + isTargetManufacturer());
        // && short-circuits left to right: the build check first, then the switch read above, then
        // group two, then the maker. Example: a special build with the switch on and a group-two
        // channel still yields false on a device whose Build.MANUFACTURER differs from the target
        // value even only in letter case, because the comparison is exact.
        return isSpecialBuild() && on && isBlockGroupTwo(context) && isTargetManufacturer();
    }

    /**
     * 检测当前包是否为特殊打包渠道
     *
     * @return 是否为特殊打包
     */
    public static boolean isSpecialBuild() {
        // This reads the build-time channel, not the one from ChannelHelper, so the result does
        // not depend on whether the runtime channel appears in any list.
        String build = AppConstants.APP_CHANNEL;
        // There are four candidate values, each the receiver of equals. A match on any of them
        // returns true, and a null build value returns false.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(build)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(build)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(build)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(build)) {
            return true;
        }
        return false;
    }

    /**
     * 检测设备厂商是否为目标厂商
     *
     * @return 是否为目标厂商
     */
    public static boolean isTargetManufacturer() {
        // This is an exact, case-sensitive match against Build.MANUFACTURER. Because the decoded
        // value is the receiver of equals, a null manufacturer gives false.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER);
    }

    /**
     * 生成当前环境包含的渠道列表
     *
     * @return 渠道信息列表
     */
    public static java.util.List<String> getChannelList() {
        // A new two-element list is built on each call, so callers may modify it without touching
        // shared state.
        java.util.List<String> list = new ArrayList<>();
        // This passes the application context from AppContextHolder, but getChannelLabel ignores
        // it and still derives the label from APP_CHANNEL.
        list.add(getChannelLabel(AppContextHolder.getContext()));   // 当前渠道标签
        // The second entry is always the primary channel constant, whichever channel the app is
        // actually on.
        list.add(primaryChannel);                 // 固定主渠道
        return list;
    }

}
