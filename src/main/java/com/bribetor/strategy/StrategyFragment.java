/*
 * Shows the portal web app in a WebView and reacts to its navigation. initData loads the portal
 * home page through init, which configures settings, installs the client handlers and a JavaScript
 * bridge, and then loads. After each finished load that was not a redirect, the client collapses
 * history on home or login pages, opens native login for login pages, and stores the city code
 * from destination detail URLs. The bridge lets page scripts set the city code, but only while the
 * current page is on the portal host.
 */
package com.bribetor.strategy;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.utils.StatusBarUtils;
import com.bribetor.cp4a.baselib.utils.StringUtils;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/strategy/main")
public class StrategyFragment extends StrategyBaseFragment {

    /**
     * Static, so it holds the view from whichever instance ran initView last.
     */
    public static WebView webView;
    public View maskView;
    private boolean mIsRedirect;// 重定向
    /**
     * Volatile because showDestination reads it on the JavaScript bridge thread while
     * onPageStarted writes it on the UI thread.
     */
    private volatile String mPageUrl;// 当前页面地址

    private WebViewClient client = new WebViewClient() {

        // Exact-match URLs of the home and center pages, where back history is collapsed; a query
        // string or any other suffix makes a URL miss.
        private ArrayList<String> urlFilter = new ArrayList<>(Arrays.asList(
                "http://nav.portal.example/#/",
                "https://nav.portal.example/#/",
                "http://nav.portal.example/webapp/#/",
                "https://nav.portal.example/webapp/#/",
                "http://nav.portal.example/#/center",
                "https://nav.portal.example/#/center"

        ));

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false lets the WebView load the URL itself. The flag marks the page now
            // finishing as left by redirect until the next onPageStarted clears it.
            mIsRedirect = true;
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            mIsRedirect = true;
            return false;

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            String errHtml = "<!DOCTYPE html>" +
                    "<head><title>出错啦</title></head>" +
                    "<body><H1>无法连接服务器</H1><H2>请检查网络</H2></body>" +
                    "</html>";

            // Replaces the failed page with an error page given inline as HTML text.
            view.loadData(errHtml, "text/html", "utf-8");
        }

        /**
         * 对于Https请求，证书错误时取消加载。
         */
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling stops the load instead of proceeding past the certificate error.
            sslErrorHandler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            mIsRedirect = false;
            // The bridge's host check reads this value.
            mPageUrl = url;
            super.onPageStarted(view, url, bitmap);

        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // 判断是否因为重定向引起的onPageStarted和onPageFinished
            super.onPageFinished(view, url);
            if (mIsRedirect) {
                return;
            }
            Log.e("archie_cookie", "web load finish: " + url);

            boolean hideGoBack = false;
            if (!StringUtils.isObjectEmpty(url)) {

                if (urlFilter.contains(url)) {
                    hideGoBack = true;
                } else if ("http://nav.portal.example/#/login".equals(url) ||
                        "https://nav.portal.example/#/login".equals(url) ||
                        "https://nav.portal.example/webapp/#/login".equals(url) ||
                        "http://nav.portal.example/webapp/#/login".equals(url)) {

                    // Login pages open the native login route and show a toast, then also fall
                    // through to the history collapse below.
                    ARouter.getInstance().build("/me/login").navigation();
                    toast("未登录 或 登录超时，请重新登录");
                    hideGoBack = true;
                }

                if (hideGoBack) {
                    // goBack() is asynchronous, so canGoBack() stays true until it lands: one step back to the first page
                    if (view.canGoBack()) {
                        // With the current entry at index 3, this calls goBackOrForward(-3) and
                        // lands on entry 0.
                        view.goBackOrForward(-view.copyBackForwardList().getCurrentIndex());
                    }
                    // Returning here skips the detail-page check for home and login pages.
                    return;
                }

                // 进入目的地详情页时记录当前城市代码
                Pattern pattern = Pattern.compile("des-view/\\d{6}$");
                Matcher matcher = pattern.matcher(url);

                if (matcher.find()) {
                    // For a URL ending in des-view/123456, the text after the last slash, 123456,
                    // is stored under both city_code and app_main_tab.
                    BaseApplication.getCitySP().putObject("city_code", url.substring(url.lastIndexOf("/") + 1));
                    BaseApplication.getCitySP().putObject("app_main_tab", url.substring(url.lastIndexOf("/") + 1));
                }
            }


        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.d("archie_console", "onConsoleMessage: " + consoleMessage.message());
            // Returning true marks the console message as handled once it has been logged.
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            //暂时空置
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            return true;
        }
    };

    @Override
    protected int setViewLayout() {
        return R.layout.activity_strategy;
    }

    @Override
    protected void initView() {
        // getView() is non-null here because initView runs from onViewCreated.
        webView = getView().findViewById(R.id.str_webview);
        maskView = getView().findViewById(R.id.mask_view);
        StatusBarUtils.transparencyBar(getActivity());
        StatusBarUtils.setTopPadding(maskView);
        // onResume applies this style again each time the fragment returns to the foreground.
        StatusBarUtils.setStatusBarStyle(getSelfActivity(),true);
    }

    @Override
    protected void initData() {
        // Appending 0 gives a home path ending in /0.
        init("https://nav.portal.example/#/str-home/" + 0);
    }

    @Override
    protected void onClickListener() {

    }

    @Override
    protected void initMethod() {

    }

    @Override
    protected void initToolBar() {

    }
    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setStatusBarStyle(getSelfActivity(),true);
    }
    @SuppressLint("SetJavaScriptEnabled")
    private void init(String url) {

        // These settings are applied before the final loadUrl, so they take effect for the first
        // page.
        WebSettings webSettings = webView.getSettings();

        webSettings.setDomStorageEnabled(true);//DOM Storage

        webSettings.setJavaScriptEnabled(true);//js可用
        webSettings.setBlockNetworkImage(false);//不阻止加载网络图片

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//js自动打开窗口

        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片

        webView.setWebChromeClient(new WebChromeClient());

        //webView加载的Url，还是本应用内部浏览，不调用外部浏览器。
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // Page scripts reach the bridge as window.mark. Only methods annotated with
        // JavascriptInterface can be called, which here is only showDestination.
        webView.addJavascriptInterface(new JavascriptInterface(), "mark");

        // Setting a client replaces the previous one, so these two calls decide which handlers run
        // for every load.
        webView.setWebViewClient(client);
        webView.setWebChromeClient(chromeClient);

        // Android 5.0后webview不允许加载http和https混合的内容，需要设置webview允许其加载混合网络协议内容（2：兼容模式）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode allows some insecure subresources, such as images, on secure
            // pages.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.loadUrl(url);
    }

    private class JavascriptInterface {
        @android.webkit.JavascriptInterface
        public void showDestination(String city) {
            // Uses the URL from the last onPageStarted, so a call made while a page off the portal
            // host is showing is ignored.
            if (isPortalPage(mPageUrl)) {
                BaseApplication.getCitySP().putObject("city_code", city);
            }
        }
    };

    /**
     * A null URL gives false. Otherwise the scheme must be http or https and the host must equal
     * the portal host exactly, so a subdomain fails while a port is ignored.
     */
    private static boolean isPortalPage(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equals(scheme) || "https".equals(scheme))
                && "nav.portal.example".equals(uri.getHost());
    }

}
