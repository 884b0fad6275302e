/*
 * A content page that accepts a host callback for reporting its loading states.
 */
package com.telmeno.core.contentsdk.base;

/**
 * 可交给宿主加载状态回调的内容页
 */
public interface ContentFragment {
    void setLoading(ContentLoadingCallback loadingCallback);
}
