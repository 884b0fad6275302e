/*
 * Content source kinds: the Baidu information feed, or an unrecognised source.
 */
package com.telmeno.core.contentsdk.base;

public enum ContentType {
    INFO_BAIDU,
    UNKNOWN
}
