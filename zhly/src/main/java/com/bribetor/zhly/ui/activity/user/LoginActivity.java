/*
 * Runs the login screen: a phone number plus either a password or an SMS code, chosen by tab, is
 * sent through UserApi, and a successful reply becomes a User stored with AppConfig. initView
 * wires up the tabs and buttons. The selected tab sets loginMode, which login() reads to pick
 * passwordLogin or captchaLogin after a shared 11-character phone check. Both login paths disable
 * the login button until the request ends and pass success to initLoginUser, which either returns
 * RESULT_OK or starts the caller-supplied intent, then closes. The SMS button runs a 59-second
 * countdown that keeps it disabled between sends.
 */
package com.bribetor.zhly.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bribetor.zhly.AppConfig;
import com.bribetor.zhly.R;
import com.bribetor.zhly.api.UserApi;
import com.bribetor.zhly.model.User;
import com.bribetor.zhly.ui.base.BaseActivity;
import com.bribetor.zhly.utils.JsonCallback;
import com.bribetor.zhly.utils.StringUtils;
import com.bribetor.zhly.widget.SimplexToast;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;
import java.util.Map;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.send_captcha)
    Button sendCaptcha;
    @BindView(R.id.captcha_layout)
    LinearLayout captchaLayout;
    @BindView(R.id.password_layout)
    LinearLayout passwordLayout;
    @BindView(R.id.close_view)
    View closeView;
    @BindView(R.id.mobile_et)
    EditText mobileView;
    @BindView(R.id.password_et)
    EditText passwordView;
    @BindView(R.id.captcha_et)
    EditText captchaView;
    @BindView(R.id.login_button)
    Button loginButton;
    @BindView(R.id.register)
    Button registerButton;
    public static final int LOGIN_REQUEST_CODE = 1;


    /**
     * The caller's "intent" extra. When null, a successful login only sets RESULT_OK for the
     * caller. Otherwise this intent is started after login, with the phone number added to its
     * "url" extra.
     */
    Intent resIntent;



    /**
     * Last values read from the form. account is set both by the SMS button and by login(), so the
     * two login methods rely on login() having refreshed it just before.
     */
    String account, password, captcha;
    /**
     * Selected tab index: 0 is the password tab, which is added first, and 1 is the SMS tab. Any
     * non-zero value takes the SMS path in login().
     */
    int loginMode = 0;

    /**
     * 启动登录页面
     */
    public static void show(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Counts down 59 s in 1 s steps. onTick shows whole seconds left by integer division, so 41500
     * ms left displays 41. onFinish re-enables the button.
     */
    CountDownTimer countDownTimer = new CountDownTimer(59000, 1000) {
        @Override
        public void onTick(long leftTime) {
            sendCaptcha.setText(String.format("重新发送(%d)", leftTime / 1000));
        }

        @Override
        public void onFinish() {
            initSendCaptchaView(true);
        }
    };




    /**
     * Switches the SMS button between ready and waiting. The waiting state shows 59 so the label
     * is already correct before the timer's first tick.
     */
    private void initSendCaptchaView(boolean enabled) {
        sendCaptcha.setEnabled(enabled);
        if (enabled) {
            sendCaptcha.setTextColor(getResources().getColor(R.color.black_alpha_128));
            sendCaptcha.setText("发送验证码");
        } else {
            sendCaptcha.setTextColor(getResources().getColor(R.color.grey_500));
            sendCaptcha.setText("重新发送(59)");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView() {
        // Optional intent to forward to after login. It is absent when the screen is started
        // through show().
        resIntent = getIntent().getParcelableExtra("intent");
        tabLayout.addTab(tabLayout.newTab().setText("密码登录"));
        tabLayout.addTab(tabLayout.newTab().setText("短信快捷登录"));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position doubles as the login mode, so the tab order above must match
                // the 0/1 checks in login() and initLoginModeView.
                loginMode = tab.getPosition();
                initLoginModeView(loginMode);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        sendCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                account = StringUtils.convertToString(mobileView.getText());
                // Rejects an empty number or any length other than 11 with a toast before any
                // request is sent.
                if(StringUtils.isEmpty(account)||account.length()!=11){
                    SimplexToast.show(getBaseContext(), "请输入正确的手机号码~");
                    return;
                }
                sendCaptcha();

            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.show(LoginActivity.this);
            }
        });
    }

    /**
     * Validates the phone number the same way as the SMS button, then hands off by loginMode. Each
     * login method reads and checks its own second field.
     */
    private void login() {
        account = StringUtils.convertToString(mobileView.getText());
        if(StringUtils.isEmpty(account)||account.length()!=11){
            SimplexToast.show(getBaseContext(), "请输入正确的手机号码~");
            return;
        }
        if (loginMode == 0) {
            passwordLogin();
        } else {
            captchaLogin();
        }
    }


    private void captchaLogin() {
        captcha = StringUtils.convertToString(captchaView.getText());
        if (StringUtils.isEmpty(captcha)) {
            SimplexToast.show(getBaseContext(), "请输入正确验证码~");
            return;
        }

        // Disabled before the request so repeated taps cannot send parallel logins. onFinish
        // re-enables it after either success or error.
        loginButton.setEnabled(false);

        UserApi.captchaLogin(account, captcha, this, new JsonCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Response<Map<String, Object>> response) {
                Map<String, Object> body = response.body();
                // This endpoint signals success with ret "0" and puts error text in msg, unlike
                // the password endpoint's state/message keys. A missing ret compares false, so msg
                // is shown.
                if ("0".equals(body.get("ret"))) {

                    initLoginUser((Map<String, Object>) body.get("userInfo"));

                } else {
                    SimplexToast.show(getBaseContext(), StringUtils.convertToString(body.get("msg")));
                }
            }

            @Override
            public void onError(Response<Map<String, Object>> response) {
                super.onError(response);
                SimplexToast.show(getBaseContext(), "网络请求错误~");

            }

            @Override
            public void onFinish() {
                super.onFinish();
                loginButton.setEnabled(true);
            }
        });

    }

    private void initLoginUser(Map<String, Object> userInfo) {
        User user = new User();
        user.setAccount(StringUtils.convertToString(userInfo.get("account")));
        user.setEmail(StringUtils.convertToString(userInfo.get("email")));
        user.setHeadImage(StringUtils.convertToString(userInfo.get("head_img")));
        user.setIdCard(StringUtils.convertToString(userInfo.get("id_card")));
        user.setMobile(StringUtils.convertToString(userInfo.get("mobile")));
        user.setNickName(StringUtils.convertToString(userInfo.get("nick_name")));
        user.setRealName(StringUtils.convertToString(userInfo.get("real_name")));
        user.setQq(StringUtils.convertToString(userInfo.get("QQ")));
        user.setSex((int) StringUtils.toDouble(userInfo.get("sex")));
        user.setPlatform(StringUtils.convertToString(userInfo.get("platform")));
        user.setId(new BigDecimal(StringUtils.toDouble(userInfo.get("id"))).toPlainString());

        AppConfig.setUser(user);


        // With no forwarded intent the caller receives RESULT_OK. Otherwise the forwarded intent
        // is started and no result is set.
        if (resIntent == null) {
            setResult(RESULT_OK);
        } else {
            String url = resIntent.getStringExtra("url");

            if (url != null) {
                // Appends the phone number as a query parameter: url "page" becomes
                // "page?phoneNumber=" followed by the mobile. A missing url is left unset.
                resIntent.putExtra("url", String.format("%s?phoneNumber=%s", url, user.getMobile()));
            }
            startActivity(resIntent);
        }

        finish();
    }

    private void passwordLogin() {
        password = StringUtils.convertToString(passwordView.getText());
        if (StringUtils.isEmpty(password)) {
            SimplexToast.show(getBaseContext(), "请输入正确登录密码~");
            return;
        }


        loginButton.setEnabled(false);
        UserApi.passwordLogin(account, password, this, new JsonCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Response<Map<String, Object>> response) {
                Map<String, Object> body = response.body();
                // The password endpoint uses the state/message keys, and "0" means success.
                if ("0".equals(body.get("state"))) {
                    initLoginUser((Map<String, Object>) body.get("userInfo"));

                } else {
                    SimplexToast.show(getBaseContext(), StringUtils.convertToString(body.get("message")));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loginButton.setEnabled(true);
            }

            @Override
            public void onError(Response<Map<String, Object>> response) {
                super.onError(response);
                SimplexToast.show(getBaseContext(), "网络请求错误~");
            }
        });
    }

    private void sendCaptcha() {
        UserApi.sendCaptcha(account, this, new JsonCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Response<Map<String, String>> response) {
                Map<String, String> body = response.body();
                if ("0".equals(body.get("state"))) {
                    // The countdown starts only when the server accepts the send. The reply's
                    // message is toasted whatever its state.
                    countDownTimer.start();
                    initSendCaptchaView(false);
                }
                SimplexToast.show(getBaseContext(), StringUtils.convertToString(body.get("message")));
            }

            @Override
            public void onError(Response<Map<String, String>> response) {
                super.onError(response);
                SimplexToast.show(getBaseContext(), "网络请求错误~");

            }
        });

    }

    /**
     * Shows exactly one of the two input groups: the password group for mode 0, the SMS group for
     * anything else.
     */
    private void initLoginModeView(int loginMode) {

        if (loginMode == 0) {
            passwordLayout.setVisibility(View.VISIBLE);
            captchaLayout.setVisibility(View.GONE);
        } else {
            passwordLayout.setVisibility(View.GONE);
            captchaLayout.setVisibility(View.VISIBLE);
        }
    }
}
