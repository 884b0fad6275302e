/*
 * A section model created through newDebugModel and filled by chaining appendItem. Rows keep their
 * append order, which is the order DebugToolsActivity lays them out in.
 */
package com.telmeno.core.debugtools.model;

import android.content.Context;

import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of the debug page: a title, its rows, and what a click on the title does.
 */
public class DebugModel {
    private final String title;
    private final Runnable onClick;
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(String title, Runnable onClick) {
        this.title = title;
        this.onClick = onClick;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        // A section with no click action, so its title is shown without a listener.
        return new DebugModel(title, null);
    }

    public static DebugModel newDebugModel(Context context, String title, Runnable onClick) {
        // A null onClick here has the same effect as the two-argument form.
        return new DebugModel(title, onClick);
    }

    public DebugModel appendItem(DebugModelItem item) {
        items.add(item);
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Runnable getOnClick() {
        return onClick;
    }

    /**
     * Returns the live list, not a copy, so rows added later still appear when the page is built.
     */
    public List<DebugModelItem> getItems() {
        return items;
    }
}
