/*
 * The content platforms. The platform string is exactly the constant's name, so renaming a
 * constant changes which config value it matches.
 */
package com.telmeno.core.contentsdk.base.model;

/**
 * 内容配置所属的平台，{@link #getPlatform()} 与配置的 platform 字段对应
 */
public enum ContentConfigPlatform {
    BAIDU,
    XIAOMAN,
    CSJ_NOVEL,
    CSJ_VIDEO,
    KS_VIDEO,
    KS_SHOP,
    CSJ_INFO;

    public String getPlatform() {
        return name();
    }
}
