package com.telmeno.core.base.common;

/**
 * Marks the scope a pending route is opened in.
 */
public interface c {
}
