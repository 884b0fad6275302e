/*
 * Resolves the start activity from a system property and builds it with an Intent. It runs the
 * main looper after setup and after each click, so work posted by one click settles before the
 * next. It then prints the view tree and renders the decor view to a PNG. find and print both look
 * at showing dialogs before the activity window, so a dialog's button is found before a page view
 * with the same id name.
 */
package com.syvetor.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.basis.componentprovider.syh.bean.PrivacySettingBean;
import com.syvetor.syhsdk.activity.PrivacySettingActivity;
import com.syvetor.vipgift.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: starts the real Application and MainActivity (or the activity named by its class in
 * -Dactivity) under Robolectric, clicks the views named in -Dclick (id names, comma-separated; a showing dialog's
 * first) one after the other, prints each view on screen (showing dialogs first) and writes target/start.png. The
 * privacy settings page is handed the rows to show in its Intent by its caller, which the app does not hold; started
 * here, it is handed every row. Not part of the test suite (run by name with -Dtest=StartRun).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    @Test
    public void start() throws Exception {
        // An unknown class name throws ClassNotFoundException, and a class that is not an Activity
        // makes asSubclass throw ClassCastException. Either one ends the run.
        Class<? extends Activity> start = Class.forName(System.getProperty("activity", MainActivity.class.getName()))
                .asSubclass(Activity.class);
        Intent intent = new Intent();
        if (start == PrivacySettingActivity.class) {
            PrivacySettingBean rows = new PrivacySettingBean();
            // Chained assignment sets every listed row flag to true.
            rows.showPrivacy = rows.showUserTerm = rows.showSDKList = rows.showPermission = rows.showRollback = true;
            rows.showFeedback = rows.showLogoutAccount = rows.showPushMessage = rows.userDataList = true;
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), rows);
        }
        Activity activity = Robolectric.buildActivity(start, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // An empty property splits into a single empty string, which the check below skips. Names
        // are trimmed, so "a, b" also works.
        for (String name : System.getProperty("click", "").split(",")) {
            if (name.trim().isEmpty()) continue;
            View v = find(activity, name.trim());
            // A name with no matching view is reported and skipped, and the remaining clicks still
            // run.
            System.out.println(v == null ? "no view " + name : "click " + name);
            if (v != null) v.performClick();
            ShadowLooper.idleMainLooper();
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) print(dialog.getWindow().getDecorView(), 0);
        }
        View root = activity.getWindow().getDecorView();
        print(root, 0);
        // Bitmap.createBitmap throws for a zero width or height, which a decor view that was never
        // laid out would have, so each side is at least 1.
        Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream(new File("target/start.png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot target/start.png " + root.getWidth() + "x" + root.getHeight());
    }

    /** The view of that id name on the page or in a showing dialog (the app's ids, then Android's, e.g. button1). */
    private static View find(Activity activity, String name) {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(activity.getWindow().getDecorView());
        // The app package is tried before "android", so an app id hides a framework id of the same
        // name. Within each package, dialogs come before the page.
        for (String pkg : new String[]{activity.getPackageName(), "android"}) {
            int id = activity.getResources().getIdentifier(name, "id", pkg);
            for (View root : roots) {
                // getIdentifier returns 0 for an unknown name, which counts as no view.
                View v = id == 0 ? null : root.findViewById(id);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static void print(View v, int depth) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        try {
            // Ids that do not come from resources make getResourceEntryName throw, so those views
            // print as "-".
            if (v.getId() != View.NO_ID) id = v.getResources().getResourceEntryName(v.getId());
        } catch (Exception ignored) {
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // Each depth level indents by two spaces, followed by the id name, the class and any text.
        System.out.println("  ".repeat(depth) + (id.isEmpty() ? "-" : id) + " " + v.getClass().getSimpleName() + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1);
        }
    }
}
