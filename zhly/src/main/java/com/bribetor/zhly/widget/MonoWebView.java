/*
 * Sets up a WebView with JavaScript, DOM storage and wide-viewport settings. It routes the client,
 * chrome and bridge callbacks to two optional listeners, which may be set or replaced at any time.
 */
package com.bribetor.zhly.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView of the browser screens. Page events go to the OnFinishListener (title, progress, start,
 * finish, link override); the destination page's bridge "mark.showDestination(code)" goes to the
 * OnDestinationClickListener.
 */
public class MonoWebView extends WebView {

    /**
     * Page events, implemented by WebActivity.
     */
    public interface OnFinishListener {
        void onReceivedTitle(String title);

        void onProgressChange(int progress);

        void onFinish();

        void onPageStarted();

        boolean shouldOverrideUrlLoading(String url);
    }

    /**
     * Receives the code the page passed to showDestination.
     */
    public interface OnDestinationClickListener {
        void destinationClick(String code);
    }

    /**
     * Both listeners may be null; every callback checks first, so events that arrive before a
     * listener is set are dropped.
     */
    private OnFinishListener onFinishListener;
    private OnDestinationClickListener onDestinationClickListener;

    public MonoWebView(Context context) {
        // Delegates with null attributes, so views built in code get the same setup.
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public MonoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together, wide viewport and overview mode let pages lay out at their own width and zoom
        // out to fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With no listener this returns false and the WebView loads the link itself; a
                // listener that returns true keeps the current page.
                return onFinishListener != null && onFinishListener.shouldOverrideUrlLoading(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (onFinishListener != null) {
                    onFinishListener.onPageStarted();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (onFinishListener != null) {
                    onFinishListener.onFinish();
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (onFinishListener != null) {
                    // Progress runs from 0 to 100 and may be reported many times for one page.
                    onFinishListener.onProgressChange(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (onFinishListener != null) {
                    onFinishListener.onReceivedTitle(title);
                }
            }
        });
        // Registered as the page's window.mark, so page script calls mark.showDestination(code);
        // from API 17 only methods annotated @JavascriptInterface are reachable from JavaScript.
        addJavascriptInterface(new Object() {
            // Called by the page on a JavaScript thread; the listener runs on the UI thread.
            @JavascriptInterface
            public void showDestination(final String code) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when the posted task runs, so a listener set after
                        // the page's call still receives it.
                        if (onDestinationClickListener != null) {
                            onDestinationClickListener.destinationClick(code);
                        }
                    }
                });
            }
        }, "mark");
    }

    public void setOnFinishListener(OnFinishListener listener) {
        // Replaces any previous listener; passing null silences page events.
        this.onFinishListener = listener;
    }

    public void setOnDestinationClickListener(OnDestinationClickListener listener) {
        this.onDestinationClickListener = listener;
    }
}
