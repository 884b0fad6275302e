/*
 * Shows a content fragment for one channel in this fragment's child container. The content
 * fragment comes from the component provider's Dp provider through a callback. newInstance stores
 * the channel and refresh flag as arguments, and onViewCreated reads them back and requests the
 * fragment for that channel. The callback passes the result to showDpFragment, which configures it
 * with needRefresh and swaps it in, but only while this fragment is still attached.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import kotlin.jvm.functions.Function1;

import unnamed.NamedValue;

public class TabNewsItemFragment extends LayoutBaseFragment {

    private static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private boolean needRefresh;
    private boolean hasDoneReplaceDpRefresh;
    private int retryCount;

    /**
     * The lazyload value is stored under the refresh key, so it is what onViewCreated later reads
     * into needRefresh and what configDpFragment receives.
     */
    public static TabNewsItemFragment newInstance(String channel, boolean lazyload){
        TabNewsItemFragment fragment = new TabNewsItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, channel);
        bundle.putBoolean(NEED_REFRESH, lazyload);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments there is no channel, so no content fragment is requested and the
        // container stays empty.
        if (getArguments() == null) {
            return;
        }

        String channel = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (getView() == null));

        // The callback may run after this method returns. Its argument is cast to Fragment, so the
        // provider must deliver a Fragment or a ClassCastException follows.
        ComponentProvider.Holder.getInstance().getDpProvider().createDpFragment(getContext(), channel, new NamedValue("",""), new Function1() {
            @Override
            public Object invoke(Object o) {

                Fragment fragment = (Fragment) o;

                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), TabNewsItemFragment.this + channel + StringDecoder.decode(new byte[]{}, new byte[]{}));

                showDpFragment(fragment);
                return null;
            }
        });
    }

    /**
     * The isAdded check matters because the callback can arrive after this fragment has been
     * detached, and getChildFragmentManager needs an attached host.
     */
    private void showDpFragment(Fragment fragment) {
        if (isAdded()) {
            try {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                ComponentProvider.Holder.getInstance().getDpProvider().configDpFragment(fragment, needRefresh, 1);
                // commitNowAllowingStateLoss applies the replace synchronously and tolerates
                // running after state has been saved, so a late callback does not fail on a
                // saved-state check.
                getChildFragmentManager().beginTransaction().replace(R.id.id_dp_content, fragment).commitNowAllowingStateLoss();
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),this + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }catch (Exception e) {
                LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),e);
            }
            return;
        }
        // When the fragment is detached but a view still exists, it returns silently; the message
        // below is logged only when both are gone.
        if (getView() != null) {
            return;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * The supplied state is dropped, so a restored instance rebuilds entirely from its arguments
     * and requests a fresh content fragment.
     */
    @Override
    public void setInitialSavedState(SavedState state) {
        // Saved state is ignored.
    }
}
