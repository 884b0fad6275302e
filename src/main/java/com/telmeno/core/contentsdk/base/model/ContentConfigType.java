/*
 * Config types mapped to their wire codes: INFO is "1" and HOT_SEARCH is "2". getType returns this
 * code, not the constant's name.
 */
package com.telmeno.core.contentsdk.base.model;

/**
 * 内容配置的类型，{@link #getType()} 与配置的 type 字段对应
 */
public enum ContentConfigType {
    INFO("1"),
    HOT_SEARCH("2");

    private final String type;

    ContentConfigType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
