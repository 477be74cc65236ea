/*
 * Subclasses supply the layout id and two init hooks; onCreate calls them in a fixed sequence, and
 * onDestroy undoes the ButterKnife binding.
 */
package com.bribetor.zhly.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout, binds the views, styles the status bar, then runs
 * initView (which may read the intent) before initData.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView, because binding searches the layout just set, and initView
        // relies on the bound fields.
        unbinder = ButterKnife.bind(this);
        setStatusBar();
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Empty by default; a subclass overrides it to style the status bar, and it runs after the
     * views are bound.
     */
    protected void setStatusBar() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
