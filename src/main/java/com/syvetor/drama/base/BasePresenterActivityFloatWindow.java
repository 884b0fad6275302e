/*
 * Title-bar counterpart of the transparent presenter activity. It keeps a subclass-built presenter
 * of type T and calls resume() after onResume, start() after onPause and pause() after onDestroy.
 */
package com.syvetor.drama.base;

import android.os.Bundle;

import unnamed.SimpleTimer;

public abstract class BasePresenterActivityFloatWindow<T extends SimpleTimer> extends BaseFloatWindowTitleBarActivity {

    protected T presenter;

    protected abstract T newBasePresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned ahead of super.onCreate, so the presenter exists for anything the base onCreate
        // calls.
        presenter = newBasePresenter();
        super.onCreate(savedInstanceState);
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
    protected void onDestroy() {
        super.onDestroy();
        presenter.pause();
    }

}
