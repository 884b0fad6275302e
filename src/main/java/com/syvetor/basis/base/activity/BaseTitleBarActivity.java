/*
 * Base activity that builds each screen inside a shared frame: a title bar above a content
 * container, with the subclass layout inflated into the container. onCreate fixes the order:
 * inject routed fields, run the pre-content hook, set the frame, add the subclass layout, set up
 * the title bar, then call initView. Because of this order, initView can find views from both
 * layouts and read injected fields.
 */
package com.syvetor.basis.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.R;

/**
 * A screen of a title bar over the layout of {@link #layoutResID()}; its autowired fields are filled from the
 * starting intent before {@link #initView()}.
 */
public abstract class BaseTitleBarActivity extends AppCompatActivity {

    protected abstract int layoutResID();

    protected abstract void initView();

    /** The title bar to show, or null for none. */
    protected abstract TitleBarOptions titleBarOptions();

    /** Runs before the content view is set. */
    protected void initBeforeContentView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // Runs before setContentView so a subclass can change the window first, such as its status
        // bar, as BaseTransparentActivity does.
        initBeforeContentView();
        setContentView(R.layout.base_title_bar_activity);
        // Passing true adds the subclass layout straight into the frame's container, so the
        // returned view needs no further handling.
        LayoutInflater.from(this).inflate(layoutResID(), (ViewGroup) findViewById(R.id.base_content_fl), true);
        TitleBarOptions options = titleBarOptions();
        View titleBar = findViewById(R.id.base_title_bar);
        // A null options hides the whole bar with GONE, so the content takes its space. The title
        // and back views are then left untouched.
        if (options == null) {
            titleBar.setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.base_title_bar_title_tv)).setText(options.title);
            // The back icon goes through onBackPressed, so a subclass override of it also handles
            // the icon.
            findViewById(R.id.base_title_bar_back_iv).setOnClickListener(view -> onBackPressed());
        }
        // Comes last, so the frame, the subclass layout and the title bar are all in place when
        // the subclass binds its views.
        initView();
    }
}
