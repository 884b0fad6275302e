package com.telmeno.core.contentsdk.base.module;

/**
 * 内容SDK基础模块
 */
public interface ContentSdkModule extends ContentModule {
}
