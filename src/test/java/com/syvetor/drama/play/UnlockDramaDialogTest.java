/*
 * Checks the unlock dialog shown for a locked episode: its title line, the ad choice, and the
 * member choice. The ad choice closes the dialog and runs afterwards. The member choice runs at
 * once and keeps the dialog open. showForLockedEpisode runs before each test, so each starts with
 * a fresh dialog and an empty chosen buffer.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Drama;

@RunWith(RobolectricTestRunner.class)
public class UnlockDramaDialogTest {

    private UnlockDramaDialog dialog;
    /**
     * Collects which runnables ran. Because it is a StringBuilder, a repeated run would show as a
     * doubled word such as "adad".
     */
    private final StringBuilder chosen = new StringBuilder();

    @Before
    public void showForLockedEpisode() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DramaProgress drama = new DramaProgress();
        drama.dpDrama = new Drama();
        drama.dpDrama.dramaTitle = "Rain";
        DramaProgress.EpisodeInfo episode = DramaProgress.EpisodeInfo.create(3, true);
        episode.episodeName = "3";
        dialog = new UnlockDramaDialog(host);
        dialog.setOpenRunnable(() -> chosen.append("ad"));
        dialog.setGotoMemberRunnable(() -> chosen.append("member"));
        dialog.show(drama, episode, 1);
        // Runs posted main-looper work so the dialog's content is in place before the tests read
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheLockedEpisodeAndItsAdChoiceRunsOnDismiss() {
        assertTrue(dialog.isShowing());
        // The title joins the drama title and the episode name with a space: "Rain" and "3" give
        // "Rain 3".
        assertEquals("Rain 3", ((TextView) dialog.findViewById(R.id.tv_title_content)).getText().toString());

        dialog.findViewById(R.id.iv_open).performClick();
        // The ad runnable has run only once this idle completes, by which time the dialog is
        // dismissed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("ad", chosen.toString());
    }

    @Test
    public void memberChoiceGoesToMembershipAndKeepsTheDialog() {
        dialog.findViewById(R.id.iv_member).performClick();
        assertEquals("member", chosen.toString());
        // No idle is needed here. The member runnable runs during the click itself, and the dialog
        // keeps showing.
        assertTrue(dialog.isShowing());
    }
}
