/*
 * Gives transparent activities the same back-press routing: DramaWindowHolder's handleBackPressed
 * gets the first chance, and super.onBackPressed runs only when it returns false.
 */
package com.syvetor.drama.base;

import com.syvetor.basis.base.activity.BaseTransparentActivity;
import com.syvetor.drama.web.DramaWindowHolder;

public abstract class BaseFloatWindowTransparentActivity extends BaseTransparentActivity {

    @Override
    public void onBackPressed() {
        DramaWindowHolder windowLazy = DramaWindowHolder.Companion.getWindowLazy();
        if (windowLazy.handleBackPressed()) return;
        super.onBackPressed();
    }

}
