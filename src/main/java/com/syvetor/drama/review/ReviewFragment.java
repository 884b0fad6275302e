/*
 * Builds a bottom-tab screen whose ViewPager holds two routed fragments and, unless
 * ChannelGuard.isBlockGroupFive returns true, a news fragment between them. Tab clicks and page
 * changes both lead to refreshUI, which highlights one of three fixed tab slots (0, 1 or 2). The
 * pager itself may have only two pages. onPageSelected therefore maps pager indexes onto those
 * slots, so the last page always lights the mine tab.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.adapter.FragmentPage;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.net.RequestUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelGuard;
import unnamed.StatusBarUtils;

public class ReviewFragment extends LayoutBaseFragment {

    private ViewPager viewPager;

    /**
     * Each tab is a clickable container holding an icon and a label, and refreshUI toggles their
     * selected state.
     */
    private LinearLayout shoutianxia;
    private ImageView ivShoutianxia;
    private TextView tvShoutianxia;

    private LinearLayout shouzixun;
    private ImageView ivShouzixun;
    private TextView tvShouzixun;

    private LinearLayout mine;
    private ImageView ivMine;
    private TextView tvMine;
    
    /**
     * Built from the page list in onViewCreated and set as the pager's adapter.
     */
    private CommonFragmentAdapter<FragmentPage<LayoutBaseFragment>> commonFragmentAdapter;

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first, because the tab fields it fills are read further down in this
        // method.
        initView(view);
        StatusBarUtils.setLightStatusBar(getActivity());
        StatusBarUtils.setViewTopMargin(getActivity(), view);
        viewPager = view.findViewById(R.id.viewPager);
        List<FragmentPage<LayoutBaseFragment>> fragmentList = new ArrayList<>();
        // Both routed fragments get a string argument, made of the host for the current debug mode
        // plus a path, and two boolean flags. The cast expects the route to resolve to a
        // LayoutBaseFragment.
        LayoutBaseFragment shoutianxiaFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestUtils.getHost(DebugUtils.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        LayoutBaseFragment mineFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestUtils.getHost(DebugUtils.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        fragmentList.add(new FragmentPage<>(StringDecoder.decode(new byte[]{}, new byte[]{}), shoutianxiaFragment));
        // When this returns true, the news tab is hidden and its page is not added, so the pager
        // has two pages instead of three.
        if (ChannelGuard.isBlockGroupFive(getContext())) {
            shouzixun.setVisibility(View.GONE);
        } else {
            shouzixun.setVisibility(View.VISIBLE);
            fragmentList.add(new FragmentPage<>(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment.newInstance()));
        }
        // Mine is always added last, and onPageSelected depends on that order.
        fragmentList.add(new FragmentPage<>(StringDecoder.decode(new byte[]{}, new byte[]{}), mineFragment));
        commonFragmentAdapter = new CommonFragmentAdapter<>(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(commonFragmentAdapter);
        // Keeps every page alive off screen: three pages give a limit of 2, and two pages give a
        // limit of 1.
        viewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps a pager index to a tab slot. With three pages, 0 and 1 pass through and 2
                // equals size - 1, so it gives 2. With the news tab hidden the size is 2, so page
                // 1 counts as last and lights slot 2.
                refreshUI(position == fragmentList.size() - 1 ? 2 : position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The click handlers use fixed slots. When blocked, the news tab is GONE and cannot be
        // clicked. Each handler also reports the click to the analytics helper.
        shoutianxia.setOnClickListener(view1 -> {
            setCurrentItem(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        shouzixun.setOnClickListener(view12 -> {
            setCurrentItem(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(view12);
        });
        mine.setOnClickListener(view13 -> {
            // With two pages, index 2 is past the end, and ViewPager clamps it to the last page,
            // which is mine. refreshUI(2) has already highlighted that tab.
            setCurrentItem(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(view13);
        });
        // The first highlight matches the page the pager starts on, index 0.
        refreshUI(0);
    }

    /**
     * Highlights before switching, so the tab also updates when the pager is already on that page
     * and onPageSelected does not fire.
     */
    private void setCurrentItem(int pos) {
        refreshUI(pos);
        viewPager.setCurrentItem(pos);
    }


    /**
     * Sets exactly one icon and label pair as selected for each slot. Any other value leaves the
     * current highlight unchanged.
     */
    private void refreshUI(int position) {
        switch (position) {
            case 0:
                ivShoutianxia.setSelected(true);
                tvShoutianxia.setSelected(true);
                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);
                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 1:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);
                ivShouzixun.setSelected(true);
                tvShouzixun.setSelected(true);
                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 2:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);
                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);
                ivMine.setSelected(true);
                tvMine.setSelected(true);
                break;
            default:
                break;
        }
    }


    /**
     * Fills the three tab containers and their icons and labels from the inflated layout, and
     * onViewCreated uses them right after this call.
     */
    private void initView(View view) {
        shoutianxia = view.findViewById(R.id.shoutianxia);
        ivShoutianxia = view.findViewById(R.id.iv_shoutianxia);
        tvShoutianxia = view.findViewById(R.id.tv_shoutianxia);
        shouzixun = view.findViewById(R.id.shouzixun);
        ivShouzixun = view.findViewById(R.id.iv_shouzixun);
        tvShouzixun = view.findViewById(R.id.tv_shouzixun);
        mine = view.findViewById(R.id.mine);
        ivMine = view.findViewById(R.id.iv_mine);
        tvMine = view.findViewById(R.id.tv_mine);
    }
}
