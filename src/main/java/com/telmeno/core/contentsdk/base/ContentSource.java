/*
 * Contract for a content source that can be refreshed and reports its ContentType.
 */
package com.telmeno.core.contentsdk.base;

/**
 * 内容来源接口类
 */
public interface ContentSource {
    void refresh();

    /**
     * 获取类型
     */
    ContentType getType();
}
