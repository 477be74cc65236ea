/*
 * Runs a phone-and-code sign-in screen. The user requests a verification code, which starts a
 * 60-second lockout on the request button, and then submits phone and code. Submission checks
 * whether the phone is registered, registers it first when the server reports it unknown, and then
 * logs in. These requests run in sequence under one non-cancelable progress dialog, and every
 * branch that ends the chain dismisses that dialog itself. A successful login stores the access
 * token and loads a web page carrying it, and the screen closes only once that page reaches the
 * center URL.
 */
package com.bribetor.me.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bribetor.cp4a.baselib.core.BaseActivity;
import com.bribetor.cp4a.baselib.utils.SPUtils;
import com.bribetor.cp4a.baselib.utils.StatusBarUtils;
import com.bribetor.cp4a.baselib.utils.WebViewUtils;
import com.bribetor.cp4a.baselib.widget.SingleClick;
import com.bribetor.me.R;
import com.bribetor.me.api.MeServer;
import com.bribetor.me.model.UserModel;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;
import java.util.Locale;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

@Route(path = "/me/login")
public class MeActivityLogin extends BaseActivity {
    private AppCompatEditText mPhoneView;
    private AppCompatEditText mCodeView;
    private AppCompatTextView mGetCodeView;
    private AppCompatTextView mLoginView;
    /**
     * Carries the token to the web side after login; it is configured only in afterLogin and torn
     * down in onDestroy.
     */
    private WebView mAfterLoginView;

    /**
     * Phone and code are copied from the edit texts on each click, so the checks and every request
     * in the chain use the values from that click, not later edits.
     */
    private String mPhone;
    private String mCode;
    /**
     * Shared by validPhone, register, login and afterLogin: shown once at the start of the chain
     * and dismissed by whichever step ends it.
     */
    private Dialog mProgressDialog;

    /**
     * The token is appended right after the trailing slash, so the loaded URL is this string
     * followed by the raw token.
     */
    private static final String mAfterLoginUrl = "http://nav.portal.example/#/android-login/";


    private static final String TAG = "MeActivityLogin";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(this, R.color.me_white);
        StatusBarUtils.setStatusBarStyle(this, true);
        setContentView(R.layout.me_activity_login);

