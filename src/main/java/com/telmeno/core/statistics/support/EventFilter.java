/*
 * A single-method test over an event's name and JSON, usable as a lambda.
 */
package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * One link of a chain of upload filters; true keeps the event from being uploaded.
 */
public interface EventFilter {
    boolean filter(String eventName, JSONObject event);
}
