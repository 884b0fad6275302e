/*
 * Hosts one news channel page. It reads the channel, a refresh flag and a content position id from
 * its arguments, asks the component provider for a content fragment, and embeds that fragment in
 * id_dp_content through the child fragment manager. Along with the fragment, the provider callback
 * returns a runnable. Once the embedded fragment is added, refreshData runs that runnable instead
 * of loading again.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.core.ComponentProvider;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

public class TabBaiduNewsItemFragment extends LayoutBaseFragment {
    /**
     * Argument keys shared by newInstance and onViewCreated, so every value is written and read
     * under the same key.
     */
    private static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_POS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_POS_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    private String channel;
    private boolean needRefresh;
    private String contentPosName;
    private String contentPosId;

    private Fragment dpFragment;
    private Runnable refreshFragmentRunnable;

    public static TabBaiduNewsItemFragment newInstance(String channel, boolean needRefresh, String contentPosName, String contentPosId) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, channel);
        bundle.putBoolean(NEED_REFRESH, needRefresh);
        bundle.putString(CONTENT_POS_NAME, contentPosName);
        bundle.putString(CONTENT_POS_ID, contentPosId);

        TabBaiduNewsItemFragment fragment = new TabBaiduNewsItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    /**
     * FragmentStatePagerAdapter passes a page's saved state here when it re-adds that page.
     * Leaving this empty means the page always rebuilds from its arguments.
     */
    @Override
    public void setInitialSavedState(@Nullable SavedState state) {
        // Saved state is ignored.
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, the channel stays null and no load happens.
        if (getArguments() == null) return;

        channel = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);
        contentPosName = getArguments().getString(CONTENT_POS_NAME);
        contentPosId = getArguments().getString(CONTENT_POS_ID);

        refreshData();
    }

    /**
     * There are two paths. If the embedded fragment is added and its runnable is known, the
     * runnable refreshes it in place. Otherwise a non-empty channel triggers a new load. A null or
     * empty channel does nothing.
     */
    public void refreshData() {
        if (dpFragment != null && dpFragment.isAdded() && refreshFragmentRunnable != null) {
            refreshFragmentRunnable.run();
        } else if (!TextUtils.isEmpty(channel)) {
            // The runnable is stored only after showDpFragment runs. A refreshData call before
            // this callback arrives takes the load path again.
            ComponentProvider.getInstance().getProvider().loadContentFragment(getContext(), contentPosId, channel, needRefresh, 2, (fragment, refreshFragmentRunnable) -> {
                showDpFragment(fragment);
                this.refreshFragmentRunnable = refreshFragmentRunnable;
                return null;
            });
        }
    }

    /**
     * Keeps the fragment reference even when it cannot be shown. commitNowAllowingStateLoss
     * applies the replace synchronously and does not fail if state has already been saved.
     * Exceptions from the transaction are caught so they do not reach the provider callback.
     */
    private void showDpFragment(Fragment fragment) {
        dpFragment = fragment;
        // When the host is not added, nothing is displayed. Because dpFragment.isAdded() is then
        // false, the next refreshData reloads.
        if (isAdded()) {
            try {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.id_dp_content, fragment)
                        .commitNowAllowingStateLoss();
            } catch (Exception e) {

            }
        } else {
            if (getView() != null) {

            }
        }
    }
}
