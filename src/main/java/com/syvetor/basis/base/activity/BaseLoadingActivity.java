package com.syvetor.basis.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that sets its own content view.
 */
public abstract class BaseLoadingActivity extends AppCompatActivity {
}
