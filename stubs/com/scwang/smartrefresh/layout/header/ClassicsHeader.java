// Stand-in for SmartRefreshLayout 1.x (not served here): the classic header, a spinner in a 60dp strip.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends FrameLayout implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
        setMinimumHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        // Only a spinner is shown; the real classic header also shows an arrow and status text
        // that change as the pull goes on.
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }
}
