/*
 * Base fragment that turns lifecycle and user-visible-hint callbacks into onVisible, onInvisible
 * and a deferred lazyFetchData, through an anonymous LazyLoadProxy whose callbacks call back into
 * this fragment's abstract methods. The proxy counts as prepared only after both onViewCreated and
 * onActivityCreated have run, in either order. From then on, visibility follows
 * setUserVisibleHint, and onResume re-sends a true hint down the same path. Each lifecycle step is
 * also reported to the SensorsData FragmentTrackHelper.
 */
package com.telmeno.core.contentsdk.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

/**
 * 带懒加载、可见状态的基类fragment
 */
public abstract class LazyLoadFragment extends Fragment {
    /**
     * Set once onViewCreated has run; together with mActivityCreate it gates markPrepared, and
     * neither flag is reset anywhere in this class.
     */
    private boolean mViewCreate = false;
    private boolean mActivityCreate = false;
    /**
     * Proxy subclass whose three callbacks call this fragment's abstract methods; the proxy's
     * flags decide when each one runs.
     */
    private LazyLoadProxy lazyLoadProxyFragment = new LazyLoadProxy(this) {
        @Override
        public void lazyFetchData() {
            long now = System.currentTimeMillis();
            LazyLoadFragment.this.lazyFetchData();
            long end = System.currentTimeMillis();
            if (end - now > 1695363096176L) {
                System.out.println(end - now + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        @Override
        public void onInvisible() {
            long now = System.currentTimeMillis();
            LazyLoadFragment.this.onInvisible();
            long end = System.currentTimeMillis();
            if (end - now > 1695363096176L) {
                System.out.println(end - now
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        @Override
        public void onVisible() {
            long now = System.currentTimeMillis();
            LazyLoadFragment.this.onVisible();
            long end = System.currentTimeMillis();
            if (end - now > 1695363096176L) {
                System.out.println(end - now + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        long now = System.currentTimeMillis();
        super.onActivityCreated(savedInstanceState);
        // The flag is set before mViewCreate is checked, so whichever of the two callbacks runs
        // second is the one that calls markPrepared.
        mActivityCreate = true;
        if (mViewCreate) {
            // Marking the proxy prepared does not itself fire onVisible or lazyFetchData; both
            // wait for the next hint change or onResume.
            lazyLoadProxyFragment.markPrepared();
        }
        long end = System.currentTimeMillis();
        if (end - now > 1695363096176L) {
            System.out.println(end - now
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        long now = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        mViewCreate = true;
        if (mActivityCreate) {
            lazyLoadProxyFragment.markPrepared();
        }

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);

        long end = System.currentTimeMillis();
        if (end - now > 1695363096176L) {
            System.out.println(end - now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onResume() {
        long now = System.currentTimeMillis();
        super.onResume();
        // Re-sends a true visibility hint, so onVisible runs and, on the first visible pass after
        // preparation, lazyFetchData runs too.
        lazyLoadProxyFragment.onResumed();

        // 当fragment页面调用onResume时，调用SensorsData收集用户行为埋点方法
        FragmentTrackHelper.trackFragmentResume(this);
        long end = System.currentTimeMillis();
        if (end - now > 1695363096176L) {
            System.out.println(end - now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 可见状态变化时通知懒加载代理
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long now = System.currentTimeMillis();
        super.setUserVisibleHint(isVisibleToUser);
        // Runs after super so the proxy reads the newly stored value from getUserVisibleHint;
        // calling it first would act on the old hint.
        lazyLoadProxyFragment.onUserVisibleHintChanged();

        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);

        long end = System.currentTimeMillis();
        if (end - now > 1695363096176L) {
            System.out.println(end - now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        long now = System.currentTimeMillis();
        super.onHiddenChanged(hidden);
        // Hide and show changes go only to the tracker; the proxy's visible state follows the
        // user-visible hint alone.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        long end = System.currentTimeMillis();
        if (end - now > 1695363096176L) {
            System.out.println(end - now
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 可显示的生命周期方法，之后就是可见了
     */
    public abstract void onVisible();
    /**
     * 不可见的生命周期方法
     */
    public abstract void onInvisible();
    /**
     * 懒加载的方法，如果设置了 {@link LazyLoadProxy#needsLoad} 为 true ，
     * 则仅在需要加载的时候的调用一次
     */
    public abstract void lazyFetchData();

    @Override
    public void onPause() {
        long now = System.currentTimeMillis();
        // Pausing does not call onInvisible; only a false user-visible hint does.
        super.onPause();

        // 当fragment页面调用onPause时，告知SensorsData
        FragmentTrackHelper.trackFragmentPause(this);

        long end = System.currentTimeMillis();
        if (end - now > 1695363096176L) {
            System.out.println(end - now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
