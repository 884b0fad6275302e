/*
 * Holds a case number and its link in a singleton. The number is handed out through a callback,
 * and a click opens the link in an app that views URLs.
 */
package com.syvetor.basis.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.function.Consumer;

/** The app's filing (case) number shown under the home grid when the config enables it, and the page it links to. */
public class CaseNumberHelper {
    private static final CaseNumberHelper instance = new CaseNumberHelper();
    private String caseNumber = "";
    private String caseNumberUrl = "";

    public static CaseNumberHelper getInstance() {
        return instance;
    }

    public void getCaseNumber(Consumer<String> callback) {
        // The callback runs at once, on the caller's thread, with the stored text.
        callback.accept(caseNumber);
    }

    public void onCaseNumberClick() {
        // With no link stored, a click does nothing.
        if (TextUtils.isEmpty(caseNumberUrl)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(caseNumberUrl));
        // NEW_TASK is needed because the Application Context, not an Activity, starts the page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }
}
