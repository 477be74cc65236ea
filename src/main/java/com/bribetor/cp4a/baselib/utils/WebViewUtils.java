/*
 * Applies one shared set of WebView settings: JavaScript that may open windows, DOM storage,
 * automatic image loading, and pages fitted to the view width through the wide viewport and
 * overview mode.
 */
package com.bribetor.cp4a.baselib.utils;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * X5 WebView 通用设置
 */
public class WebViewUtils {

    public static void setting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
