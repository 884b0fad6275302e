/*
 * The base for one debug row; each createView call builds a new view for the given context.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

/**
 * One row of a debug page.
 */
public abstract class DebugModelItem {
    public abstract View createView(Context context);
}
