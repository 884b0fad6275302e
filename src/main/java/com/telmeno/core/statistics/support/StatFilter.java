/*
 * A single-method predicate over an event name and its content, usable as a lambda.
 */
package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * Decides which statistics events are kept out of the cache.
 */
public interface StatFilter {
    boolean shouldFilter(String eventName, JSONObject content);
}
