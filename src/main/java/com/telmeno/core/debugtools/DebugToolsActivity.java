/*
 * Builds a scrolling vertical list from DebugToolsManager.shownModels as they were at the last
 * show() call: each section's title at 18sp, followed by the views its rows create. A title is
 * clickable only when its section has an action.
 */
package com.telmeno.core.debugtools;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

/**
 * Shows the sections of the last debug page opened: each title (a click runs its action) and its rows.
 */
public class DebugToolsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // The list is read once in onCreate. A later show() replaces it, so an activity recreated
        // afterwards shows the newer sections.
        for (DebugModel model : DebugToolsManager.shownModels) {
            TextView title = new TextView(this);
            title.setText(model.getTitle());
            title.setTextSize(18);
            Runnable onClick = model.getOnClick();
            if (onClick != null) {
                title.setOnClickListener(v -> onClick.run());
            }
            list.addView(title);
            for (DebugModelItem item : model.getItems()) {
                // Each row builds a fresh view for this activity, so no view is shared between
                // pages.
                list.addView(item.createView(this));
            }
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);
    }
}
