/*
 * Inflates the layout without attaching it and keeps the root. Once the view exists, it calls
 * initView and then initData, so data setup can rely on the views that findViewById finds.
 */
package com.telmeno.core.adcore.base.views.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** The base of the SDK's own pages: inflates {@link #getLayoutId()}, then runs {@link #initView()} and {@link #initData()}. */
public abstract class BaseFragment extends Fragment {
    private View rootView;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    /**
     * Looks inside the kept root, so it works only after onCreateView; called earlier, the root is
     * still null.
     */
    protected <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }
}
