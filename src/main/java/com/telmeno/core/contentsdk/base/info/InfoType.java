/*
 * The kind of a feed item: ad, article, image, video or unknown.
 */
package com.telmeno.core.contentsdk.base.info;

public enum InfoType {
    Ad,
    INFO,
    IMAGE,
    VIDEO,
    UNKNOWN
}
