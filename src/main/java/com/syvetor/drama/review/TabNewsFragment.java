/*
 * Shows a fixed set of eleven news tabs. The instance initializer fills GREEN_TABS with title and
 * channel pairs once per instance. Each onViewCreated copies those pairs into SHOW_TABS, gives
 * every tab a new TabNewsItemFragment, and binds the list to the ViewPager through a
 * FragmentStatePagerAdapter. The TabLayout then mirrors the pager. As in the Baidu variant, a
 * boolean argument can resize a status-bar placeholder.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.StatusBarUtils;

public class TabNewsFragment extends LayoutBaseFragment {

    /**
     * Source tabs built once per fragment instance. SHOW_TABS receives the same TabNewsTab
     * objects, not copies.
     */
    private final List<TabNewsTab> GREEN_TABS = new ArrayList<>();

    {
        // Each pair is (title, channel), decoded when the instance is constructed.
        GREEN_TABS.add(new TabNewsTab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabNewsTab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabNewsTab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabNewsTab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabNewsTab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabNewsTab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabNewsTab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabNewsTab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabNewsTab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabNewsTab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabNewsTab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Shared by reference with the adapter.
     */
    private final List<TabNewsTab> SHOW_TABS = new ArrayList<>();

    private ViewPager viewPager;
    private TabLayout newTopTab;

    public static TabNewsFragment newInstance() {
        return newInstance(false);
    }

    /**
     * The flag is stored under a decoded key that onViewCreated must read with the identical
     * decode call.
     */
    public static TabNewsFragment newInstance(boolean needStatusBarHeight) {
        TabNewsFragment toutiaoFragment = new TabNewsFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), needStatusBarHeight);
        toutiaoFragment.setArguments(bundle);

        return toutiaoFragment;
    }


    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = view.findViewById(R.id.tab_news_view_pager);
        newTopTab = view.findViewById(R.id.news_top_tab);
        View vDivider = view.findViewById(R.id.v_divider);
        if (getArguments() != null) {
            boolean needStatusBarHeight = getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            if (needStatusBarHeight) {
                view.findViewById(R.id.status_bar).getLayoutParams().height = StatusBarUtils.getStatusBarHeight(getActivity());
            }
        }
        vDivider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));

        // Clearing first keeps a recreated view from doubling the tabs. Without it, a second
        // onViewCreated on the same instance would show 22 tabs instead of 11.
        SHOW_TABS.clear();
        SHOW_TABS.addAll(GREEN_TABS);

        for (int i = 0; i < SHOW_TABS.size(); i++) {
            TabNewsTab tab = SHOW_TABS.get(i);
            // Overwrites the fragment field on the shared TabNewsTab objects, replacing any page
            // fragment from an earlier view.
            tab.fragment = TabNewsItemFragment.newInstance(tab.channel, true);
        }
        TabNewsPagerAdapter pagerAdapter = new TabNewsPagerAdapter(this, SHOW_TABS);
        // No offscreen limit is set, so the ViewPager keeps its default of one page on each side.
        viewPager.setAdapter(pagerAdapter);
        newTopTab.setupWithViewPager(viewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Serves the pre-created fragment and title stored on each tab. The pages live in the host's
     * child fragment manager.
     */
    static class TabNewsPagerAdapter extends FragmentStatePagerAdapter {
        private final List<TabNewsTab> tabs;

        public TabNewsPagerAdapter(Fragment fragment, List<TabNewsTab> tabs) {
            super(fragment.getChildFragmentManager());
            this.tabs = tabs;
        }

        public List<TabNewsTab> getTabs() {
            return tabs;
        }

        @Override
        public Fragment getItem(int position) {
            return tabs.get(position).fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }
    }

    /**
     * Holds the title shown in the TabLayout and the channel passed to the item fragment. The
     * fragment is assigned in onViewCreated.
     */
    public static class TabNewsTab {
        public String title;
        public String channel;
        public Fragment fragment;

        public TabNewsTab(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }
    }
}
