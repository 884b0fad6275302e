/*
 * Checks the continue-watching notification's content, built from the data centre's last-watched
 * drama. The test stores a DramaProgress as the data centre's secondary callback and has
 * DramaNotificationRemoteViews fill itself. It records the ready callback, then inflates the
 * remote views into a FrameLayout and reads the shown text back.
 */
package com.syvetor.drama.notification;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.Callback2;
import unnamed.Drama;

/**
 * The continue-watching notification's content. (Posting it and its click stop earlier: the manager parses the
 * hidden product id as its notification id when it loads.)
 */
@RunWith(RobolectricTestRunner.class)
public class DramaNotificationRemoteViewsTest {

    /**
     * Reads the text of the TextView with this id. A missing view or one of another type fails the
     * test with an exception, not an assertion.
     */
    private static String text(View shown, int id) {
        return ((TextView) shown.findViewById(id)).getText().toString();
    }

    @Test
    public void lastWatchedDramaShowsItsTitleCutToEightAndItsEpisodeCount() {
        Context context = RuntimeEnvironment.getApplication();
        DramaProgress progress = new DramaProgress();
        progress.dramaSourceType = 1;
        progress.dpDrama = new Drama();
        progress.dpDrama.dramaTitle = "The long way home";
        progress.dpDrama.currentEpisode = 12;
        // The remote views read their drama from this singleton, so it is set before they are
        // built or filled.
        DramaDataCenter.Companion.getInstance().setSecondaryCallback(progress);

        DramaNotificationRemoteViews views = new DramaNotificationRemoteViews(context);
        List<Boolean> ready = new ArrayList<>();
        views.fillContent(new Callback2<Boolean>() {
            @Override
            public void accept(Boolean value) {
                ready.add(value);
            }
        });
        // fillContent reported exactly once, before returning, and with true. A second call or a
        // false value would change this list.
        assertEquals(List.of(true), ready);
        // apply inflates the remote layout into real views so their text can be read.
        View shown = views.apply(context, new FrameLayout(context));
        // The seventeen-character title is cut to its first eight characters, "The long".
        assertEquals("The long", text(shown, R.id.title));
        // the words around the count are hidden (empty)
        assertEquals("12", text(shown, R.id.sub_title));
        // getTitle keeps the full title, uncut.
        assertEquals("The long way home", views.getTitle());
    }
}
