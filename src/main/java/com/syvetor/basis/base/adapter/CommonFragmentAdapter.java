/*
 * Feeds a ViewPager from a list of tab items. The fragment and tab title for each position come
 * straight from the item at that index, and the page count is the list's size.
 */
package com.syvetor.basis.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment per {@link FragmentTabItem}; only the page shown is resumed.
 */
public class CommonFragmentAdapter<T extends FragmentTabItem> extends FragmentPagerAdapter {

    private final List<T> pages;

    public CommonFragmentAdapter(FragmentManager fragmentManager, List<T> pages) {
        // With this behaviour only the current page reaches onResume. That is what makes
        // LazyFetchDataBaseFragment wait to fetch until its page is shown.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list reference is stored as given, so later changes to it reach the pager only after
        // the adapter is notified.
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }
}
