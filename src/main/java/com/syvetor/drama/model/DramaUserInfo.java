/*
 * Models user state as a tree of public fields bound to JSON keys with fastjson: balance and
 * withdrawal rules, configuration for unlocking and listing dramas, membership and its goods,
 * daily tasks, statistics and per-drama viewing progress. Each @JSONField maps one JSON key onto
 * the field below it, and the nested static classes give the shape of each sub-object. Fields with
 * an initializer keep that value or empty list whenever the JSON omits the key, while fields
 * without one stay at 0, false or null. The only logic is in MemberGoods, which picks or checks
 * pay types from its payTypes list, and in the text form of BalanceRatioConfig.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.RecentThreshold;
import unnamed.VideoEcpmRange;

public class DramaUserInfo {
    @JSONField(name = "activityChannel")
    public int activityChannel;
    @JSONField(name = "balanceInfo")
    public BalanceInfo balanceInfo;
    @JSONField(name = "configInfo")
    public ConfigInfo configInfo;
    @JSONField(name = "currMovieTicket")
    public int currMovieTicket;
    @JSONField(name = "currTime")
    public long currTime;
    /**
     * The element type comes from the unnamed package. This list has no initializer, so it stays
     * null when the key is absent.
     */
    @JSONField(name = "highEcpmJudgeList")
    public List<VideoEcpmRange> highEcpmJudgeList;
    @JSONField(name = "memberInfo")
    public MemberInfo memberInfo;
    @JSONField(name = "highEcpmComparePre")
    public RecentThreshold highEcpmComparePre;
    @JSONField(name = "userMode")
    public String userMode;
    @JSONField(name = "lotteryAndLevelWithdrawVersion")
    public int lotteryAndLevelWithdrawVersion;
    @JSONField(name = "newUser")
    public boolean newUser;
    @JSONField(name = "userCtime")
    public long userCtime;
    @JSONField(name = "userExp")
    public long userExp;
    @JSONField(name = "userGroupPlus")
    public int userGroupPlus;
    @JSONField(name = "userLevel")
    public int userLevel;
    @JSONField(name = "totalMovieTicket")
    public int totalMovieTicket;
    @JSONField(name = "everydayTasks")
    public List<DailyTask> everydayTasks;
    @JSONField(name = "userStatisticalData")
    public UserStatisticalData userStatisticalData;
    @JSONField(name = "withdrawInfos")
    public List<WithdrawInfo> withdrawInfos;
    @JSONField(name = "firstUnlockAwardStatus")
    public int firstUnlockAwardStatus;

    /**
     * Starts at 1 rather than 0, so an object parsed from JSON without this key, or built with
     * new, reports 1.
     */
    @JSONField(name = "dramaSourceType")
    public int dramaSourceType = 1;
    /**
     * Initialized to an empty list, so a reader of JSON that lacks this key can iterate without a
     * null check; highEcpmJudgeList, everydayTasks and withdrawInfos have no initializer and stay
     * null in that case.
     */
    @JSONField(name = "viewDramaDetails")
    public List<ViewDramaDetail> viewDramaDetails = new ArrayList<>();

    /**
     * Progress for one drama, identified by id. receiveFinishAwardNo and viewOrder default to -1,
     * so a JSON value of 0 stays distinguishable from a missing key. UserAccountInfo reuses this
     * class for its own viewDramaDetails list.
     */
    public static class ViewDramaDetail {
        /**
         * 短剧id
         */
        @JSONField(name = "id")
        public String id;
        /**
         * 最后观看剧集
         */
        @JSONField(name = "lastViewNo")
        public int lastViewNo;
        /**
         * Kept as raw text, not as a long like currTime, so comparing or sorting by it needs
         * parsing first.
         */
        @JSONField(name = "lastViewTime")
        public String lastViewTime;
        /**
         * 领取看完奖励 剧集
         */
        @JSONField(name = "receiveFinishAwardNo")
        public int receiveFinishAwardNo = -1;
        /**
         * Episode entries here are Strings, while UserAccountInfo.currUnlockEpisodes holds
         * Integers, so moving values between the two needs conversion. Both episode lists start
         * empty rather than null.
         */
        @JSONField(name = "unLockEpisodes")
        public List<String> unLockEpisodes = new ArrayList<>();
        @JSONField(name = "finishEpisodes")
        public List<String> finishEpisodes = new ArrayList<>();

        /**
         * 看剧顺序
         */
        @JSONField(name = "viewOrder")
        public int viewOrder = -1;
    }

    /**
     * 看剧顺序
     */
    @JSONField(name = "viewOrder")
    public int viewOrder = -1;
    /**
     * unlockStatus, switchOn and installStatus use boxed types, so they stay null when the JSON
     * lacks the key, unlike the primitive fields, which fall back to 0 or false.
     */
    @JSONField(name = "unlockStatus")
    public Integer unlockStatus;
    @JSONField(name = "switchOn")
    public Boolean switchOn;
    @JSONField(name = "installStatus")
    public Integer installStatus;
    @JSONField(name = "vipTicket")
    public int vipTicket;
    @JSONField(name = "walletInfo")
    public WalletInfo walletInfo;

    public static class WalletInfo {
        @JSONField(name = "goldCoin")
        public long goldCoin;
    }

    /**
     * Amounts here are doubles, and showBalance is a separate String. Displayed text is therefore
     * whatever the JSON sent, not a formatting of balance.
     */
    public static class BalanceInfo {
        @JSONField(name = "balance")
        public double balance;
        @JSONField(name = "totalBalance")
        public double totalBalance;
        @JSONField(name = "balanceVersion")
        public int balanceVersion;
        /**
         * effectTime and expireTime are plain longs whose unit this class does not fix, and
         * nothing here checks that expireTime comes after effectTime.
         */
        @JSONField(name = "effectTime")
        public long effectTime;
        @JSONField(name = "expireTime")
        public long expireTime;
        @JSONField(name = "userWithdrawInfo")
        public UserWithdrawInfo userWithdrawInfo;
        /**
         * Each entry carries a startLv to endLv span together with its own withdrawRatio,
         * cashbackRatio and configId. The list has no initializer and is null when absent.
         */
        @JSONField(name = "withdrawBalanceRatioConfigs")
        public List<BalanceRatioConfig> withdrawBalanceRatioConfigs;
        @JSONField(name = "withdrawMinMoney")
        public double withdrawMinMoney;
        @JSONField(name = "showBalance")
        public String showBalance;

        /**
         * Withdraw amounts and limits here are ints, while the BalanceInfo amounts are doubles.
         * Comparing the two needs an explicit conversion.
         */
        public static class UserWithdrawInfo {
            @JSONField(name = "configId")
            public int configId;
            @JSONField(name = "configVersion")
            public int configVersion;
            @JSONField(name = "todayWithdrawMoney")
            public int todayWithdrawMoney;
            @JSONField(name = "todayWithdrawMoneyLimit")
            public int todayWithdrawMoneyLimit;
            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;
            @JSONField(name = "cashbackRatio")
            public double cashbackRatio;
            @JSONField(name = "withdrawMoney")
            public int withdrawMoney;
            @JSONField(name = "withdrawTimes")
            public int withdrawTimes;
            @JSONField(name = "reachMinWithdrawTimes")
            public int reachMinWithdrawTimes;
            @JSONField(name = "todayWithdrawTimes")
            public int todayWithdrawTimes;
        }

        public static class BalanceRatioConfig {
            @JSONField(name = "configId")
            public int configId;
            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;
            @JSONField(name = "startLv")
            public long startLv;
            @JSONField(name = "endLv")
            public long endLv;
            @JSONField(name = "cashbackRatio")
            public double cashbackRatio;
            @JSONField(name = "noWithdrawAllUpgrade")
            public int noWithdrawAllUpgrade;

            /**
             * Builds a text form by joining StringDecoder.decode segments with the fields in the
             * order startLv, endLv, withdrawRatio, noWithdrawAllUpgrade, cashbackRatio, configId,
             * then a closing brace. Every decode call runs on each invocation, so the string is
             * rebuilt every time.
             */
            @Override
            public String toString() {
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + startLv
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + endLv
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + withdrawRatio
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + noWithdrawAllUpgrade
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + cashbackRatio
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + configId + "}";
            }
        }
    }

    /**
     * dramaTypeConfigs and recommendDramaConfigs start as empty lists, while
     * unlockEpisodeConfigInfo and lvConfigs have no initializer and stay null when their keys are
     * absent.
     */
    public static class ConfigInfo {

        @JSONField(name = "viewFinishEpisodeRatio")
        public double viewFinishEpisodeRatio;
        @JSONField(name = "episodeBalanceAward")
        public double episodeBalanceAward;
        @JSONField(name = "globalAdAwardTicket")
        public int globalAdAwardTicket;
        @JSONField(name = "unlockEpisodeConfigInfo")
        public UnlockEpisodeConfig unlockEpisodeConfigInfo;
        @JSONField(name = "dramaTypeConfigs")
        public List<DramaTypeConfig> dramaTypeConfigs = new ArrayList<>();
        @JSONField(name = "recommendDramaConfigs")
        public List<RecommendDramaConfig> recommendDramaConfigs = new ArrayList<>();
        @JSONField(name = "lvConfigs")
        public List<LevelConfig> lvConfigs;

        /**
         * minEcpm and maxBalanceAward arrive as Strings, not numbers, so any arithmetic or
         * comparison on them needs parsing first.
         */
        @JSONField(name = "minEcpm")
        public String minEcpm;

        @JSONField(name = "maxBalanceAward")
        public String maxBalanceAward;

        /**
         * startExp and endExp are longs, the same type as DramaUserInfo.userExp, so they compare
         * with it without conversion. Nothing in this class fixes whether endExp is inclusive.
         */
        public static class LevelConfig {
            @JSONField(name = "lv")
            public int lv;
            @JSONField(name = "startExp")
            public long startExp;
            @JSONField(name = "endExp")
            public long endExp;
        }

        /**
         * specialUnlockConfigs starts empty, so when that key is missing only globalUnlockEpisode
         * carries unlock data.
         */
        public static class UnlockEpisodeConfig {
            /**
             * 全局免费看集数
             */
            @JSONField(name = "globalUnlockEpisode")
            public int globalUnlockEpisode;
            @JSONField(name = "specialUnlockConfigs")
            public List<SpecialUnlockConfig> specialUnlockConfigs = new ArrayList<>();

            public static class SpecialUnlockConfig {
                /**
                 * The drama id is a long here but a String in SpecialIdxConfig and
                 * RecommendDramaConfig, so matching entries across these lists needs conversion.
                 */
                @JSONField(name = "id")
                public long id;
                @JSONField(name = "idx")
                public int idx;
                @JSONField(name = "heatType")
                public int heatType;
            }
        }

        /**
         * specialIdxConfigs and excludeIds start as empty lists rather than null. ord is bound
         * as-is, and nothing in this class sorts by it.
         */
        public static class DramaTypeConfig {
            @JSONField(name = "type")
            public int type;
            @JSONField(name = "typeName")
            public String typeName;
            @JSONField(name = "specialIdxConfigs")
            public List<SpecialIdxConfig> specialIdxConfigs = new ArrayList<>();

            @JSONField(name = "excludeIds")
            public List<String> excludeIds = new ArrayList<>();

            @JSONField(name = "ord")
            public int ord;

            public static class SpecialIdxConfig {
                @JSONField(name = "id")
                public String id;
                @JSONField(name = "idx")
                public int idx;
                @JSONField(name = "heatType")
                public int heatType;
                @JSONField(name = "heatNum")
                public long heatNum;
            }
        }

        /**
         * MemberInfo.carouselDramas reuses this class, so any field added here also appears in
         * carousel entries.
         */
        public static class RecommendDramaConfig {
            @JSONField(name = "id")
            public String id;
            @JSONField(name = "center")
            public int center;

            @JSONField(name = "recommendation")
            public String recommendation;

            @JSONField(name = "coverUrl")
            public String coverUrl;
            @JSONField(name = "dramaName")
            public String dramaName;
            /**
             * 热度数值
             */
            @JSONField(name = "heatNum")
            public long heatNum;
        }
    }

    /**
     * UserAccountInfo reuses this class for its userStatisticalData, so both JSON shapes share
     * these keys.
     */
    public static class UserStatisticalData {
        @JSONField(name = "dataTime")
        public long dataTime;
        @JSONField(name = "todayViewEpisode")
        public int todayViewEpisode;
        @JSONField(name = "totalViewEpisode")
        public int totalViewEpisode;
        @JSONField(name = "todayFinishViewEpisode")
        public int todayFinishViewEpisode;
        @JSONField(name = "totalFinishViewEpisode")
        public int totalFinishViewEpisode;
        @JSONField(name = "todayAddTicketTimes")
        public int todayAddTicketTimes;
        @JSONField(name = "totalAddTicketTimes")
        public int totalAddTicketTimes;
        public int statCount;
        public int statValue;
    }

    public static class DailyTask {
        public int taskNo;// 任务编号
        public int taskCount;
    }

    /**
     * amount is a String and holds whatever text the JSON sends. withdrawConditions has no
     * initializer and is null when the key is absent.
     */
    public static class WithdrawInfo {
        @JSONField(name = "ord")
        public int ord;
        @JSONField(name = "amount")
        public String amount;
        @JSONField(name = "withdrawStatus")
        public int withdrawStatus;
        @JSONField(name = "withdrawId")
        public String withdrawId;
        @JSONField(name = "type")
        public int type;

        /**
         * 提现条件
         */
        @JSONField(name = "withdrawConditions")
        public List<WithdrawCondition> withdrawConditions;

        public static class WithdrawCondition {
            @JSONField(name = "conditionType")
            public int conditionType;
            @JSONField(name = "targetNum")
            public int targetNum;

            @JSONField(name = "lastShow")
            public int lastShow;
        }
    }

    /**
     * 会员信息
     */
    public static class MemberInfo {

        /**
         * 用户会员信息
         */
        @JSONField(name = "userMemberInfo")
        public UserMemberInfo userMemberInfo;

        /**
         * 会员商品配置（列表）
         */
        @JSONField(name = "memberGoodsConfigs")
        public List<MemberGoods> memberGoodsConfigs;

        /**
         * 轮播剧
         */
        @JSONField(name = "carouselDramas")
        public List<ConfigInfo.RecommendDramaConfig> carouselDramas;
        /**
         * money is a double bound straight from JSON. Nothing here links it to the String price
         * fields of MemberGoods.
         */
        @JSONField(name = "money")
        public double money;

        /**
         * startTime, expireTime and memberDay are each bound on their own, and nothing here
         * derives one from another, so they agree only as far as the JSON does.
         */
        public static class UserMemberInfo {
            /**
             * 当前用户会员类型
             */
            @JSONField(name = "memberType")
            public int memberType;

            /**
             * 用户会员的过期时间
             */
            @JSONField(name = "expireTime")
            public long expireTime;

            /**
             * 用户会员的开始时间
             */
            @JSONField(name = "startTime")
            public long startTime;

            /**
             * 当前用户会员时长（天）
             */
            @JSONField(name = "memberDay")
            public int memberDay;

            /**
             * 当前用户会员购买次数
             */
            @JSONField(name = "payTimes")
            public int payTimes;

            /**
             * 当前用户会员正在生效的订单ID
             */
            @JSONField(name = "preOrderId")
            public String preOrderId;
            public int level;
        }

        /**
         * The CODE_ constants are final, but the PAY_TYPE_ fields are plain statics. Reassigning
         * one changes what hasPayTypeOne and hasPayTypeTwo match, for every instance at once.
         */
        public static class MemberGoods {
            public static final int CODE_ONE = 1;
            public static final int CODE_TEN = 10;
            public static final int CODE_TWENTY = 20;

            /**
             * The values 1, 2, 4 and 8 are compared with payTypes entries by equality, not used as
             * bit masks.
             */
            public static int PAY_TYPE_ONE = 1;
            public static int PAY_TYPE_TWO = 2;
            public static int PAY_TYPE_THREE = 4;
            public static int PAY_TYPE_FOUR = 8;

            /**
             * 描述
             */
            @JSONField(name = "remark")
            public String remark;

            @JSONField(name = "subDesc")
            public String subDesc;

            @JSONField(name = "merchantSubjectName")
            public String merchantSubjectName;

            /**
             * 商品id
             */
            @JSONField(name = "commodityId")
            public String commodityId;

            /**
             * 商品名称
             */
            @JSONField(name = "commodityName")
            public String commodityName;

            /**
             * 商品展示名称
             */
            @JSONField(name = "showCommodityName")
            public String showCommodityName;

            @JSONField(name = "memberDay")
            public int memberDay;

            @JSONField(name = "memberType")
            public int memberType;

            /**
             * 商品的过期时间
             */
            @JSONField(name = "expireTime")
            public long expireTime;

            /**
             * 商品的首次扣款时间
             */
            @JSONField(name = "firstDeductionTime")
            public int firstDeductionTime;

            @JSONField(name = "firstDeductionType")
            public int firstDeductionType;


            @JSONField(name = "commodityProperty")
            public String commodityProperty;

            /**
             * 商品首期优惠价
             */
            @JSONField(name = "firstPrice")
            public String firstPrice;

            @JSONField(name = "unitPrice")
            public String unitPrice;

            /**
             * 商品图标
             */
            @JSONField(name = "icon")
            public String icon;
            /**
             * 会员状态
             */
            @JSONField(name = "status")
            public String status;
            // read by the membership trackers
            public String amountText;
            /**
             * Like amountText, each of these unannotated public fields is bound under its own name
             * when the JSON has that key.
             */
            public int valueType;
            public double baseValue;
            public String secondAmountText;
            public String thirdAmountText;
            public String attribute;
            public String firstExtra;
            public String secondExtra;
            /**
             * 会员时效
             */
            @JSONField(name = "timeliness")
            public String timeliness;
            /**
             * 上下架状态
             */
            @JSONField(name = "shelveStatus")
            public String shelveStatus;
            /**
             * 原始价格--没优惠时原价
             */
            @JSONField(name = "originalPrice")
            public String originalPrice;
            @JSONField(name = "prdId")
            public String prdId;
            @JSONField(name = "prdName")
            public String prdName;
            @JSONField(name = "tips")
            public String tips;
            @JSONField(name = "firstPeriod")
            public int firstPeriod;

            @JSONField(name = "firstPeriodType")
            public int firstPeriodType;
            /**
             * 支持的支付方式
             */
            @JSONField(name = "payTypes")
            public List<Integer> payTypes;
            /**
             * 默认支付方式
             */
            @JSONField(name = "defaultPayType")
            public int defaultPayType;


            /**
             * payType is separate from defaultPayType and payTypes, and resolveDefaultPayType
             * reads only the latter two.
             */
            @JSONField(name = "payType")
            public int payType;

            /**
             * 商户号
             */
            @JSONField(name = "mchid")
            public String mchid;
            @JSONField(name = "sdkVersionShow")
            public String sdkVersionShow;

            /**
             * Returns defaultPayType when it is positive and appears in payTypes, otherwise the
             * first payTypes entry, otherwise 0. Examples: defaultPayType 2 with [1, 2] gives 2;
             * defaultPayType 4 with [1, 2] gives 1; defaultPayType 0 with [8] gives 8; a null or
             * empty payTypes gives 0 whatever defaultPayType is.
             */
            public int resolveDefaultPayType() {
                if (defaultPayType > 0) {
                    //非空+包含默认值
                    if (this.payTypes != null && this.payTypes.contains(defaultPayType)) {
                        return defaultPayType;
                    }
                }

                //非空则取第一个
                if (this.payTypes != null && !this.payTypes.isEmpty()) {
                    return this.payTypes.get(0);
                }

                return 0;
            }

            /**
             * Scans payTypes for an entry equal to PAY_TYPE_ONE, skipping null entries, and
             * returns false for a null or empty list. Examples: [null, 4, 1] gives true; [2, 4]
             * gives false.
             */
            public boolean hasPayTypeOne() {
                if (this.payTypes != null && !this.payTypes.isEmpty()) {
                    for (Integer pay_type : this.payTypes) {
                        // The null check guards unboxing, because comparing a null Integer with an
                        // int through == would throw NullPointerException.
                        if (pay_type != null && pay_type == PAY_TYPE_ONE) {
                            return true;
                        }
                    }
                }

                return false;
            }

            /**
             * Runs the same scan as hasPayTypeOne against PAY_TYPE_TWO, so [1, 2] gives true and
             * [4] gives false.
             */
            public boolean hasPayTypeTwo() {
                if (this.payTypes != null && !this.payTypes.isEmpty()) {
                    for (Integer pay_type : this.payTypes) {
                        if (pay_type != null && pay_type == PAY_TYPE_TWO) {
                            return true;
                        }
                    }
                }

                return false;
            }

        }
    }
}
