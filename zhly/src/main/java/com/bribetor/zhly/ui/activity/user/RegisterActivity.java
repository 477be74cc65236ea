/*
 * Registers a new account from a phone number, SMS code, nickname and password. The send-code
 * button validates the phone number and asks UserApi for a registration code. If the code is
 * accepted, a 59-second countdown keeps that button disabled. The register button validates all
 * four fields in order and submits them, and success toasts and closes the screen without logging
 * in.
 */
package com.bribetor.zhly.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.bribetor.zhly.R;
import com.bribetor.zhly.api.UserApi;
import com.bribetor.zhly.ui.base.BackActivity;
import com.bribetor.zhly.utils.JsonCallback;
import com.bribetor.zhly.utils.StringUtils;
import com.bribetor.zhly.widget.SimplexToast;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.Map;

public class RegisterActivity extends BackActivity {


    @BindView(R.id.send_captcha)
    Button sendCaptcha;
    @BindView(R.id.mobile_et)
    EditText mobileView;
    @BindView(R.id.password_et)
    EditText passwordView;
    @BindView(R.id.captcha_et)
    EditText captchaView;
    @BindView(R.id.nick_name_et)
    EditText nickNameView;
    @BindView(R.id.register_button)
    Button registerButton;

    /**
     * Values last read from the form. mobile is also set by the send-code button, but register()
     * re-reads it before submitting.
     */
    private String mobile, captcha, password, nickName;

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }


    /**
     * Same 59 s countdown as the login screen: the label shows remaining whole seconds, and
     * onFinish restores the send-code button.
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
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView() {
        // Runs the parent's view setup before setting the title and listeners.
        super.initView();
        setTitle("注册");
        sendCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobile = StringUtils.convertToString(mobileView.getText());
                if (StringUtils.isEmpty(mobile) || mobile.length() != 11) {
                    SimplexToast.show(getBaseContext(), "请输入正确的手机号码~");
                    return;
                }
                sendCaptcha();
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure with its own toast: phone empty,
     * phone not 11 characters, code empty, code not 6 characters, nickname empty, password empty,
     * password under 6 characters. For example, a 5-character code fails at the code-length check,
     * so the nickname is never read.
     */
    private void register() {
        mobile = StringUtils.convertToString(mobileView.getText());

        if(StringUtils.isEmpty(mobile)){
            SimplexToast.show(getBaseContext(), "请输入手机号码~");
            return;
        }

        if(mobile.length()!=11){
            SimplexToast.show(getBaseContext(), "请正确输入手机号码~");
            return;
        }

        captcha = StringUtils.convertToString(captchaView.getText());
        if(StringUtils.isEmpty(captcha)){
            SimplexToast.show(getBaseContext(), "请输入短信验证码~");
            return;
        }
        if(captcha.length()!=6){
            SimplexToast.show(getBaseContext(), "请正确输入短信验证码~");
            return;
        }

        nickName = StringUtils.convertToString(nickNameView.getText());

        if(StringUtils.isEmpty(nickName)){
            SimplexToast.show(getBaseContext(), "请输入昵称~");
            return;
        }

        password = StringUtils.convertToString(passwordView.getText());

        if(StringUtils.isEmpty(password)){
            SimplexToast.show(getBaseContext(), "请输入密码~");
            return;
        }

        if(password.length()<6){
            SimplexToast.show(getBaseContext(), "请输入至少6位数字及字母组合的密码~");
            return;
        }
        UserApi.register(mobile, captcha, password, nickName, this, new JsonCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Response<Map<String, String>> response) {
                Map<String, String> body = response.body();
                // The register endpoint answers with ret/msg. Only "0" closes the screen; any
                // other value toasts msg and leaves the form filled for correction.
                if("0".equals(body.get("ret"))){
                    SimplexToast.show(getBaseContext(), "注册成功~");
                    finish();
                }else{
                    SimplexToast.show(getBaseContext(), body.get("msg"));
                }
            }

            @Override
            public void onError(Response<Map<String, String>> response) {
                super.onError(response);
                SimplexToast.show(getBaseContext(), "网络请求错误~");
            }

            @Override
            public void onStart(Request<Map<String, String>, ? extends Request> request) {
                super.onStart(request);
                // The button stays disabled from onStart to onFinish, so a double tap cannot
                // submit twice.
                registerButton.setEnabled(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                registerButton.setEnabled(true);
            }
        });
    }

    private void sendCaptcha() {

        UserApi.registerSendCaptcha(mobile, this, new JsonCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Response<Map<String, String>> response) {
                Map<String, String> body = response.body();
                // The registration send-code reply uses state/message keys. The countdown starts
                // only on "0", while the message is shown either way.
                if ("0".equals(body.get("state"))) {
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
}
