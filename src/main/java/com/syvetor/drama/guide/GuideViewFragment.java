/*
 * Hosts a GuideView, passes each tap result or back press to the stored callback, and then removes
 * itself at once. The holder must be set through setDramaHolderBUIDone before onStart, which binds
 * it and starts the animation once per instance.
 */
package com.syvetor.drama.guide;

import android.os.Bundle;
import android.view.View;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import unnamed.Callback2;
import unnamed.ViewPosition;

public class GuideViewFragment extends LayoutBaseFragment {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private GuideView guideView;
    private boolean isShowing;
    private ViewPosition mDramaHolderBUIDone;
    private Callback2<Boolean> clickLookMoreRunnable;

    public static GuideViewFragment newInstance(Callback2<Boolean> clickLookMoreRunnable) {
        GuideViewFragment fragment = new GuideViewFragment();
        // The callback is kept only in a field, not in the arguments Bundle, so a fragment
        // recreated by the system has none; the null checks cover that case.
        fragment.clickLookMoreRunnable = clickLookMoreRunnable;
        return fragment;
    }

    @Override
    protected int layoutResID() {
        return R.layout.gz_drama_layout_guide_container;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        guideView = view.findViewById(R.id.guide_view);
        // Every tap result, on the target or outside it, both notifies the callback and dismisses
        // the guide.
        guideView.setClickCallback(fromUnlock -> {
            if (clickLookMoreRunnable != null) {
                clickLookMoreRunnable.accept(fromUnlock);
            }
            removeMySelf();
        });
    }

    private void removeMySelf() {
        // Removes the fragment synchronously, and the removal is allowed even after state has been
        // saved.
        getParentFragmentManager().beginTransaction()
                .remove(GuideViewFragment.this).commitNowAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on each return to the foreground; the flag limits the guide to one run per
        // instance.
        if (!isShowing) {
            isShowing = true;
            showGuideView();

        }
    }

    public void setDramaHolderBUIDone(ViewPosition dramaHolderBUIDone) {
        // Once a non-null holder is set, later calls leave it unchanged.
        if (mDramaHolderBUIDone == null) {
            mDramaHolderBUIDone = dramaHolderBUIDone;
        }
    }

    private void showGuideView() {
        // bindHolder reads holder.view, so the holder must already be set here.
        guideView.bindHolder(mDramaHolderBUIDone);
        guideView.show();
    }


    @Override
    public boolean onBackPressed() {
        if (clickLookMoreRunnable != null) {
            // Back is reported as true, like a press outside the target, and returning true
            // consumes it.
            clickLookMoreRunnable.accept(true);
        }
        removeMySelf();
        return true;
    }
}
