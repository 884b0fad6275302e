/*
 * Holds a user's account summary, bound from JSON by fastjson: name, avatar, level, tickets,
 * balances, experience and unlocked episodes. It reuses DramaUserInfo's UserStatisticalData,
 * DailyTask and ViewDramaDetail, so changes to those classes change this shape too.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import com.syvetor.drama.datacenter.DramaProgress;

public class UserAccountInfo {
    public String nickname;
    public String avatar;
    public int level;
    @JSONField(name = "awardMovieTicket")
    public int awardMovieTicket;
    @JSONField(name = "currMovieTicket")
    public int  currMovieTicket;
    @JSONField(name = "totalBalance")
    public double totalBalance;
    @JSONField(name = "totalMovieTicket")
    public int  totalMovieTicket;
    public boolean vip;
    public boolean signed;
    public DramaProgress dataCenterInfo;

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


    /**
     * Holds Integers, while ViewDramaDetail.unLockEpisodes holds Strings, so copying between them
     * needs conversion.
     */
    @JSONField(name = "currUnlockEpisodes")
    public List<Integer> currUnlockEpisodes;
    @JSONField(name = "userStatisticalData")
    public DramaUserInfo.UserStatisticalData userStatisticalData;
    @JSONField(name = "everydayTasks")
    public List<DramaUserInfo.DailyTask> everydayTasks;
    @JSONField(name = "viewDramaDetails")
    public List<DramaUserInfo.ViewDramaDetail> viewDramaDetails;
}
