/*
 * Exercises SearchPresenter's search history through its callback. Every list handed to
 * searchRecordListCallback is appended to histories, and loadHistory asks for a load and waits for
 * a new entry to arrive. The test saves two queries and polls until they come back in order. It
 * then clears them and polls until an empty list comes back. Saving and clearing finish
 * asynchronously, so the outer loops retry the load instead of trusting the first answer.
 */
package com.syvetor.drama.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.drama.datacenter.DramaProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchPresenterTest {

    /**
     * Every answer the presenter delivers, in arrival order, is kept here. Only the last entry is
     * read.
     */
    private final List<List<String>> histories = new ArrayList<>();

    private final SearchPresenter presenter = new SearchPresenter(new SearchCallback() {
        @Override
        public void searchRecordListCallback(List<String> records) {
            histories.add(records);
        }

        @Override
        public void guestYouLikeDramaListCallback(List<? extends DramaProgress> dramas) {
        }

        @Override
        public void allSeeDramaListCallback(List<? extends DramaProgress> dramas) {
        }

        @Override
        public void searchDramaTipCallback(List<? extends DramaProgress> dramas) {
        }

        @Override
        public void searchDramaResultCallback(List<? extends DramaProgress> dramas) {
        }
    });

    private List<String> loadHistory() throws InterruptedException {
        int before = histories.size();
        presenter.loadSearchRecords();
        // Waits up to 200 rounds of 10 ms for the callback count to grow, running main-looper work
        // each round.
        for (int i = 0; i < 200 && histories.size() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // On a timeout this returns the previous answer again. If no answer ever arrived, get(-1)
        // throws IndexOutOfBoundsException.
        return histories.get(histories.size() - 1);
    }

    @Test
    public void keepsTypedQueriesInItsHistoryAndClearsIt() throws InterruptedException {
        presenter.saveSearchRecords(new ArrayList<>(Arrays.asList("rain", "city")));
        List<String> kept = loadHistory();
        // A save may not yet be visible to the first load, so an empty answer is retried up to 200
        // times.
        for (int i = 0; i < 200 && kept.isEmpty(); i++) {
            kept = loadHistory();
        }
        assertEquals(Arrays.asList("rain", "city"), kept);

        presenter.clearSearchRecords();
        // The clear can also lag behind a load, so loads repeat until an empty list appears.
        for (int i = 0; i < 200 && !kept.isEmpty(); i++) {
            kept = loadHistory();
        }
        assertEquals(0, kept.size());
    }
}
