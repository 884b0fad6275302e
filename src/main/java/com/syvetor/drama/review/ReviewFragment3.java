/*
 * Builds a tab row in a RecyclerView grid kept in step with a ViewPager of child fragments.
 * initData fills the shared `tabs` list with four or five items, each pairing a fragment with a
 * title and two icon resources. The same list feeds both the tab adapter and the pager adapter, so
 * a tab's index is also its page index. Page swipes and tab clicks both end in refreshTabUI, which
 * flips each item's `selected` flag and rebinds only the rows that changed. initView must run
 * before initData, because initData uses both views.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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

import unnamed.ConfigKeys3;
import unnamed.ChannelGuard;
import unnamed.StatusBarUtils;

public class ReviewFragment3 extends LayoutBaseFragment {

    private ViewPager viewPager;
    private RecyclerView rlTab;

    private TabAdapter tabAdapter;
    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review_3;
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StatusBarUtils.setLightStatusBar(getActivity());

        // Runs before initData because initData dereferences viewPager and rlTab, which are null
        // until these lookups are done.
        initView(view);

        initData();
    }

    /**
     * The order of items here sets both the tab row position and the pager page; refreshTabUI
     * later changes the `selected` flag of these same objects in place.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();

    private void initData() {
        // The adapter starts with an empty list; its rows come from the diff set up after all tabs
        // are built.
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        LayoutBaseFragment tabFragment;

        // The fragment comes from ARouter navigation and is cast to LayoutBaseFragment, so a route
        // whose target is another type throws ClassCastException here. The string extra is the
        // base URL for the current debug or release mode with a decoded suffix appended. This call
        // passes its two booleans as false then true; the later routed tabs pass true then false.
        tabFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestUtils.getBaseUrl(DebugUtils.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .navigation();

        TabItem<LayoutBaseFragment> tabItem = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), tabFragment);

        tabItem.selectedIcon = R.drawable.review2_tab_look_tq_select;
        tabItem.unselectedIcon = R.drawable.review2_tab_look_tq_unselect;

        tabs.add(tabItem);

        // Same pattern as the first tab, with the two boolean extras in the opposite order.
        tabFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestUtils.getBaseUrl(DebugUtils.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();

        tabItem = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), tabFragment);
        tabItem.selectedIcon = R.drawable.review2_tab_look_ys_select;
        tabItem.unselectedIcon = R.drawable.review2_tab_look_ys_unselect;

        tabs.add(tabItem);

        // This tab is added only when the configured ID is non-empty and neither channel check
        // blocks it, so the tab count is four or five. When it is skipped, every later tab moves
        // up one index.
        if (!TextUtils.isEmpty(ConfigKeys3.BAIDU_NEWS_ID) && !ChannelGuard.isBlockGroupFive(getContext()) && !ChannelGuard.isBlockGroupOne(getContext())) {
            tabFragment = TabBaiduNewsFragment.newInstance(true);
            tabItem = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), tabFragment);
            tabItem.selectedIcon = R.drawable.review2_tab_look_sj_select;
            tabItem.unselectedIcon = R.drawable.review2_tab_look_sj_unselect;

            tabs.add(tabItem);
        }

        tabFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestUtils.getBaseUrl(DebugUtils.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();

        tabItem = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), tabFragment);

        tabItem.selectedIcon = R.drawable.review2_tab_look_mw_select;
        tabItem.unselectedIcon = R.drawable.review2_tab_look_mw_unselect;

        tabs.add(tabItem);

        tabFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestUtils.getBaseUrl(DebugUtils.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        tabItem = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), tabFragment);
        tabItem.selectedIcon = R.drawable.review2_tab_look_wd_select;
        tabItem.unselectedIcon = R.drawable.review2_tab_look_wd_unselect;

        tabs.add(tabItem);

        // One column per tab gives every tab an equal-width cell in a single row; for example,
        // five tabs give five spans.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // The diff runs against the adapter's empty starting list, so every tab arrives as an
        // insertion.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<TabItem<LayoutBaseFragment>>(tabs) {
            @Override
            protected boolean areItemsTheSame( TabItem item1,  TabItem item2) {
                return isSameItem(item1, item2);
            }

            @Override
            protected boolean areContentsTheSame( TabItem item1,  TabItem item2) {
                return isSameContent(item1, item2);
            }

            protected boolean isSameItem( TabItem<LayoutBaseFragment> oldItem,  TabItem<LayoutBaseFragment> newItem) {
                // equals compares every field, including `selected`, so an item whose flag differs
                // counts as a different item.
                return oldItem.equals(newItem);//true时不会刷新
            }

            protected boolean isSameContent( TabItem<LayoutBaseFragment> oldItem,  TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);//true时不会刷新
            }
        });

        // The pager gets the same list, so tab row position i always maps to page i.
        CommonFragmentAdapter pagerAdapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(pagerAdapter);
        // With five tabs the limit is four, so every page stays attached and no tab fragment is
        // torn down when switching.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes between pages.
                refreshTabUI(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( BaseQuickAdapter adapter,  View view, int position) {
                // A click routes through setCurrentItem, which moves the pager and refreshes the
                // highlight.
                setCurrentItem(position);
            }
        });


        // All items start with `selected` false, so this call marks tab 0 as the only highlighted
        // tab.
        setCurrentItem(0);
    }

    /**
     * When a click triggers onPageSelected as well, refreshTabUI runs twice. The second pass finds
     * no flag to change and notifies nothing.
     */
    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    /**
     * Only rows whose flag actually changes are notified. For example, moving from tab 0 to tab 2
     * flips and notifies rows 0 and 2 and leaves the rest untouched. A null payload asks
     * RecyclerView for a full rebind of the row.
     */
    private void refreshTabUI(int currentPosition) {
        for (int tabPosition = 0; tabPosition < tabs.size(); tabPosition++) {
            if (tabPosition == currentPosition) {
                if (!tabs.get(tabPosition).selected) {
                    tabs.get(tabPosition).selected = true;
                    tabAdapter.notifyItemChanged(tabPosition, null);
                }
            } else {
                if (tabs.get(tabPosition).selected) {
                    tabs.get(tabPosition).selected = false;
                    tabAdapter.notifyItemChanged(tabPosition, null);
                }
            }
        }
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }


    /**
     * equals and hashCode include the mutable `selected` flag, so an item's hash changes whenever
     * the highlight moves. Do not keep these items in hash-based collections across selection
     * changes.
     */
    private static final class TabItem<T extends BaseFragment> implements FragmentTabItem {
        public final String title;
        private final T fragment;
        public int selectedIcon;// 选中icon
        public int unselectedIcon;// 没选中icon
        public boolean selected;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            TabItem<?> tabItem = (TabItem<?>) o;
            // Two items with the same title and icons are still different if they hold different
            // fragment instances.
            return selectedIcon == tabItem.selectedIcon && unselectedIcon == tabItem.unselectedIcon && selected == tabItem.selected && Objects.equals(title, tabItem.title) && Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            return Objects.hash(title, fragment, selectedIcon, unselectedIcon, selected);
        }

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

    }

    /**
     * Each row shows the item's title, a text color picked by `selected`, and the matching icon
     * resource.
     */
    private static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {

        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_3_tab, new ArrayList<>());
        }

        @Override
        protected void convert( BaseViewHolder helper,  TabItem<LayoutBaseFragment> item) {
            bindTab(helper, item);
        }

        @Override
        protected void convertPayloads( BaseViewHolder helper,  TabItem<LayoutBaseFragment> item,  List<Object> payloads) {
            bindTabWithPayloads(helper, item, payloads);
        }


        protected void bindTab( BaseViewHolder helper,  TabItem<LayoutBaseFragment> item) {
            helper.setText(R.id.tv_tab_text, item.title);
            // Color.parseColor throws IllegalArgumentException if either decoded color string is
            // not a valid color.
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIcon : item.unselectedIcon);
        }

        protected void bindTabWithPayloads( BaseViewHolder helper,  TabItem<LayoutBaseFragment> item,  List<Object> payloads) {
            // The payload path calls the base implementation and then binds exactly what bindTab
            // binds, so a payload bind and a full bind leave the row looking the same.
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIcon : item.unselectedIcon);
        }
    }
}
