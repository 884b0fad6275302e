/*
 * Shows a two-tab screen whose pages are fragments obtained through ARouter, with a grid of tab
 * buttons above a ViewPager. initData builds the tab list once, and that one list feeds both the
 * tab adapter and the page adapter. Index i is therefore the same tab in both. Tab clicks and page
 * swipes both go through setCurrentItem, which pauses or resumes the video page, moves the pager
 * and then refreshes the tab styling.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.adapter.FragmentTabItem;
import com.syvetor.basis.base.fragment.BaseFragment;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.net.RequestUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.StatusBarUtils;

/**
 * The tabs list is the shared state: each TabItem holds its page fragment and its selected flag,
 * and tab positions, pager positions and adapter rows all index into it.
 */
public class ReviewFragment2 extends LayoutBaseFragment {

    private ViewPager viewPager;
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();
    private RecyclerView rlTab;
    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;
    private TabAdapter tabAdapter;

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review_2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initView must run before initData, because initData uses the rlTab and viewPager
        // references that initView fills in.
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtils.setLightStatusBar(getActivity());

        initView(view);

        initData();
    }

    private void initData() {


        // The adapter is attached before any data exists, so the list starts empty and the tabs
        // appear only when setNewDiffData runs below.
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        // navigation() returns an Object, and the cast assumes the route resolves to a
        // LayoutBaseFragment; any other type fails here with a ClassCastException.
        LayoutBaseFragment csjVideoFragment = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .navigation();
        TabItem<LayoutBaseFragment> selecVideo = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), csjVideoFragment);
        selecVideo.selectedIconRes = R.drawable.review2_tab_look_sj_select;
        selecVideo.unselectedIconRes = R.drawable.review2_tab_look_sj_unselect;
        tabs.add(selecVideo);
        // This second page receives two arguments: a string made of the host for the current debug
        // mode followed by a fixed suffix, and a boolean set to false.
        LayoutBaseFragment selfFragment = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        RequestUtils.getHost(DebugUtils.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();

        TabItem<LayoutBaseFragment> selfTab = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), selfFragment);
        selfTab.selectedIconRes = R.drawable.review2_tab_look_wd_select;
        selfTab.unselectedIconRes = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(selfTab);


        // The span count equals the tab count, so all tabs share one row in equal-width cells;
        // with the two tabs added above, that gives two columns.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // Both callbacks compare with TabItem.equals, which includes the mutable selected flag, so
        // an item whose flag differs counts as a different item rather than a changed one.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<TabItem<LayoutBaseFragment>>(tabs) {
            @Override
            protected boolean areItemsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return isItemSame(oldItem, newItem);
            }

            @Override
            protected boolean areContentsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return isContentSame(oldItem, newItem);
            }

            protected boolean isItemSame(TabItem<LayoutBaseFragment> oldItem, TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

            protected boolean isContentSame(TabItem<LayoutBaseFragment> oldItem, TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        });

        CommonFragmentAdapter<TabItem<LayoutBaseFragment>> commonAdatper = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(commonAdatper);
        // A limit of tabs.size() - 1 keeps every page other than the current one alive; with two
        // tabs the limit is 1, so neither page is destroyed on switching.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A swipe ends here so that the video state and the tab styling follow the new
                // page.
                setCurrentItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setCurrentItem(position);
            }
        });
        // Selecting tab 0 at start marks the first tab and sets the video page's initial resume or
        // pause state, since no tab starts out selected.
        setCurrentItem(0);
    }

    /**
     * Both the tab click handler and the page listener call this method. When a click moves the
     * page, the listener can call it again with the same position. refreshTabUI rebinds only rows
     * whose flag changed, so the repeat does no further rebinding.
     */
    private void setCurrentItem(int position) {

        // Only the first video fragment is resumed or paused
        for (int i = 0; i < tabs.size(); i++) {
            LayoutBaseFragment f = tabs.get(i).fragment;
            if (f instanceof CSJVideoFragment) {
                if (position == i) {
                    ((CSJVideoFragment) f).onVideoResume();
                } else {
                    ((CSJVideoFragment) f).onVideoPause();
                }
                break;
            }
        }

        // The video is resumed or paused before the pager moves, and the tab row is restyled last.
        viewPager.setCurrentItem(position);

        refreshTabUI(position);

    }

    /**
     * Only rows whose selected flag actually changes are notified. For example, moving from 0 to 1
     * notifies rows 0 and 1, while selecting 1 again notifies nothing. A null payload gives a full
     * rebind through convert.
     */
    private void refreshTabUI(int position) {

        for (int i = 0; i < tabs.size(); i++) {
            if (i == position) {
                if (!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
                    tabAdapter.notifyItemChanged(i, null);
                }
            } else {
                if (tabs.get(i).selected) {
                    tabs.get(i).selected = false;
                    tabAdapter.notifyItemChanged(i, null);
                }
            }
        }

    }

    /**
     * The fields are public and mutable so the outer fragment can set icons and the selected flag
     * in place. equals and hashCode cover every field, including selected.
     */
    private static final class TabItem<T extends BaseFragment> implements FragmentTabItem {

        public final String title;
        public int selectedIconRes;
        public int unselectedIconRes;
        private final T fragment;
        public boolean selected;

        public TabItem(String title, T fragment) {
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

        @Override
        public boolean equals(Object o) {

            if (this == o) return true;

            if (o == null || getClass() != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            return selectedIconRes == tabItem.selectedIconRes && unselectedIconRes == tabItem.unselectedIconRes && selected == tabItem.selected && Objects.equals(title, tabItem.title) && Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            return Objects.hash(title, fragment, selectedIconRes, unselectedIconRes, selected);
        }

    }

    private static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {

        public TabAdapter() {
            // The adapter owns its own list, and setNewDiffData fills it.
            super(R.layout.video_fragment_audit_review_2_tab, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, TabItem<LayoutBaseFragment> tabItem) {

            convertTab(helper, tabItem);

        }

        @Override
        protected void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {


            convertTabPayloads(helper, item, payloads);

        }


        protected void convertTab(BaseViewHolder helper, TabItem<LayoutBaseFragment> item) {

            helper.setText(R.id.tv_tab_text, item.title);

            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));

            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }

        protected void convertTabPayloads(BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {

            // The superclass handler runs first, then the row is rebound the same way convertTab
            // does. The title, colour and icon therefore stay in step whichever bind path
            // RecyclerView takes.
            super.convertPayloads(helper, item, payloads);

            helper.setText(R.id.tv_tab_text, item.title);

            // Color.parseColor throws IllegalArgumentException if the decoded text is not a colour
            // it can parse.
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));

            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }
    }

    private void initView(View view) {
        // These IDs must exist in video_fragment_audit_review_2; if a lookup fails, the field is
        // null and initData fails on first use.
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }
}
