/*
 * A process-wide singleton, created eagerly when the class loads, that holds two result lists and
 * the activity attached last. The getters hand out the live lists themselves, so rows added by any
 * caller are seen by every reader.
 */
package com.telmeno.core.debug.check;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Holds the results of the start checks for the debug panel. */
public class DebugChecker {
    private static final DebugChecker instance = new DebugChecker();
    private final List<CheckResult> results = new ArrayList<>();
    private final List<CheckResult> codedResults = new ArrayList<>();
    private Activity activity;

    public static DebugChecker getInstance() {
        return instance;
    }

    public void attach(Activity activity) {
        // Replaces any activity attached earlier; only the most recent one is kept.
        this.activity = activity;
    }

    public List<CheckResult> getResults() {
        return results;
    }

    public List<CheckResult> getCodedResults() {
        return codedResults;
    }
}
