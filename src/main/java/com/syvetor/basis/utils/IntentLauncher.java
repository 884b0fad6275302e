/*
 * Builds an ACTION_VIEW intent for the address and starts it from the application context, adding
 * the title as EXTRA_TITLE when one is given.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/** Opens a page address in the viewer the system picks, with an optional title. */
public final class IntentLauncher {
    private IntentLauncher() {
    }

    public static void launch(String url, String title) {
        // A null or empty address does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context context = AppContextHolder.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (title != null) {
            intent.putExtra(Intent.EXTRA_TITLE, title);
        }
        // Needed because the start comes from an application context, not an activity; without the
        // flag startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
