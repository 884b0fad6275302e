/*
 * Base fragment that inflates the subclass layout as its view, and offers a back-press hook that
 * declines by default.
 */
package com.syvetor.basis.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment whose view is the layout of {@link #layoutResID()}.
 */
public abstract class LayoutBaseFragment extends BaseFragment {

    protected abstract int layoutResID();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves adding the view to the fragment manager, which attaches the
        // returned view to the container itself.
        return inflater.inflate(layoutResID(), container, false);
    }

    /**
     * @return true if the fragment took the back press; false passes it on to the host
     */
    public boolean onBackPressed() {
        return false;
    }
}
