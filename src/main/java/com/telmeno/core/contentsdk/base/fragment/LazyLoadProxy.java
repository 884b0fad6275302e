/*
 * Decides when to call onVisible, onInvisible and lazyFetchData for one fragment, using the
 * prepared, visible and needsLoad flags. The owning fragment calls markPrepared once its view and
 * activity both exist, onUserVisibleHintChanged whenever its hint changes, and onResumed on
 * resume. The visibility callbacks fire only once the proxy is prepared. lazyFetchData also needs
 * visible and needsLoad to be true, and needsLoad is cleared after it runs.
 */
package com.telmeno.core.contentsdk.base.fragment;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;

/**
 * 懒加载的代理类
 */
public abstract class LazyLoadProxy {
    private Fragment fragment;

    private Boolean visible = false;
    protected Boolean prepared = false;
    /**
     * Protected, so a subclass can set it back to true and have the next visible pass fetch again.
     */
    protected Boolean needsLoad = true;

    public LazyLoadProxy(Fragment fragment) {
        this.fragment = fragment;
    }

    // 视图与Activity都已创建
    public void markPrepared() {
        long now = System.currentTimeMillis();
        prepared = true;
        long end = System.currentTimeMillis();
        if (end - now > 1695363096176L) {
            System.out.println(end - now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 根据fragment的可见状态回调 onVisible/onInvisible，并尝试懒加载
     */
    public void onUserVisibleHintChanged() {
        long now = System.currentTimeMillis();
        if (fragment.getUserVisibleHint()) {
            visible = true;
            if (prepared) {
                onVisible();
            }
            // The load is tried only on the visible branch; if the hint turned true before
            // markPrepared, neither onVisible nor the load runs until a later hint change or
            // onResumed.
            tryLazyLoad();
        } else {
            visible = false;
            if (prepared) {
                onInvisible();
            }
        }
        long end = System.currentTimeMillis();
        if (end - now > 1695363096176L) {
            System.out.println(end - now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void onResumed() {
        long now = System.currentTimeMillis();
        // Goes through fragment.setUserVisibleHint so that an override like LazyLoadFragment's
        // calls onUserVisibleHintChanged back; a fragment without that override gets no callback
        // from here.
        if (fragment.getUserVisibleHint()) {
            // 重新设置可见状态，触发可见回调
            fragment.setUserVisibleHint(true);
        }
        long end = System.currentTimeMillis();
        if (end - now > 1695363096176L) {
            System.out.println(end - now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void tryLazyLoad() {
        long now = System.currentTimeMillis();
        if (prepared && visible && needsLoad) {
            lazyFetchData();
            // Cleared only after lazyFetchData returns, so if it throws, needsLoad stays true and
            // the next visible pass tries again.
            needsLoad = false;
            long end = System.currentTimeMillis();
            if (end - now > 1695363096176L) {
                System.out.println(end - now + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            long end = System.currentTimeMillis();
            if (end - now > 1695363096176L) {
                System.out.println(end - now + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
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
}
