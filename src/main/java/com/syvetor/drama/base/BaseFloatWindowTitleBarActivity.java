/*
 * Title-bar activity base that offers each back press to the shared drama window holder first, and
 * falls back to normal handling only when it returns false.
 */
package com.syvetor.drama.base;

import com.syvetor.basis.base.activity.BaseTitleBarActivity;
import com.syvetor.drama.web.DramaWindowHolder;

public abstract class BaseFloatWindowTitleBarActivity extends BaseTitleBarActivity {

    @Override
    public void onBackPressed() {
        DramaWindowHolder windowLazy = DramaWindowHolder.Companion.getWindowLazy();
        if (windowLazy.handleBackPressed()) return;
        super.onBackPressed();
    }
}
