/* Stand-in for the Pangle short-drama (DP) SDK (not served by any registry): the draw feed's refresh and progress bar. */
package com.bytedance.sdk.dp;

public class DPWidgetDrawParams {

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams enableRefresh(boolean enableRefresh) {
        return this;
    }

    public DPWidgetDrawParams progressBarStyle(int style) {
        return this;
    }
}
