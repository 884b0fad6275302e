/*
 * Checks that each of the dialog's two buttons dismisses it and then runs only its own action. The
 * loop repeats the whole setup for each button with a fresh activity, dialog and list, so one pass
 * never sees the other's results.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DramaOverDramaDialogTest {

    @Test
    public void closeAndGoEachRunTheirOwnActionOnceTheDialogIsGone() {
        for (int button : new int[]{R.id.iv_close, R.id.iv_open}) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            List<String> ran = new ArrayList<>();
            DramaOverDramaDialog dialog = new DramaOverDramaDialog(activity);
            dialog.setCloseRunnable(() -> ran.add("close"));
            dialog.setOpenRunnable(() -> ran.add("go"));
            dialog.show();
            dialog.findViewById(button).performClick();
            // Runs main-looper work due within the next two seconds, so an action posted with a
            // delay up to that long still reaches the list.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

            assertFalse(dialog.isShowing());
            // Exactly one action per click: the close button gives "close" and the open button
            // gives "go", never both.
            assertEquals(button == R.id.iv_close ? "close" : "go", String.join(",", ran));
        }
    }
}
