/*
 * The contract the pager adapter reads at each position: the page's fragment and its tab title.
 */
package com.syvetor.basis.base.adapter;

import androidx.fragment.app.Fragment;

/**
 * One page of a {@link CommonFragmentAdapter}: its fragment and its tab title.
 */
public interface FragmentTabItem {

    Fragment getFragment();

    String getTitle();
}
