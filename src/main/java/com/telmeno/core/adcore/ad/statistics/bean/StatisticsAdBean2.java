/*
 * A flat ad-event record with Lombok-generated accessors, equals, hashCode and toString; unlike
 * StatisticsAdBean, it keeps cpm and price as strings.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import lombok.Data;

/** The short form of an ad event: platform, position, unit, times and price. */
@Data
public class StatisticsAdBean2 extends BaseStatisticsBean {
    private String adPlatform, adType, requestId, cpm, status, price, currency, adPositionId, adPositionName, adSource, adSourceId, adSourceName, adFormat, adUnitId, adUnitName, adStatus, extraA, extraB;
    private long loadTime, showTime, clickTime, closeTime, duration;
    private int errorCode, count;
}
