/*
 * Shows a list of content items fetched through ContentSdk, with an extra StringContentInfo item
 * inserted after every group of BAIDU_COUNT content items. initData reads a ContentConfig from the
 * arguments to get the content id, and loadData opens the SDK with this fragment as loader.
 * onLoaded stores the provider and channels and registers this fragment for the first channel,
 * which leads to onLoadedContent or onLoadedContentError. Refresh and load-more both re-run
 * onLoaded with the stored provider and channels, and onLoadedContent clears the list only while
 * refreshing. mInfoData is shared by the adapter, the click handler and the remove listener.
 */
package com.telmeno.core.contentsdk.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.base.views.base.BaseFragment;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.ContentFragment;
import com.telmeno.core.contentsdk.base.ContentLoadingCallback;
import com.telmeno.core.contentsdk.base.info.InfoItem;
import com.telmeno.core.contentsdk.base.info.FragmentProvider;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.info.InfoListener;
import com.telmeno.core.contentsdk.base.info.InfoLoadListener;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.content.ContentSdk;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdItem;
import unnamed.StringContentInfo;
import unnamed.TimedContentInfo;
import unnamed.ViewVisibilityUtils;

public final class ContentBaiduInfoFragment extends BaseFragment implements ContentFragment, InfoLoadListener, InfoListener {

    @Override
    protected int getLayoutId() {
        // The layout must hold a ContentBaiduInfoLoadView under content_sdk_content_layout,
        // because initView casts that view.
        return R.layout.content_sdk_fragment_content_baidu;
    }

    private static final String[] XM_AD_POSITION = {};

    /**
     * Number of content items in each group before an inserted item.
     */
    private static final int BAIDU_COUNT = 3;
    /**
     * Next index into XM_AD_POSITION; reset to 0 whenever a ContentConfig is read.
     */
    private int mAdIdIndex;
    private FragmentProvider mLoader;
    private ContentBaiduInfoAdapter mAdapter;
    private ListView mRecyclerView;
    private ContentLoadingCallback mPluginViewState;
    private String mContentId;
    private ContentBaiduInfoLoadView mLoadView;
    /**
     * Content items added since the last inserted item; it carries over across pages and is reset
     * only on refresh.
     */
    private int mCount = 0;
    /**
     * Holds content and inserted items in display order, so list positions index straight into it.
     */
    private List<AdItem> mInfoData;
    /**
     * Last channels from onLoaded, reused by refresh and load-more.
     */
    private List<String> mChannels;

