package com.telmeno.core.adcore.ad.statistics.bean;

/** The base of the statistics beans the reporter serialises. */
public class StatisticsBean {
}
