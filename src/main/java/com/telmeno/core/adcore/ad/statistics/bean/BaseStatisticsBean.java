package com.telmeno.core.adcore.ad.statistics.bean;

/** A statistics bean sent as its JSON form. */
public class BaseStatisticsBean extends StatisticsBean {
}
