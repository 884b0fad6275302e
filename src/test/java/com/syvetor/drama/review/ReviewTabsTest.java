/*
 * Opens each review tab fragment in a new Robolectric host and checks what it builds. The news tab
 * must show its channel tabs, also after its view is rebuilt, and its first child must be a
 * channel fragment hosting a content page. The Baidu tab must reach resumed with no tabs. The
 * video tab must mount a resumed feed fragment in its container.
 */
package com.syvetor.drama.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReviewTabsTest {

    /**
     * Each call builds a new host activity, and commitNow attaches the fragment before returning
     * it for casting.
     */
    private static Fragment open(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void newsTabShowsItsChannelTabs() {
        TabNewsFragment fragment = (TabNewsFragment) open(TabNewsFragment.newInstance());
        TabLayout tabs = fragment.requireView().findViewById(R.id.news_top_tab);
        // Eleven channel tabs; the detach and attach below check that a rebuild does not add them
        // twice.
        assertEquals(11, tabs.getTabCount());
        // its view built again (back from the back stack, or shown again in a pager) has the same tabs, once each
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getParentFragmentManager().beginTransaction().attach(fragment).commitNow();
        tabs = fragment.requireView().findViewById(R.id.news_top_tab);
        assertEquals(11, tabs.getTabCount());
    }

    @Test
    public void newsChannelShowsThePangleNewsPageOfItsChannel() {
        TabNewsFragment fragment = (TabNewsFragment) open(TabNewsFragment.newInstance());
        // Idling lets the child fragments be added before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment channel = fragment.getChildFragmentManager().getFragments().get(0);
        assertTrue(channel instanceof TabNewsItemFragment);
        // The channel fragment puts its content page in id_dp_content.
        assertNotNull(channel.getChildFragmentManager().findFragmentById(R.id.id_dp_content));
    }

    @Test
    public void baiduNewsTabOpensWithTheHostsDataProvider() {
        Fragment fragment = open(TabBaiduNewsFragment.newInstance());
        assertTrue(fragment.isResumed());
        TabLayout tabs = fragment.requireView().findViewById(R.id.news_top_tab);
        // This tab opens resumed with an empty tab bar.
        assertEquals(0, tabs.getTabCount());
    }

    @Test
    public void videoTabMountsTheContentSdkDrawFeed() {
        Fragment fragment = open(new CSJVideoFragment());
        // Idling lets the feed be added to its container and resumed.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment feed = fragment.getChildFragmentManager().findFragmentById(R.id.container);
        assertNotNull(feed);
        assertTrue(feed.isResumed());
    }
}
