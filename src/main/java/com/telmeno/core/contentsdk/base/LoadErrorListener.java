/*
 * Callback interface that reports a content load failure as a single string.
 */
package com.telmeno.core.contentsdk.base;

public interface LoadErrorListener {
    void onLoadedError(String s);
}
