/*
 * The callback a content page uses to report loading-state and error-state changes as integer
 * codes.
 */
package com.telmeno.core.contentsdk.base;

/**
 * 内容页的加载与错误状态回调
 */
public interface ContentLoadingCallback {
    void changeLoading(int loadingType);

    void changeError(int errorType);
}
