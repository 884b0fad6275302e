/*
 * A bridge exposed to WebView JavaScript that passes a selected text string on to a Java callback,
 * which can be replaced at any time.
 */
package com.syvetor.drama.review;

import android.webkit.JavascriptInterface;

public class ActionSelectInterface {
    private ActionSelectCallback actionSelectCallback;
    public ActionSelectInterface(ActionSelectCallback actionSelectCallback){
        this.actionSelectCallback = actionSelectCallback;
    }

    /**
     * WebView calls this from its own background thread, not the main thread. If no callback is
     * set, the selection is dropped.
     */
    @JavascriptInterface
    public void selectTextCallback(String selectStr){
        if (getActionSelectCallback() != null) {
            getActionSelectCallback().onTextSelected(selectStr);
        }
    }

    public ActionSelectCallback getActionSelectCallback() {
        return actionSelectCallback;
    }

    public void setActionSelectCallback(ActionSelectCallback actionSelectCallback) {
        this.actionSelectCallback = actionSelectCallback;
    }

    public interface ActionSelectCallback{
        void onTextSelected(String selected);
    }
}
