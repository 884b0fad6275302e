/*
 * The text size choices for feed items: normal, small or large.
 */
package com.telmeno.core.contentsdk.base.info;

public enum InfoTextSize {
    NORMAL,
    SMALL,
    LARGE
}
