/*
 * Five ad kinds with no values attached, so callers compare the constants themselves.
 */
package com.telmeno.core.adcore.global;

/** The kind of ad a loader delivers. */
public enum AdSourceType {
    FEED,
    SPLASH,
    REWARD_VIDEO,
    INTERACTION,
    FULL_VIDEO
}