    @Override
    protected void initView() {
        mLoadView = (ContentBaiduInfoLoadView) findViewById(R.id.content_sdk_content_layout);
        mRecyclerView = mLoadView.getListView();
        // Stays hidden until the first onLoadedContent shows it.
        ViewVisibilityUtils.hide(mLoadView);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Only a ContentConfig under this key sets the content id; otherwise mContentId stays
            // null and loadData requests nothing.
            Serializable serializable = bundle.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (serializable instanceof ContentConfig) {
                mContentId = ((ContentConfig) serializable).contentPosId;
                mAdIdIndex = 0;
            }
        }
        mAdapter = new ContentBaiduInfoAdapter();
        mInfoData = new ArrayList<>();
        // The adapter and list must exist before initSetup, because load callbacks append to
        // mInfoData and notify mAdapter.
        initSetup();
    }

    private void initSetup() {
        loadData();
        mLoadView.setListener(new ContentBaiduInfoLoadView.LoadListener() {
            @Override
            public void onRefresh() {
                // Resetting the counter makes grouping start fresh with the new first page.
                mCount = 0;
                onLoaded(mLoader, mChannels);
            }

            @Override
            public void onLoadMore() {
                onLoaded(mLoader, mChannels);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows past the data, such as extra list rows, are only tracked.
                if (position >= mInfoData.size()) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                AdItem item = mInfoData.get(position);
                // Only content items handle the click; inserted items are only tracked.
                if (item instanceof TimedContentInfo) {
                    ((TimedContentInfo) item).click(view);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    public void setLoading(ContentLoadingCallback state) {
        mPluginViewState = state;
    }

    private void loadData() {
        if (TextUtils.isEmpty(mContentId)) {
            return;
        }
        InfoConfig config = InfoConfig.newBuilder(mContentId)
                .setLoader(this)
                .build();
        // requireActivity throws if the fragment is not attached; this runs from initData.
        ContentSdk.getInstance().open(this.requireActivity(), config);
    }

    @Override
    public void onLoaded(FragmentProvider loader, List<String> channels) {
        // Both fields take the new values even when null, so a later refresh reuses whatever this
        // call passed.
        if (channels != mChannels) {
            mChannels = channels;
        }
        if (loader != mLoader) {
            mLoader = loader;
        }
        if (channels == null || channels.isEmpty()) {
            return;
        }
        // Only the first channel is registered; the other channels are kept but never used here.
        mLoader.registerFragment(channels.get(0), this);
    }

    @Override
    public void onLoadedError(String code) {
        if (mPluginViewState != null) {
            mPluginViewState.changeError(View.VISIBLE);
        }
        // Ends the load view's pending state after the error is shown.
        mLoadView.showLoadResult();
    }

    @Override
    public void onLoadedContent(String contentId, List<InfoItem> data) {
        if (mPluginViewState != null) {
            mPluginViewState.changeLoading(View.INVISIBLE);
        }

        if (mAdapter != null) {
            ViewVisibilityUtils.show(mLoadView);
            // A refresh replaces the list; load-more appends to it.
            if (mLoadView.isRefreshing()) {
                mInfoData.clear();
            }
            if (data != null && !data.isEmpty()) {
                for (int i = 0; i < data.size(); i++) {
                    TimedContentInfo info = new TimedContentInfo(data.get(i));
                    mInfoData.add(info);
                    // With pages of 2 and 2 items, the first page leaves mCount at 2, so the first
                    // item of the next page completes the group.
                    mCount++;
                    // insert an ad item after every BAIDU_COUNT content items
                    if (mCount == BAIDU_COUNT) {
                        if (mAdIdIndex >= XM_AD_POSITION.length) {
                            mAdIdIndex %= XM_AD_POSITION.length;
                        }
                        StringContentInfo stringInfo = new StringContentInfo(XM_AD_POSITION[mAdIdIndex++]);
                        mInfoData.add(stringInfo);
                        mCount = 0;
                    }
                }

                // Replaced on each non-empty page; it removes only inserted items and redraws when
                // one was present.
                mAdapter.setItemRemoveListener(new ContentBaiduInfoItemXmView.ItemRemoveListener() {
                    @Override
                    public void onItemRemoved(AdItem item) {
                        synchronized (this) {
                            if (item instanceof StringContentInfo) {
                                if (mInfoData.remove(item)) {
                                    mAdapter.setData(mInfoData);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });

                // The same list instance is passed every time, so the adapter and this fragment
                // see one list.
                mAdapter.setData(mInfoData);
                mAdapter.notifyDataSetChanged();
            }
        }
        // Runs even for empty or null pages, so the load-more indicator always ends.
        mLoadView.finishLoadMore();
    }

    @Override
    public void onLoadedContentError(String code) {
        // A toast appears only when a refresh fails; a failed load-more just ends quietly.
        if (mLoadView.isRefreshing()) {
            com.telmeno.core.base.utils.toast.ToastUtils.show(requireContext(), code);
        }
        mLoadView.showLoadResult();
    }

    @Override
    public void onDestroy() {
        if (mRecyclerView != null) {
            // Only rows attached to the list at this moment are released.
            int count = mRecyclerView.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = mRecyclerView.getChildAt(i);
                if (view instanceof ContentBaiduInfoItemXmView) {
                    ((ContentBaiduInfoItemXmView) view).release();
                }
            }
        }
        // Rows are released before the base class tears down.
        super.onDestroy();
    }
}
