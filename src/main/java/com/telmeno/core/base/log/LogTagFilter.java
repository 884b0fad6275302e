package com.telmeno.core.base.log;

/** Tags whose log lines are left out. Nothing in the app names such a tag, so none is left out. */
public class LogTagFilter {
    private static final LogTagFilter instance = new LogTagFilter();

    public static LogTagFilter getInstance() {
        return instance;
    }

    public boolean isFiltered(String tag) {
        return false;
    }
}
