// Stand-in for the Baidu ad SDK (not served by any registry): the landing-page font sizes.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    SMALL, REGULAR, LARGE
}
