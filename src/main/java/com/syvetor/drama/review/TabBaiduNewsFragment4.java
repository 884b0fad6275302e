/*
 * Builds a tabbed news screen whose tabs come from a channel list that the component provider
 * loads asynchronously. On view creation it can resize a status-bar placeholder from a boolean
 * argument, then asks for channels keyed by the current provider's name. Each returned entry that
 * contains the decoded separator is split into a title and a channel and paired with a
 * TabBaiduNewsItemFragment. The resulting SHOW_TABS list backs a FragmentStatePagerAdapter on the
 * ViewPager, and the TabLayout mirrors the pager's pages and titles.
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
import com.syvetor.basis.componentprovider.core.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.SyhBean;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProviderManager;
import unnamed.StatusBarUtils;

public class TabBaiduNewsFragment4 extends LayoutBaseFragment {

    /**
     * Tabs now on screen. The adapter holds this same list by reference, not a copy, so changing
     * it changes what the pager reports.
     */
    private final List<TabBaiduNewsTab> SHOW_TABS = new ArrayList<>();

    private ViewPager viewPager;
    private TabLayout newTopTab;

    public static TabBaiduNewsFragment4 newInstance() {
        return newInstance(false);
    }

    /**
     * Stores the flag under a decoded key that onViewCreated reads back with the same decode call.
     * Both calls must stay identical, or the flag is not found and defaults to false.
     */
    public static TabBaiduNewsFragment4 newInstance(boolean needStatusBarHeight) {
        TabBaiduNewsFragment4 toutiaoFragment = new TabBaiduNewsFragment4();

        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), needStatusBarHeight);
        toutiaoFragment.setArguments(bundle);

        return toutiaoFragment;
    }


    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout_4;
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
                // Only the height on the placeholder's existing layout params is changed, and it
                // takes effect when the view is next measured.
                view.findViewById(R.id.status_bar).getLayoutParams().height = StatusBarUtils.getStatusBarHeight(getActivity());
            }
        }
        vDivider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));

        // The request value is the name of ProviderManager's current provider, so the channel list
        // depends on which provider is active.
        SyhBean syhBean = new SyhBean();
        syhBean.type = StringDecoder.decode(new byte[]{}, new byte[]{});
        syhBean.value = ProviderManager.getInstance().getProvider().getName();
        ComponentProvider.getInstance().getProvider().loadChannels(getContext(), syhBean, (list) -> {
            // A null list leaves any earlier tabs and adapter as they are. The callback returns
            // null because its signature requires a return value.
            if (null != list) {
                SHOW_TABS.clear();
                for (String s : list) {
                    // Entries without the separator are skipped. For an entry shaped
                    // A<sep>B<sep>C, the title is A and the channel is B, and anything after the
                    // second part is ignored.
                    if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        String[] split = s.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        TabBaiduNewsTab tab = new TabBaiduNewsTab(split[0], split[1]);
                        // The item fragment receives the whole raw entry, not just the parsed
                        // channel, with needRefresh set to true.
                        tab.fragment = TabBaiduNewsItemFragment.newInstance(s, true, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        SHOW_TABS.add(tab);
                    }
                }
                TabBaiduNewsPagerAdapter pagerAdapter = new TabBaiduNewsPagerAdapter(this, SHOW_TABS);
                viewPager.setAdapter(pagerAdapter);
                // The limit is counted from the raw list, not from SHOW_TABS. For example, 5
                // entries give a limit of 4 pages kept alive on each side of the current page.
                viewPager.setOffscreenPageLimit(list.size() - 1);
                // This runs after setAdapter so that the TabLayout builds its tabs from the
                // adapter's getPageTitle values.
                newTopTab.setupWithViewPager(viewPager);
            }
            return null;
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Uses the host's child fragment manager, so the pages belong to the host fragment. getItem
     * returns the fragment already stored on each tab instead of creating a new one.
     */
    static class TabBaiduNewsPagerAdapter extends FragmentStatePagerAdapter {
        private final List<TabBaiduNewsTab> tabs;

        public TabBaiduNewsPagerAdapter(Fragment fragment, List<TabBaiduNewsTab> tabs) {
            super(fragment.getChildFragmentManager());
            this.tabs = tabs;
        }

        public List<TabBaiduNewsTab> getTabs() {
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
     * Holds the title shown in the TabLayout and the parsed channel. The fragment is filled in
     * after construction.
     */
    public static class TabBaiduNewsTab {
        public String title;
        public String channel;
        public Fragment fragment;

        public TabBaiduNewsTab(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }
    }
}