        // Neither back nor an outside touch cancels it, so it stays up until a request callback or
        // the page watcher dismisses it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // On every show the window gets a transparent background and its content is swapped for
        // the custom progress layout, replacing the default ProgressDialog look.
        mProgressDialog.setOnShowListener(dialog -> {
            Window window = mProgressDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setContentView(R.layout.me_progress_dialog_login);
            }
        });

        initView();
        initEvent();
    }

    private void initView() {
        mPhoneView = findViewById(R.id.phone_view);
        mCodeView = findViewById(R.id.code_view);
        mGetCodeView = findViewById(R.id.get_code_view);
        mLoginView = findViewById(R.id.login_view);
        mAfterLoginView = findViewById(R.id.after_login_view);
    }

    private void initEvent() {
        // 限制电话号码长度
        mPhoneView.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // Rejects the whole incoming text when it would push the total past 11 characters: an
            // empty string drops it, null keeps it. A 5-character paste into a 9-character field
            // is dropped entirely, not cut to 2.
            if (source.length() + dest.length() > 11) {
                return "";
            }
            return null;
        }});

        // 限制验证码长度
        mCodeView.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // Same rule as the phone filter with a limit of 6, the exact length checkCode
            // requires.
            if (source.length() + dest.length() > 6) {
                return "";
            }
            return null;
        }});

        // Both buttons share clickListener, which tells them apart by view id.
        SingleClick.click(mGetCodeView, clickListener, 2);
        SingleClick.click(mLoginView, clickListener, 2);
    }

    /**
     * 检查手机号与验证码
     *
     * @return 校验正确与否
     */
    private boolean check() {
        // Short-circuits: the code is checked only when the phone passes, so at most one toast
        // appears per attempt.
        return checkPhone() && checkCode();
    }

    /**
     * 检查手机号格式
     *
     * @return 校验正确与否
     */
    private boolean checkPhone() {
        // Requires exactly 11 digits: a leading 1, a second digit from 3, 4, 5, 7, 8 or 9, then
        // nine more; matches() tests the whole string, so a 12-digit entry fails.
        Pattern pattern = Pattern.compile("^1[345789][0-9]{9}");
        // Empty is tested first so it gets its own message instead of the format one.
        if (TextUtils.isEmpty(mPhone)) {
            toast("手机号不能为空");
            return false;
        } else if (!pattern.matcher(mPhone).matches()) {
            toast("手机号格式不符");
            return false;
        }
        return true;
    }

    /**
     * 检查验证码格式
     *
     * @return 校验正确与否
     */
    private boolean checkCode() {
        if (TextUtils.isEmpty(mCode)) {
            toast("验证码不能为空");
            return false;
        } else if (mCode.length() != 6) {
            toast("验证码应为 6 位");
            return false;
        }
        return true;
    }


    /**
     * 获取验证码的网络请求
     */
    private void getCode() {
        // The countdown is already running when this is called, so every non-success reply ends it
        // early to re-enable the button.
        MeServer.getCode("", mPhone, new MeServer.BaseCallback<String>() {
            @Override
            protected void onConnect(String data) {
                Log.d(TAG, "onConnect: " + data);
                // Only the exact string Success counts as sent; any other reply, including null,
                // resets the button.
                if ("Success".equals(data)) {
                    toast("已发送，请注意查收");
                } else {
                    toast("无法获取验证码");
                    if (mCountDownTimer != null) { // null once the screen is destroyed
                        // onFinish is called by hand to restore the label and enable the button,
                        // and cancel stops the ticks that would disable it again.
                        mCountDownTimer.onFinish();
                        mCountDownTimer.cancel();
                    }
                }
            }

            @Override
            protected void disConnect(String message) {
                Log.d(TAG, "disConnect: " + message);
                toast("获取验证码失败");
                if (mCountDownTimer != null) { // null once the screen is destroyed
                    mCountDownTimer.onFinish();
                    mCountDownTimer.cancel();
                }
            }
        });
    }

    /**
     * 登录按钮事件集合
     */
    private View.OnClickListener clickListener = view -> {
        // The get-code branch validates only the phone; the code field is not read.
        if (R.id.get_code_view == view.getId()) {
            mPhone = mPhoneView.getText().toString();
            if (checkPhone()) {
                // The lockout starts before the request goes out rather than after the reply. The
                // timer is read through this at click time, after field initialization, so
                // declaring it below this listener does no harm.
                this.mCountDownTimer.start();
                getCode();
            }
        } else if (R.id.login_view == view.getId()) {
            mPhone = mPhoneView.getText().toString();
            mCode = mCodeView.getText().toString();
            // The registration check runs only after both fields pass the local checks.
            if (check()) {
                // 先判断手机号是否已注册，未注册则先注册
                validPhone();
            }
        }
    };

    /**
     * 验证码发送后的计时器
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling on every tick keeps the button locked for the whole countdown.
            mGetCodeView.setEnabled(false);
            mGetCodeView.setText(String.format(Locale.CHINA, "%d秒后重发", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Also called directly from getCode's failure branches, not only when the 60 seconds
            // run out.
            mGetCodeView.setEnabled(true);
            mGetCodeView.setText("获取验证码");
        }
    };

    /**
     * 判断Phone是否被注册
     */
    private void validPhone() {
        // The dialog stays up across the register and login calls that follow; only a path that
        // stops the chain dismisses it.
        mProgressDialog.show();
        MeServer.validPhone("", mPhone, new MeServer.BaseCallback<ResponseBody>() {
            @Override
            protected void onConnect(ResponseBody body) {
                try {
                    String result = body.string();
                    Log.d(TAG, "onConnect: " + result);
                    JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                    Log.d("dev_login", "onConnect: " + result);
                    // Status 0 (not registered) goes to register and 1 (registered) goes to login;
                    // returning skips the dismissal below, so the dialog stays up for the next
                    // request. Any other status, or a failed body read, falls through to the error
                    // toast.
                    switch (object.get("status").getAsInt()) {
                        case 0:
                            //未注册
                            register();
                            return;
                        case 1:
                            //已存在
                            login();
                            return;
                    }
                } catch (IOException ignored) {
                }
                toast("账号验证失败");
                mProgressDialog.dismiss();
            }

            @Override
            protected void disConnect(String message) {
                toast("账号验证失败");
                Log.d(TAG, "disConnect: " + message);
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * 注册
     */
    private void register() {
        MeServer.register("", mPhone, mCode, new MeServer.BaseCallback<ResponseBody>() {
            @Override
            protected void onConnect(ResponseBody body) {
                try {
                    String result = body.string();
                    Log.d(TAG, "onConnect: " + result);
                    JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                    // Status 1 continues to login with the dialog still shown; status 0 shows the
                    // server's data text as the reason. Other values fall through to the generic
                    // failure below.
                    switch (object.get("status").getAsInt()) {
                        case 1:
                            //注册成功
                            login();
                            return;
                        case 0:
                            //注册失败
                            toast(object.get("data").getAsString());
                            mProgressDialog.dismiss();
                            return;
                    }
                } catch (IOException ignored) {
                }
                toast("注册失败");
                mProgressDialog.dismiss();
            }

            @Override
            protected void disConnect(String message) {
                toast("无法连接服务器，注册失败");
                Log.d(TAG, "disConnect: " + message);
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * 登录
     */
    private void login() {
        // The constant arguments are passed as they stand; mCode and mPhone come from the last
        // login click.
        MeServer.login("", "public", "mobile", mCode, mPhone,
                new MeServer.BaseCallback<UserModel>() {
                    @Override
                    protected void onConnect(UserModel model) {
                        String token = model.getAccess_token();
                        // An empty access token counts as failure even though the request
                        // returned. The server's error text is shown when present, otherwise a
                        // default message.
                        if (TextUtils.isEmpty(token)) {
                            String tip = model.getError();
                            toast(TextUtils.isEmpty(tip) ? "登录失败，请重试" : tip);
                            mProgressDialog.dismiss();
                        } else {
                            // 登录成功
                            SPUtils.put("access_token", token);
                            // The token is stored under access_token before the web step.
                            // MeInfoFragment reads that key on resume, so the profile updates even
                            // if the page never reaches the center. The dialog stays up for
                            // afterLogin to close.
                            afterLogin(token);
                        }
                    }

                    @Override
                    protected void disConnect(String message) {
                        Log.d(TAG, "disConnect: " + message);
                        toast("登录失败，请检查网络连接");
                        mProgressDialog.dismiss();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The client is removed before destroy so that no later page callback reaches this
        // activity's dialog or finish call.
        mAfterLoginView.stopLoading();
        mAfterLoginView.setWebViewClient(null);
        mAfterLoginView.destroy();
        mCountDownTimer.cancel();
        // The null checks in getCode's callbacks test for this, since a code request may answer
        // after the screen is gone.
        mCountDownTimer = null;
        super.onDestroy();
    }


    /**
     * 登录成功后，携带 token 加载网页，加载到个人中心页后关闭登录界面
     */
    private void afterLogin(String token) {
        // 配置 WebView
        WebViewUtils.setting(mAfterLoginView);

        // This client decides when the screen closes: a finished load of the exact center URL ends
        // the login, and a load error ends it with a failure toast.
        mAfterLoginView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels the load instead of proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("dev", "onPageFinished: " + url);
                Log.d("dev_cookie", "login cookies present: " + (CookieManager.getInstance().getCookie(url) != null));
                // The comparison is by exact string, so the same page with a query or another
                // scheme does not count.
                if ("http://nav.portal.example/#/center".equals(url)) {
                    // After a 500 ms delay the dialog is dismissed and the activity finished.
                    new Handler().postDelayed(() -> {
                        mProgressDialog.dismiss();
                        finish();
                    }, 500);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // A reported load error ends the wait and leaves the screen open for another try.
                mProgressDialog.dismiss();
                toast("登录失败");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Returning false lets the WebView follow redirects and links itself, which is how
                // the token page can reach the center URL inside this view.
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return false;
            }
        });

        mAfterLoginView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning true marks the message as handled once it is logged.
                Log.d("dev_console", "onConsoleMessage: " + consoleMessage.message());
                return true;
            }
        });

        // Loading starts only after both clients are set, so the first page's callbacks already go
        // to them.
        mAfterLoginView.loadUrl(mAfterLoginUrl + token);
    }
}
