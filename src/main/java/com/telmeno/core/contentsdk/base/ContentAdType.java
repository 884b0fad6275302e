package com.telmeno.core.contentsdk.base;

/**
 * 内容页中的广告类型
 */
public enum ContentAdType {
}
