/*
 * Shows a TabLayout above a ViewPager whose pages come from a channel list that the component
 * provider's channel service hands back through a callback. newInstance stores a boolean flag in
 * the arguments, and when that flag is set, onViewCreated sizes a status-bar placeholder to the
 * real status bar height. The callback turns each entry that contains the separator into a NewsTab
 * with its own item fragment. Only after that does it attach TabPagerAdapter and link the
 * TabLayout, so until the callback runs with a non-null list the pager has no adapter.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.core.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.ChannelRequest;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.StatusBarUtils;
import unnamed.ProviderManager;

public class TabBaiduNewsFragment extends LayoutBaseFragment {

    private TabLayout newTopTab;

    private ViewPager viewPager;

    /**
     * Serves prebuilt fragments and titles from a NewsTab list held by reference, so page i and
     * tab title i always come from the same entry.
     */
    static class TabPagerAdapter extends FragmentStatePagerAdapter {

        private final List<NewsTab> tabs;

        public TabPagerAdapter(Fragment fragment, List<NewsTab> tabs) {
            super(fragment.getChildFragmentManager());
            this.tabs = tabs;
        }

        public List<NewsTab> getTabs() {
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
     * 展示的频道 tab 列表
     * */
    private final List<NewsTab> SHOW_TABS = new ArrayList<>();

    /**
     * Same as newInstance(false): the status-bar placeholder keeps its layout height.
     */
    public static TabBaiduNewsFragment newInstance() {
        return newInstance(false);
    }

    public static TabBaiduNewsFragment newInstance(boolean full) {
        TabBaiduNewsFragment mFragment = new TabBaiduNewsFragment();
        Bundle args = new Bundle();
        args.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), full);
        mFragment.setArguments(args);
        return mFragment;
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
        // Missing arguments count as false, so the placeholder is resized only when the flag was
        // explicitly set to true.
        if (getArguments() != null && getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            View status_bar = view.findViewById(R.id.status_bar);
            ViewGroup.LayoutParams params = status_bar.getLayoutParams();
            params.height = StatusBarUtils.getStatusBarHeight(getActivity());
        }
        vDivider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));

        ChannelRequest request = new ChannelRequest();
        request.type = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The request carries the current provider's name as its parameter and a decoded constant
        // as its type.
        request.param = ProviderManager.getInstance().getProvider().getName();
        ComponentProvider.getInstance().getChannelService().loadChannelList(getContext(), request, new Function1<List<String>, Unit>() {
            @Override
            public Unit invoke(List<String> strings) {
                // A null list leaves the previous adapter, or none, in place.
                if (strings != null) {
                    SHOW_TABS.clear();
                    for (String item: strings) {
                        // Entries without the separator are skipped; for the rest, the first two
                        // split parts become title and url and any later parts are dropped.
                        if (item.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                            String[] itemArr = item.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            NewsTab tab = new NewsTab(itemArr[0], itemArr[1]);
                            // The item fragment receives the whole raw entry rather than the split
                            // parts, plus a true flag and two decoded strings.
                            tab.fragment = TabBaiduNewsItemFragment.newInstance(item, true, StringDecoder.decode(new byte[]{}, new byte[]{}), 
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            SHOW_TABS.add(tab);
                        }

                    }

                    // A fresh adapter is built for each callback, replacing any earlier one on the
                    // pager.
                    TabPagerAdapter mAdapter =  new TabPagerAdapter(TabBaiduNewsFragment.this, SHOW_TABS);
                    viewPager.setAdapter(mAdapter);
                    // The limit is based on the number of entries received, including those
                    // skipped above, not on the number of tabs built.
                    viewPager.setOffscreenPageLimit(strings.size() - 1);
                    // Must follow setAdapter, since the TabLayout builds its tabs from the
                    // adapter's page titles.
                    newTopTab.setupWithViewPager(viewPager);
                }
                return null;
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Holds a channel's title and url; fragment stays null until the callback assigns it right
     * after construction.
     */
    public static class NewsTab {
        public String title;
        public String url;
        public Fragment fragment;

        public NewsTab(String title, String url) {
            this.title = title;
            this.url = url;
        }
    }
}
