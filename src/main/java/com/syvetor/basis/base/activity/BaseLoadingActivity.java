/*
 * Base activity that runs ARouter injection right after the framework's onCreate, so subclasses
 * can read their routed fields from their own onCreate onward.
 */
package com.syvetor.basis.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * A screen that sets its own content view; its autowired fields are filled from the starting intent on create.
 */
public abstract class BaseLoadingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection reads the starting intent, so a subclass must call super.onCreate before it
        // uses any injected field.
        ARouter.getInstance().inject(this);
    }
}
