/*
 * Fixes the layout to activity_web and binds its web view, close view and progress bar for
 * subclasses, which still implement initView, initData and the page callbacks.
 */
package com.bribetor.zhly.ui.base;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bribetor.zhly.R;
import com.bribetor.zhly.widget.MonoWebView;

/**
 * Title bar screen around a MonoWebView. Subclasses get its page events; back goes back in the
 * page history first.
 */
public abstract class WebActivity extends BackActivity implements MonoWebView.OnFinishListener {

    @BindView(R.id.web_view)
    protected MonoWebView webView;
    @BindView(R.id.close_view)
    protected View closeView;
    @BindView(R.id.load_ProgressBar)
    protected ProgressBar loadProgressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void onBackPressed() {
        // When the page history is empty, the press falls through to BackActivity's handling.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
