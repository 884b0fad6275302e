/*
 * Builds a screen with a swipeable ViewPager of child fragments and a RecyclerView grid that
 * serves as its tab bar, both driven by the same tabs list. onViewCreated sets a light status bar,
 * looks up the two views, then initData fills the list with fragments obtained through ARouter
 * plus a news tab that channel checks can leave out. A tap on a grid cell goes through
 * setCurrentItem and a swipe fires onPageSelected, and both end in refreshTabUI. refreshTabUI
 * flips each Tab's selected flag and redraws only the cells whose flag changed. initView has to
 * run first because initData uses viewPager and rlTab.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ConfigKeys3;
import unnamed.ChannelGuard;
import unnamed.StatusBarUtils;

public class ReviewFragment4 extends LayoutBaseFragment {

    private ViewPager viewPager;
    private TabAdapter tabAdapter;
    private RecyclerView rlTab;
    /**
     * Shared by the tab grid and the pager adapter, so the order of add calls in initData is both
     * the column order and the page order.
     */
    private List<Tab<LayoutBaseFragment>> tabs = new ArrayList<>();

    private AsyncListDiffer<Tab<LayoutBaseFragment>> diffUtil;

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review_4;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtils.setLightStatusBar(getActivity());

        initView(view);

        initData();
    }

    private void initData() {
        // The adapter is attached while still empty; its rows arrive later through setNewDiffData.
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        // The route receives a string extra built from the base URL for the current debug or
        // release mode plus a path suffix, and two boolean extras; the cast requires navigation to
        // return a LayoutBaseFragment, otherwise a ClassCastException is thrown here.
        LayoutBaseFragment mFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                com.syvetor.basis.net.RequestUtils.getBaseUrl(DebugUtils.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).navigation();
        Tab<LayoutBaseFragment> mTab = new Tab(StringDecoder.decode(new byte[]{}, new byte[]{}), mFragment);
        mTab.selectedIcon = R.drawable.review4_topic_sel;
        mTab.unselectedIcon = R.drawable.review4_topic_nor;
        tabs.add(mTab);

        // The news tab is added only when the context is outside block group five and
        // isKsdjZiXunHideChannel is false; when it is left out, the grid has three columns instead
        // of four and the later tabs move one position left.
        if(!ChannelGuard.isBlockGroupFive(getContext()) && !isKsdjZiXunHideChannel()){
            Tab<LayoutBaseFragment> mTabNews = new Tab(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment4.newInstance());
            mTabNews.selectedIcon = R.drawable.review4_new_sel;
            mTabNews.unselectedIcon = R.drawable.review4_new_nor;
            tabs.add(mTabNews);
        }

        LayoutBaseFragment mTextFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.basis.net.RequestUtils.getBaseUrl(DebugUtils.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).navigation();
        Tab<LayoutBaseFragment> mTextNews = new Tab(StringDecoder.decode(new byte[]{}, new byte[]{}), mTextFragment);
        mTextNews.selectedIcon = R.drawable.review4_text_sel;
        mTextNews.unselectedIcon = R.drawable.review4_text_nor;
        tabs.add(mTextNews);

        // Same route pattern as the first tab, but the two boolean extras carry true then false
        // instead of false then true.
        LayoutBaseFragment mMineFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.basis.net.RequestUtils.getBaseUrl(DebugUtils.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        Tab<LayoutBaseFragment> mTabMine = new Tab(StringDecoder.decode(new byte[]{}, new byte[]{}), mMineFragment);
        mTabMine.selectedIcon = R.drawable.review4_mine_sel;
        mTabMine.unselectedIcon = R.drawable.review4_mine_nor;
        tabs.add(mTabMine);

        // The span count equals the tab count so all tabs sit in one row, one column each; with
        // four tabs this gives four columns.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // The diff runs against the adapter's current list, which is empty on this first call, so
        // every tab comes out as an insertion.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<Tab<LayoutBaseFragment>>(tabs) {

            // Both identity and content checks fall back to Tab.equals, which also compares the
            // mutable selected flag, so a tab whose flag changed is treated as a different item.
            @Override protected boolean areItemsTheSame(@NonNull Tab<LayoutBaseFragment> oldItem, @NonNull Tab<LayoutBaseFragment> newItem) {
                return isSameTab(oldItem, newItem);
            }

            @Override protected boolean areContentsTheSame(@NonNull Tab<LayoutBaseFragment> oldItem, @NonNull Tab<LayoutBaseFragment> newItem) {
                return isTabContentSame(oldItem, newItem);

            }

            protected boolean isSameTab(Tab<LayoutBaseFragment> oldItem, Tab<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

            protected boolean isTabContentSame(Tab<LayoutBaseFragment> oldItem, Tab<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

        });

        // Gets the same tabs instance as the grid, so page i always shows the fragment of tab i.
        CommonFragmentAdapter<Tab<LayoutBaseFragment>> mAdapter =  new CommonFragmentAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(mAdapter);

        // Keeps every other page alive; with four tabs the limit is three, so switching tabs does
        // not tear down any page.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The swipe path: keeps the tab bar in step with the page the user scrolled to.
                refreshTabUI(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap path: the grid position is used directly as the page index.
                setCurrentItem(position);
            }
        });
        // Every Tab starts with selected false, so this call both shows the first page and marks
        // the first cell as selected.
        setCurrentItem(0);
    }

    private void setCurrentItem(int position) {
        // The explicit refresh keeps the bar correct even when the pager sends no page-change
        // callback, for example when position is already current; a repeated refresh changes
        // nothing because the flags already match.
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    /**
     * Only cells whose flag actually changes are notified; moving from 0 to 2 notifies rows 0 and
     * 2. A null payload makes RecyclerView do a full rebind, so convert runs rather than
     * convertPayloads.
     */
    private void refreshTabUI(int position) {
        for (int index = 0; index < tabs.size(); index++) {
            if(position == index) {
                if(!tabs.get(index).selected){
                    tabs.get(index).selected = true;
                    tabAdapter.notifyItemChanged(index, null);
                }
            }else{
                if(tabs.get(index).selected) {
                    tabs.get(index).selected = false;
                    tabAdapter.notifyItemChanged(index, null);
                }
            }
        }
    }

    //初始化View
    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);


    }

    /**
     * 判断当前是否隐藏资讯 tab
     */
    private boolean isKsdjZiXunHideChannel(){
        // True only when the product name equals the decoded constant and the context is in at
        // least one of block groups one, two, three or five.
        return ConfigKeys3.PRODUCT_NAME.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && (ChannelGuard.isBlockGroupOne(getContext()) || ChannelGuard.isBlockGroupFive(getContext())|| ChannelGuard.isBlockGroupTwo(getContext()) || ChannelGuard.isBlockGroupThree(getContext()));
    }

    /**
     * Binds each Tab into the row layout, setting its title text, its text color and its icon
     * according to the selected flag.
     */
    private static final class TabAdapter extends BaseQuickAdapter<Tab<LayoutBaseFragment>, BaseViewHolder> {

        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_4_tab, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Tab<LayoutBaseFragment> tab) {
            bindTab(baseViewHolder, tab);
        }

        /**
         * Reached only when a row is rebound with a non-empty payload list; the null payloads sent
         * by refreshTabUI lead to convert instead.
         */
        @Override protected void convertPayloads(BaseViewHolder helper, Tab<LayoutBaseFragment> item, List<Object> payloads) {
            bindTabPayload(helper, item, payloads);
        }

        protected void bindTab(BaseViewHolder baseViewHolder, Tab<LayoutBaseFragment> tab){
            baseViewHolder.setText(R.id.tv_tab_text, tab.title);
            // The color comes from one of two decoded strings chosen by selected; Color.parseColor
            // throws IllegalArgumentException if the string is not a valid color.
            baseViewHolder.setTextColor(R.id.tv_tab_text, Color.parseColor(tab.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            baseViewHolder.setImageResource(R.id.iv_tab_icon, tab.selected ? tab.selectedIcon : tab.unselectedIcon);
        }

        protected void bindTabPayload(BaseViewHolder helper, Tab<LayoutBaseFragment> item, List<Object> payloads) {
            // Lets the base class handle the payloads first, then rebinds the same three fields
            // that bindTab sets.
            super.convertPayloads(helper, item, payloads);

            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIcon : item.unselectedIcon);
        }

    }

    /**
     * Pairs a fragment with its title, both icon resources and the current selection state, and
     * exposes the fragment and title to CommonFragmentAdapter through FragmentTabItem.
     */
    private static final class Tab<T extends BaseFragment> implements FragmentTabItem {

        public final String title;

        private final T fragment;

        public int selectedIcon;

        public int unselectedIcon;

        /**
         * Flipped in place by refreshTabUI; because equals and hashCode include it, a Tab's hash
         * changes whenever it is selected, so it should not be a key in a hash-based collection
         * while the flag can still change.
         */
        public boolean selected;

        @Override public boolean equals(@Nullable Object o) {
            if (this == o) { return true; }
            if (o == null || getClass() != o.getClass()) { return false; }
            Tab<?> tab = (Tab<?>) o;
            return selectedIcon == tab.selectedIcon && unselectedIcon == tab.unselectedIcon && selected == tab.selected && Objects.equals(title, tab.title) && Objects.equals(fragment, tab.fragment);
        }

        @Override public int hashCode() {
            return Objects.hash(title, fragment, selectedIcon, unselectedIcon, selected);
        }

        public Tab(String title, T fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        @Override public Fragment getFragment() {
            return fragment;
        }

        @Override public String getTitle() {
            return title;
        }
    }

}
