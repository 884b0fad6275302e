/*
 * Collects the sections of one debug page. show copies them into the static shownModels that
 * DebugToolsActivity reads, then starts that activity.
 */
package com.telmeno.core.debugtools;

import android.content.Context;
import android.content.Intent;

import com.telmeno.core.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of one debug page; {@link #show()} opens {@link DebugToolsActivity} with them.
 */
public class DebugToolsManager {
    /**
     * The static hand-off to the activity; volatile so the activity's thread sees the list that
     * show assigns.
     */
    static volatile List<DebugModel> shownModels = new ArrayList<>();
    private final Context context;
    private final List<DebugModel> models = new ArrayList<>();

    DebugToolsManager(Context context) {
        this.context = context;
    }

    public DebugToolsManager addDebugModel(DebugModel model) {
        models.add(model);
        return this;
    }

    /**
     * Drops every section added so far and keeps only this one.
     */
    public DebugToolsManager setModel(DebugModel model) {
        models.clear();
        return addDebugModel(model);
    }

    public void show() {
        // Copying the list means later additions to this manager leave the page already shown
        // unchanged. NEW_TASK lets a context that is not an activity start the page.
        shownModels = new ArrayList<>(models);
        context.startActivity(new Intent(context, DebugToolsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
