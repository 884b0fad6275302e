/*
 * Same presenter wiring as the layout fragment base, built on the lazy-fetch fragment base. The
 * subclass builds the presenter first, ARouter injects routed fields after onCreate, and pause()
 * is tied to onDestroyView, so it runs each time the view is torn down.
 */
package com.syvetor.drama.base;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.fragment.LazyFetchDataBaseFragment;

import unnamed.SimpleTimer;

public abstract class BasePresenterFragment2<T extends SimpleTimer> extends LazyFetchDataBaseFragment {

    protected T presenter;

    protected abstract T newBasePresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter must exist before super.onCreate, since onResume and onPause dereference
        // it unconditionally.
        presenter = newBasePresenter();
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.pause();
    }

}
