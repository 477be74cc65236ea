/*
 * Hosts a Tencent X5 WebView that loads the URL given in the "url" extra, shows the page title and
 * a progress bar, and lets the page upload a photo. Each finished page is checked by the
 * WebViewClient. A listed home URL or a login URL closes the activity. A destination URL ending in
 * six digits saves that code to the city preferences and closes. Other pages are pushed onto
 * urlList, which decides when the close button appears. File uploads go from chooser to crop, and
 * the cropped image goes back through whichever ValueCallback the page supplied.
 */
package com.bribetor.cp4a.baselib.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribetor.cp4a.baselib.R;
import com.bribetor.cp4a.baselib.utils.StatusBarUtils;
import com.bribetor.cp4a.baselib.utils.StringUtils;
import com.bribetor.cp4a.baselib.utils.WebViewUtils;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class BaseWebActivity extends BaseActivity {

    private static final String TAG = "BaseWebActivity";

    /**
     * Request codes that let onActivityResult tell the picker or camera result apart from the crop
     * result.
     */
    private static final int CHOOSE_REQUEST_CODE = 0x9001;
    private static final int CROP_REQUEST_CODE = 0x9002;
    private WebView mWebView;
    private ProgressBar progressBar;
    /**
     * Target of the camera shot and of every crop. It is set afresh by openFileChooseProcess
     * before each chooser launch, then read by onActivityResult and updatePhotos.
     */
    private Uri imageUri;
    /**
     * Pending upload callbacks from the page. uploadFile comes from the openFileChooser path and
     * uploadFiles from onShowFileChooser. Both are nulled once answered, so the page can ask
     * again.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    private Toolbar toolbar;
    private TextView closeTitle;
    /**
     * URLs of pages that finished loading, in order; closeTitleVisiable uses it as a stack.
     */
    private List<String> urlList=new ArrayList<>();
    private Handler mHandler = new Handler();
    /**
     * True from shouldOverrideUrlLoading until the next onPageStarted, so onPageFinished ignores a
     * finish that belongs to a redirected navigation.
     */
    private boolean mIsRedirect;

    /**
     * Registered as "mark" in init, so page script can call mark.showDestination(code) to store a
     * city code and close the activity.
     */
    private class JavascriptInterface {

        @android.webkit.JavascriptInterface
        public void showDestination(String cityCode) {
            BaseApplication.getCitySP().putObject("city_code",cityCode);
            finish();
        }

    }

    /**
     * Starts the viewer with no result expected; onCreate and onNewIntent read the URL from the
     * "url" extra.
     */
    public static void browser(Context context,String url){
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    /**
     * Starts with request code 1000. The caller gets result code 3000 when the browsed page
     * reaches one of the home URLs in urlFilter.
     */
    public static void browserForResult(Activity context,String url){
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra("url",url);
        context.startActivityForResult(intent,1000);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web_view);
        urlList.clear();
        initView();
        initToolBar();
        String url=getIntent().getStringExtra("url");
        init(url);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A URL sent to a running instance is loaded into the same WebView through init, and
        // urlList is kept as it is.
        init(intent.getStringExtra("url"));
    }

    private void initView() {
        mWebView = findViewById(R.id.webView);
        toolbar = findViewById(R.id.toolbar);
        closeTitle=findViewById(R.id.close_title);
        Log.e(TAG, "urlLoading s ---:");
    }

    private void initToolBar() {
        StatusBarUtils.transparencyBar(this);
        //状态栏字体颜色
        StatusBarUtils.setStatusBarStyle(this, true);
        // Toolbar back works like the hardware back key: it steps back in history and pops the
        // last urlList entry, or closes once there is no history.
        toolbar.setNavigationOnClickListener(v -> {
            if (mWebView.canGoBack()) {
                closeTitleVisiable(false,"");
                mWebView.goBack();
            } else {
                finish();
            }
        });
        closeTitle.setOnClickListener(v -> finish());
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(String url) {
        // The WebView is passed as parent only for layout params (attach false). The bar is then
        // added as a child so it lies over the page, and onProgressChanged and onPageFinished
        // drive it.
        progressBar = (ProgressBar) LayoutInflater.from(this).inflate(R.layout.widget_progress, mWebView, false);
        mWebView.addView(progressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        WebViewUtils.setting(mWebView);
        // The bridge is added before loadUrl, so script on the first page can already call it.
        mWebView.addJavascriptInterface(new JavascriptInterface(), "mark");
        mWebView.setWebViewClient(client);
        mWebView.setWebChromeClient(chromeClient);
        Log.e("dev_cookie", "web load: " + url);
        WebSettings webSettings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources instead of
            // blocking all of them; the setting exists only from API 21.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Unlike onKeyDown, this does not pop urlList. onKeyDown consumes the back key whenever
        // there is history, so this path mostly runs when there is none.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            closeTitleVisiable(false,"");
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
            // Timers resume here and pause in onPause, so page JavaScript stops while the activity
            // is hidden.
            mWebView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Clients are detached and JavaScript turned off before destroy, so no callback or
            // bridge call reaches this activity during teardown. removeAllViews also drops the
            // progress bar.
            mWebView.clearHistory();
            mWebView.stopLoading();
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * webView回退时，关闭按钮是否显示
     */
    private void closeTitleVisiable(Boolean isVisiable,String url){
        // Example: after pages A and then B finish, urlList is [A, B] and the close button shows.
        // One back step pops it to [A] and hides the button. A URL that is already in the list
        // returns early and leaves visibility as it was.
        if(isVisiable){
            if(urlList.contains(url))
                return;
            else
                urlList.add(""+url);
        }else{
            if(urlList.size()>0)
                urlList.remove(urlList.size()-1);
        }

        closeTitle.setVisibility(urlList.size()>1?View.VISIBLE:View.GONE);
    }

    private WebViewClient client = new WebViewClient() {

        // Exact-match home URLs; reaching one ends the activity with result 3000.
        private ArrayList<String> urlFilter=new ArrayList<>(Arrays.asList("http://nav.tour.example/#/",
                "http://nav.tour.example/webapp/#/","http://nav.tour.example/#/center"));

        // Both overloads return false, so the WebView loads the URL itself. The flag only records
        // that the current load was redirected.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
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
            // Replaces the failed content with a fixed HTML page saying the server cannot be
            // reached.
            view.loadData("<!DOCTYPE html><head><title>出错啦</title></head><body><H1>无法连接服务器</H1><H2>请检查网络</H2></body></html>", "text/html", "utf-8");
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
            // 证书无效时不继续加载
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mIsRedirect = false;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Finishes that arrive while a redirect is pending are skipped entirely, leaving the
            // progress bar, title and urlList as they were.
            if (mIsRedirect)
                return;
            progressBar.setVisibility(View.GONE);
            Log.e("dev_cookie", "web load finish: " + url);
            String cookie = CookieManager.getInstance().getCookie(url);
            Log.d("dev_cookie", "web cookie set: " + !TextUtils.isEmpty(cookie));

            boolean isCloseWeb=false;
            if(!StringUtils.isObjectEmpty(url)){
                // Home and login checks run before the destination check, and both end the
                // activity before urlList or the title changes.
                if(urlFilter.contains(url)){ //达到主页就关闭旅游跳转页面
                    setResult(3000);
                    isCloseWeb=true;
                }else if("http://nav.tour.example/#/login".equals(url)||
                        "http://nav.tour.example/webapp/#/login".equals(url)){
                    // Opens the login route, shows a toast asking the user to log in again, then
                    // closes this viewer.
                    ARouter.getInstance().build("/me/login").navigation();
                    toast("未登录 或 登录超时，请重新登录");
                    isCloseWeb=true;
                }
                if(isCloseWeb){
                    finish();
                    return;
                }
                // Example: a URL ending in des-view/123456 matches, and "123456", the text after
                // the last slash, is stored as both city_code and app_main_tab. A URL ending in
                // seven digits fails, because $ anchors the six digits directly after the slash.
                if(Pattern.compile("des-view/\\d{6}$").matcher(url).find()){ //目的地选择
                    BaseApplication.getCitySP().putObject("city_code", url.substring(url.lastIndexOf("/")+1));
                    BaseApplication.getCitySP().putObject("app_main_tab", url.substring(url.lastIndexOf("/")+1));
                    finish();
                    return;
                }
            }

            // Only pages that stay open reach this point. The URL is recorded for the close
            // button, and the title falls back to a generic label when the document has none.
            closeTitleVisiable(true,url);
            String title=view.getTitle();
            if (!TextUtils.isEmpty(title)) {
                toolbar.setTitle(title);
            } else {
                toolbar.setTitle("网页");
            }
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.d("dev_console", "onConsoleMessage: " + consoleMessage.message());
            // Returning true marks the message as handled after it is logged.
            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView this callback will be answered. onActivityResult
            // answers it with the cropped image or with null.
            uploadFiles = filePathCallback;
            openFileChooseProcess();
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            BaseWebActivity.this.uploadFile = uploadFile;
            openFileChooseProcess();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides; any lower value shows it again, so a new navigation brings it
            // back.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    };

    /**
     * Builds a chooser whose main option picks a gallery image. Its extra option takes a camera
     * shot straight into a new timestamped JPEG under Pictures. The file is exposed through the
     * app's FileProvider so the camera app can write it. imageUri is set for both routes because
     * the crop output also goes there.
     */
    private void openFileChooseProcess() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        String picName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        File pictureFile = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + picName);
        imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", pictureFile);
        Intent takeIntentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takeIntentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        takeIntentPhoto.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent chooser = Intent.createChooser(pickIntent, "Image Chooser");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{takeIntentPhoto});
        startActivityForResult(chooser, CHOOSE_REQUEST_CODE);
    }

    /**
     * Asks a crop activity for a square 500 by 500 image written to imageUri rather than returned
     * in the intent. The read and write grants let it open the source and the FileProvider target.
     */
    private void startCrop(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CROP_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than OK, from either step, releases the page's pending callback with
        // null.
        if (Activity.RESULT_OK == resultCode) {
            updatePhotos();
            if (requestCode == CHOOSE_REQUEST_CODE) {
                // No returned data means the camera route was taken and the shot is already at
                // imageUri, so that file is cropped onto itself.
                if (data == null || data.getData() == null) {
                    startCrop(imageUri);
                } else {
                    // the crop goes to imageUri, a new file, never over the picked photo
                    startCrop(data.getData());
                }
            } else if (requestCode == CROP_REQUEST_CODE) {
                // The crop goes to whichever callback the page registered; without one, the user
                // gets an error toast.
                if (uploadFile != null) {
                    uploadFile.onReceiveValue(imageUri);
                } else if (uploadFiles != null) {
                    uploadFiles.onReceiveValue(new Uri[]{imageUri});
                } else {
                    toast("发生错误，请重试");
                }
                uploadFile = null;
                uploadFiles = null;
            }
        } else {
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    /**
     * Asks the media scanner to index imageUri so the photo shows in the gallery. It is called
     * before either request code is checked.
     */
    private void updatePhotos() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        sendBroadcast(intent);
    }
}
