/*
 * A stateless singleton that asks LogManager about a tag only when the tag equals some LogConfigE
 * name.
 */
package com.telmeno.core.base.log;

/**
 * Filters log lines whose tag is one of {@link LogConfigE} and switched off; other tags pass.
 */
public final class LogTagFilter {
    private static final LogTagFilter INSTANCE = new LogTagFilter();

    public static LogTagFilter getInstance() {
        return INSTANCE;
    }

    public boolean isFiltered(String tag) {
        for (LogConfigE config : LogConfigE.values()) {
            if (config.getValue().equals(tag)) {
                return LogManager.getInstance().isDisabled(tag);
            }
        }
        // Tags that match no name, such as "MyTag", null, or a desc like "ad load", reach this
        // line and are never filtered.
        return false;
    }
}
