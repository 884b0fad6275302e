/*
 * Adds a one-shot fetch on onResume to the layout fragment, so in a pager that resumes only the
 * current page, the fetch waits until the page is shown.
 */
package com.syvetor.basis.base.fragment;

/**
 * A layout fragment that fetches its data the first time it is shown, once per view.
 */
public abstract class LazyFetchDataBaseFragment extends LayoutBaseFragment {

    /**
     * Cleared in onDestroyView, so a fragment whose view is rebuilt fetches again on its next
     * resume.
     */
    private boolean dataFetched;

    protected abstract void lazyFetchData();

    @Override
    public void onResume() {
        super.onResume();
        if (!dataFetched) {
            dataFetched = true;
            lazyFetchData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataFetched = false;
    }
}
