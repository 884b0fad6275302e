/*
 * Adds a package name to a string set stored under INSTALLED_KEY in the common preferences file;
 * because it is a set, each name is kept once.
 */
package com.syvetor.basis.utils;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/** Records the packages the app downloaded and saw installed, in the app's preferences. */
public final class PackageInstallRecorder {
    static final String INSTALLED_KEY = "installed_packages";

    private PackageInstallRecorder() {
    }

    public static void record(Context context, String packageName) {
        // The set is copied because the set that SharedPreferences returns must not be changed in
        // place.
        Set<String> installed = new HashSet<>(PrefsHelper.getPrefs(context).getStringSet(INSTALLED_KEY, new HashSet<>()));
        installed.add(packageName);
        PrefsHelper.edit(context).putStringSet(INSTALLED_KEY, installed).apply();
    }
}
