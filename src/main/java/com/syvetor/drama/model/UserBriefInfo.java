/*
 * Carries a smaller set of UserAccountInfo's fields with the same names, types and JSON keys, so
 * both parse from the same keys.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;

import com.syvetor.drama.datacenter.DramaProgress;

public class UserBriefInfo {
    public String nickname;
    public String avatar;
    @JSONField(name = "userExp")
    public long userExp;
    @JSONField(name = "awardExp")
    public long awardExp;
    @JSONField(name = "userLevel")
    public int userLevel;
    @JSONField(name = "awardBalance")
    public double awardBalance;
    @JSONField(name = "balance")
    public double balance;
    @JSONField(name = "totalBalance")
    public double totalBalance;
    public DramaProgress dataCenterInfo;
    public int level;
}
