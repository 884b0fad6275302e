/*
 * A synchronized singleton that holds the set of enabled tag names; setEnabledTags replaces the
 * whole set and isDisabled checks membership.
 */
package com.telmeno.core.base.log;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps which log tags are on; a tag of {@link LogConfigE} is off until enabled.
 */
public final class LogManager {
    private static final LogManager INSTANCE = new LogManager();
    private final Set<String> enabledTags = new HashSet<>();

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setEnabledTags(LogConfigE[] tags) {
        // Clearing first makes every call a full replacement: tags left out of the array turn off,
        // and an empty array disables them all.
        enabledTags.clear();
        for (LogConfigE tag : tags) {
            enabledTags.add(tag.getValue());
        }
    }

    public synchronized boolean isDisabled(String tag) {
        return !enabledTags.contains(tag);
    }
}
