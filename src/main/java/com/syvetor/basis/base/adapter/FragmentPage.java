/*
 * A fixed pairing of a tab title with its fragment. Both are set once, so the pager always gets
 * the same fragment object back.
 */
package com.syvetor.basis.base.adapter;

import androidx.fragment.app.Fragment;

/**
 * A page of a title and a fragment.
 */
public class FragmentPage<T extends Fragment> implements FragmentTabItem {

    private final String title;
    private final T fragment;

    public FragmentPage(String title, T fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
