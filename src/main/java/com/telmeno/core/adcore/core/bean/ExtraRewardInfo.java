package com.telmeno.core.adcore.core.bean;

/** An extra reward a rewarded ad grants beside its main reward. */
public class ExtraRewardInfo {
}
